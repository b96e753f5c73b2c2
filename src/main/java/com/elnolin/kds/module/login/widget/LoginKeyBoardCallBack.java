/*
 * Callback through which a login keyboard reports symbol taps, text changes and confirmation.
 */
package com.elnolin.kds.module.login.widget;

public interface LoginKeyBoardCallBack {

    void onInputSymbol();

    void onChange(String content);

    void onConfirm(String content);
}
