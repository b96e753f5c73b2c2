package com.elnolin.kds.library.sdk.android.keyboardinput.widget;

/**
 * 单item上下区滚动
 * 此方法必须在Recyclerview 的Adapter的ViewHolder中实现 才能起作用
 */
public interface OnKeyBoardInputScroll {
    /**
     * 上下方向键响应回调
     * @param code
     */
    void onScroll(int code);
}
