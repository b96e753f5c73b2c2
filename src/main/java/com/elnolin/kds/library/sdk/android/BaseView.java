/*
 * Screen contract for the waiting dialog, showing response errors and forced re-login.
 */
package com.elnolin.kds.library.sdk.android;

public interface BaseView {

    void showProgressDialog();
    void hideProgressDialog();

    void onResponseError(Throwable e);
    void forceLogin();

}
