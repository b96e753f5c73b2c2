/*
 * A DialogFragment holding a RecyclerView over mDatas; MultiSelectAdapter draws each row's marked
 * state by asking this fragment, through getSelectPosition, for the map in mSelected. A row tap
 * goes through setPosition, which resets mPosition and mSelected and refreshes the adapter. Save
 * closes the dialog and passes mPosition on only when it lies inside the list. Title, tip,
 * listener and data may be set before the view exists, since onViewCreated reads them then;
 * setDatas and setPosition also refresh an adapter that already exists.
 */
package com.elnolin.kds.lib.widget.iosdialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.widget.R;
import com.elnolin.kds.lib.widget.MultiSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single-choice list dialog: a tap marks one row, Save reports its index to the listener. Uses
 * the same layout and rows as MultiSelectDialog.
 */
public class ListDialog extends DialogFragment implements MultiSelectAdapter.SelectedPosition {

    private final List<String> mDatas = new ArrayList<>();
    /**
     * Holds at most one key: the selected position as a string, as MultiSelectAdapter reads it.
     */
    private final HashMap<String, Boolean> mSelected = new HashMap<>();
    /**
     * -1 means nothing is chosen, and Save then reports nothing.
     */
    private int mPosition = -1;
    private String mTitle;
    private String mTip;
    private SelectListener mListener;
    private MultiSelectAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen style without a title bar; onCreateView then makes the window background
        // transparent so only the inflated layout shows.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_multi_select_dialog, container, false);
        Window window = getDialog().getWindow();
        // Requested here, before the fragment's view becomes the dialog content, because a window
        // feature cannot be requested after content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is given mDatas itself, so setDatas changes what it shows without building a
        // new adapter.
        mAdapter = new MultiSelectAdapter(getActivity(), R.layout.profile_language_item, mDatas, this);
        RecyclerView rv = view.findViewById(R.id.rv_language);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                setPosition(position);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        if (mTitle != null) {
            tvTitle.setText(mTitle);
        }
        if (mTip != null) {
            tvTip.setText(mTip);
        }
        // Tapping the backdrop or Cancel closes the dialog without reporting a choice.
        view.findViewById(R.id.rl_bg).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            dismiss();
            // The range check also covers a list shortened by setDatas after a row was marked:
            // with 3 rows and mPosition 4, nothing is reported.
            if (mListener != null && mPosition >= 0 && mPosition < mDatas.size()) {
                mListener.select(mPosition);
            }
        });
        getDialog().setCanceledOnTouchOutside(true);
    }

    public ListDialog setTitile(String title) {
        mTitle = title;
        return this;
    }

    public ListDialog setTip(String tip) {
        mTip = tip;
        return this;
    }

    public ListDialog setListener(SelectListener listener) {
        mListener = listener;
        return this;
    }

    public void setDatas(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the row; -1 marks none.
     */
    public void setPosition(int position) {
        mPosition = position;
        mSelected.clear();
        if (position >= 0) {
            // The key is the decimal index, so row 2 is stored as "2".
            mSelected.put(String.valueOf(position), true);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public HashMap<String, Boolean> getSelectPosition() {
        return mSelected;
    }

    public interface SelectListener {
        void select(int position);
    }
}
