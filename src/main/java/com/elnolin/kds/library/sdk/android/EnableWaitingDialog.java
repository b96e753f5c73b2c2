/*
 * Contract for showing and hiding a waiting dialog, implemented by BaseRecyclerViewAdapter.
 */
package com.elnolin.kds.library.sdk.android;

public interface EnableWaitingDialog {

    void showProgressDialog();

    void hidProgressDialog();

}
