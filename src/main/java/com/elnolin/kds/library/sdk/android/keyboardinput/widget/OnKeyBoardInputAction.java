package com.elnolin.kds.library.sdk.android.keyboardinput.widget;

/**
 * 其他功能按钮，包括 一些特殊方向和enter 的操作
 * 此方法必须在Recyclerview 的Adapter的ViewHolder中实现 才能起作用
 */

public interface OnKeyBoardInputAction {
    /**
     * 附加功能按键响应回调
     *
     * @param code
     */
    void onActionInput(int code);
}
