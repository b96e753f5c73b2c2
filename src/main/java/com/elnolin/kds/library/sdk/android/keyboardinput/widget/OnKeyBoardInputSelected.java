/*
 * KRecyclerView calls this on item holders, with true for the new selection and false for the old
 * one.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput.widget;

/**
 * 此回调必须在 KRecyclerView 的ViewHolder中实现才能起作用
 */
public interface OnKeyBoardInputSelected {
    void onSelected(boolean isSelected);
}
