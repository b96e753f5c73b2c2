/*
 * Shows a dropdown of saved mobile numbers under an anchor view and keeps the stored history in
 * step with it. The list passed in is the one handed to MobileHistoryAdapter. Tapping a row
 * reports that number through OnChoiceListener and closes the popup. Tapping a row's clear button
 * removes the number from that list, writes the remaining numbers back to SPUtils under
 * HISTORY_MOBILE as one comma-joined string, and then calls refreshCallBack. The boolean field
 * tracks whether this class opened the popup, while show() checks the framework's own showing
 * state.
 */
package com.elnolin.kds.module.login.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.util.SPUtils;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.widget.MobileHistoryAdapter;
import com.elnolin.kds.module.login.widget.OnItemClearClickListener;

import java.util.List;

public class MobilePopupWindow extends PopupWindow implements OnItemClearClickListener{
    private Context context;
    private List<String> mobileList;
    private MobileHistoryAdapter adapter;
    /**
     * Read by isShow(); show() tests the PopupWindow method isShowing() instead, so the two can
     * differ if the popup is dismissed by an outside touch.
     */
    private boolean isShowing = false;
    public static final String HISTORY_MOBILE = "HISTORY_MOBILE";

    public interface OnChoiceListener {
        void onChoice(String mobile);
    }

    private refreshCallBack refreshCallBack;

    public interface refreshCallBack
    {
        void refresh(List<String> mList);
    }

    private OnChoiceListener onChoiceListener;

    public MobilePopupWindow(Context context, int width, int height, List<String> mobileList) {
        super(context);
        this.context = context;
        this.mobileList = mobileList;

        View mobilePopupView = LayoutInflater.from(context).inflate(R.layout.login_mobile_history_popup, null);
        setContentView(mobilePopupView);
        setWidth(width);
        setHeight(height);
        // A non-null background is what lets setOutsideTouchable dismiss the popup on a touch
        // outside it on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        RecyclerView rvMobile = (RecyclerView) mobilePopupView.findViewById(R.id.rv_mobile_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMobile.setLayoutManager(layoutManager);

        adapter = new MobileHistoryAdapter(context, this.mobileList);
        rvMobile.setAdapter(adapter);
        adapter.setOnItemClearClickListener(this);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onChoiceListener != null) {
                    // The position comes from the adapter, so the number is read from the
                    // adapter's own data list.
                    onChoiceListener.onChoice(adapter.getDatas().get(position));
                }
                isShowing = false;
                dismissing();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        update();
    }

    public void show(View view) {
        // Reapplies the size and flags set in the constructor before the popup is shown again.
        update();
        if (!isShowing()) {
            isShowing = true;
            // Anchors the popup directly below the given view, such as the mobile input field.
            showAsDropDown(view);
        }
    }

    public void dismissing() {
        isShowing = false;
        dismiss();
    }

    public boolean isShow() {
        return isShowing;
    }

    public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    public void setRefreshCallBack(MobilePopupWindow.refreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    @Override
    public void OnItemClearClickListener(int position, String mobileNumber) {
        if (mobileList != null && mobileList.size() > 0 && mobileList.contains(mobileNumber)) {
            // List.remove(Object) drops only the first equal entry, so a duplicated number keeps
            // its other copies.
            mobileList.remove(mobileNumber);
        }
        String mobileInfoIds = "";
        if (mobileList != null && mobileList.size() > 0) {
            for (String id : mobileList) {
                mobileInfoIds += id + ",";
            }
            // Drops the trailing comma; the loop ran at least once, so the string is never empty
            // here. For ["138", "139"] it builds "138,139," and stores "138,139".
            mobileInfoIds = mobileInfoIds.substring(0, mobileInfoIds.length() - 1);
            SPUtils.put(context, HISTORY_MOBILE, mobileInfoIds);
            adapter.notifyDataSetChanged();
        } else {
            // With no numbers left the stored history becomes an empty string and the popup
            // closes.
            SPUtils.put(context, HISTORY_MOBILE, "");
            isShowing = false;
            dismissing();
        }
        refreshCallBack.refresh(mobileList);
    }
}
