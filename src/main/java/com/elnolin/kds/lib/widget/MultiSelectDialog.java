/*
 * Full-screen dialog for choosing several entries from a list of strings. setDatas, setPosition,
 * setTitile and setListener can be chained before showing the dialog. Rows toggle in and out of
 * selectPositionMap when tapped, and the adapter reads that same map through getSelectPosition to
 * draw check marks. Save passes the map's keys, which are row positions as strings, to the
 * listener and closes the dialog. Cancel, a background tap or a touch outside closes it without
 * calling the listener.
 */
package com.elnolin.kds.lib.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.widget.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:支持语言多选对话框
 */

public class MultiSelectDialog extends DialogFragment implements MultiSelectAdapter.SelectedPosition {
    private RecyclerView rvLang;
    /**
     * The adapter wraps this same list instance. setDatas changes its contents in place, so the
     * list shown updates without creating a new adapter.
     */
    private List<String> langStrs = new ArrayList<>();
    private MultiSelectAdapter multiSelectAdapter;
    /**
     * Selected rows, keyed by position string such as "2". Only the keys matter: removing a key
     * deselects the row.
     */
    private HashMap<String, Boolean> selectPositionMap = new HashMap<>();
    private String title;
    private TextView tvTitle, tvTip;
    private SelectListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_multi_select_dialog, container, false);
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        //显示前不获取焦点，显示后再恢复并全屏
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(dialog -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    fullScreen(window);
                });
            }
        }

        // The adapter exists only from here on. initEvent must run after this line, and earlier
        // setDatas or setPosition calls skip their refresh.
        multiSelectAdapter = new MultiSelectAdapter(getActivity(), R.layout.profile_language_item, langStrs, this);
        rvLang = (RecyclerView) view.findViewById(R.id.rv_language);
        rvLang.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLang.setAdapter(multiSelectAdapter);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        view.findViewById(R.id.rl_bg).setOnClickListener(v -> dismiss());
        initEvent();
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });
        // Keys are copied out of a HashMap, so their order is not the row order. For example,
        // tapping rows 3 then 0 may report ["0", "3"] or ["3", "0"].
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            ids.addAll(selectPositionMap.keySet());
            if (null != listener) {
                listener.select(ids);
            }
            dismiss();
        });
        //点击外部取消
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied here rather than in setTitile, because setTitile may run before the
        // view exists.
        if (title != null && tvTitle != null) {
            tvTitle.setText(title);
        }

    }

    /**
     * A null or empty title is ignored and the previous title is kept.
     */
    public MultiSelectDialog setTitile(String title) {
        if (EmptyUtils.isNotEmpty(title)) {
            this.title = title;
        }
        return this;
    }

    /**
     * A null list is ignored. An empty list clears the rows.
     */
    public MultiSelectDialog setDatas(List<String> datas) {
        if (null != datas) {
            langStrs.clear();
            langStrs.addAll(datas);
            if (multiSelectAdapter != null) {
                multiSelectAdapter.notifyDataSetChanged();
            }
        }
        return this;
    }

    /**
     * Entries must be position strings such as "1" to match the adapter's lookup. A null or empty
     * list keeps the current selection instead of clearing it.
     */
    public MultiSelectDialog setPosition(List<String> positions) {
        if (null != positions && !positions.isEmpty()) {
            selectPositionMap.clear();
            for (String id : positions) {
                selectPositionMap.put(id, true);
            }
        }
        if (multiSelectAdapter != null) {
            multiSelectAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public MultiSelectDialog setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    private void initEvent() {
        // Example: with keys {"1"}, tapping row 1 removes "1" and tapping row 4 adds "4". Then
        // every row is rebound so the icons match the map.
        multiSelectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (selectPositionMap.containsKey(position + "")) {
                    selectPositionMap.remove(position + "");
                } else {
                    selectPositionMap.put(position + "", true);
                }
                multiSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public HashMap<String, Boolean> getSelectPosition() {
        return selectPositionMap;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    /**
     * 切换全屏
     *
     * @param window
     */
    public void fullScreen(Window window) {
        //隐藏虚拟按键，并且全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE keeps the status and navigation bars hidden until the user swipes from an
        // edge.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public interface SelectListener {
        /**
         * 选择语言回调
         */
        public void select(List<String> ids);
    }
}
