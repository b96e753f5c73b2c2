/*
 * A small drop-down popup with two choices that reports the pick to an OnChoiceListener: true for
 * tv_local and false for tv_all. show displays it under an anchor unless it is already visible and
 * sets a flag that isShow reads; dismissing clears that flag before closing.
 */
package com.elnolin.kds.module.swipedish.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.elnolin.kds.module.swipedish.R;

public class ChooseDataPopupWindow extends PopupWindow {
    private Context context;
    private boolean isShowing = false;
    private OnChoiceListener onChoiceListener;

    public ChooseDataPopupWindow(Context context) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.swipe_choose_data_popup, null);
        setContentView(view);
        // Fixed at 200 by 100 dp, converted to pixels for the current screen.
        setWidth(ScreenUtils.dp2px(context, 200F));
        setHeight(ScreenUtils.dp2px(context, 100F));
        //必须加，否则无法点外部消失
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);//设置点击屏幕其他地方弹出框消失

        // Both choices are dropped when no listener is set, and picking one does not close the
        // popup.
        view.findViewById(R.id.tv_local).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != onChoiceListener) {
                    onChoiceListener.onChoice(true);
                }
            }
        });
        view.findViewById(R.id.tv_all).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != onChoiceListener) {
                    onChoiceListener.onChoice(false);
                }
            }
        });
    }

    public void show(View anchor, int xoff, int yoff) {
        // isShowing() here is PopupWindow's own check, not the isShowing field, so a second call
        // while the popup is visible does nothing.
        if (!isShowing()) {
            isShowing = true;
            showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void dismissing() {
        // Clears the local flag first so isShow reports false once dismissed.
        isShowing = false;
        dismiss();
    }

    public boolean isShow() {
        return this.isShowing;
    }

    public void setOnChoiceListener(OnChoiceListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    public interface OnChoiceListener {
        void onChoice(boolean isLocalConfig);
    }
}
