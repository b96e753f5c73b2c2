/*
 * Key-input contract in which a view decides whether it intercepts a code, handles the code, or
 * forwards it.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput;

public interface KeyBoardInputEnableView {
    boolean isInterrupt(int code);
    boolean onKeyDown(int code);
    boolean dispatchKeyDownInput(int code);
}
