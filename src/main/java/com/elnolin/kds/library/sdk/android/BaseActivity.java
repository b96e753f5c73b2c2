/*
 * Base activity that collects keyboard-input-capable views from its layout, opens other
 * activities, manages one lazily created waiting dialog, and turns network failures into error
 * toasts. setContentView fills the views set after the layout is inflated. onResponseError always
 * ends by hiding the waiting dialog, so a caller can show the dialog before a request and rely on
 * the error path to close it.
 */
package com.elnolin.kds.library.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elnolin.kds.library.core.R;
import com.elnolin.kds.library.core.framework.net.api.DefaultConfig;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseError;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseException;
import com.elnolin.kds.library.sdk.android.dialog.FWaitingProgressDialog;
import com.elnolin.kds.library.sdk.android.keyboardinput.KeyBoardInputEnableView;
import com.elnolin.kds.library.sdk.android.keyboardinput.KeyboardInputUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

import es.dmoral.toasty.Toasty;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseActivity extends Activity {

    private FWaitingProgressDialog fWaitingProgressDialog;
    /**
     * Filled by setContentView. Iterators of a copy-on-write set see a snapshot, so iteration
     * tolerates concurrent adds.
     */
    private final Set<KeyBoardInputEnableView> views = new CopyOnWriteArraySet<>();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // android.R.id.content is the frame that holds the inflated layout. Its first child is the
        // layout's root, which is searched for KeyBoardInputEnableView instances.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        KeyboardInputUtils.filterKeyBoardInputEnableViews(contentView,views);
    }

    protected void intent2Activity(Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        startActivity(intent);
    }

    protected void intent2ActivityWithFinish(Class<?> clazz) {
        intent2Activity(clazz);
        // finish runs after startActivity, so the new activity is launched and then this one
        // closes.
        finish();
    }

    public Context getContext() {
        return this;
    }

    public void hideProgressDialog() {
        if (fWaitingProgressDialog != null && fWaitingProgressDialog.isShowing()) {
            fWaitingProgressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // The dialog is created on the first show and reused afterwards.
        if (fWaitingProgressDialog == null) {
            fWaitingProgressDialog = new FWaitingProgressDialog(this);
        }
        fWaitingProgressDialog.show();
    }

    /**
     * JSON parse, network and unknown errors get their own fixed messages. Any other ResponseError
     * status, and any ResponseException, shows the exception's own message. Other throwables show
     * no toast but still hide the dialog.
     */
    public void onResponseError(Throwable e) {
        if (e instanceof ResponseError) {
            ResponseError error = (ResponseError) e;
            if (error.getStatus() == DefaultConfig.HTTP_JSONPARES_ERROR) {
                Toasty.error(this, ResourceUtils.getString(R.string.toast_error_jsonpares), Toast.LENGTH_SHORT, true).show();
            } else if (error.getStatus() == DefaultConfig.HTTP_NETWORK_ERROR) {
                Toasty.error(this, ResourceUtils.getString(R.string.toast_error_network), Toast.LENGTH_SHORT, true).show();
            } else if (error.getStatus() == DefaultConfig.HTTP_UNKNOWN_ERROR) {
                Toasty.error(this, ResourceUtils.getString(R.string.toast_error_unknown), Toast.LENGTH_SHORT, true).show();
            } else
                Toasty.error(this, e.getMessage(), Toast.LENGTH_SHORT, true).show();
        } else if (e instanceof ResponseException) {
            Toasty.error(this, e.getMessage(), Toast.LENGTH_SHORT, true).show();
        }
        hideProgressDialog();
    }

}
