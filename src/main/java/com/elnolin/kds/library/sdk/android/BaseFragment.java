/*
 * Fragment counterpart of BaseActivity. It uses the host activity as its context to launch
 * activities, show a lazily created waiting dialog and show error toasts, and it adds a forced
 * re-login dialog. forceLogin goes to the login route, clears the config and account services from
 * ServiceManager and finishes the host activity, so both services must be registered before its
 * button is pressed.
 */
package com.elnolin.kds.library.sdk.android;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elnolin.kds.library.core.R;
import com.elnolin.kds.library.core.framework.net.api.DefaultConfig;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseError;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseException;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.dialog.FWaitingProgressDialog;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.library.comm.utils.ResourceUtils;
import com.elnolin.library.comm.utils.RouterUtils;

import es.dmoral.toasty.Toasty;

import zhangphil.iosdialog.widget.AlertDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Created lazily by showProgressDialog and bound to the host activity.
     */
    protected FWaitingProgressDialog fWaitingProgressDialog;

    protected void intent2Activity(Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        getContext().startActivity(intent);
    }

    protected void intent2ActivityWithFinish(Class<?> clazz) {
        intent2Activity(clazz);
        // Finishes the whole host activity, not just this fragment, after the launch.
        getActivity().finish();
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached. Every helper
     * here depends on it.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    public void showProgressDialog() {
        if (fWaitingProgressDialog == null) {
            fWaitingProgressDialog = new FWaitingProgressDialog(getContext());
        }
        // Unlike BaseActivity, this skips show when the dialog is already visible.
        if (!fWaitingProgressDialog.isShowing()) {
            fWaitingProgressDialog.show();
        }

    }

    public void hideProgressDialog() {
        if (fWaitingProgressDialog != null && fWaitingProgressDialog.isShowing()) {
            fWaitingProgressDialog.dismiss();
        }
    }

    /**
     * Uses the same status mapping as BaseActivity.onResponseError. Unmatched ResponseError
     * statuses show the error's message, and the dialog is hidden on every path.
     */
    public void onResponseError(Throwable e) {
        if (e instanceof ResponseError) {
            ResponseError error = (ResponseError) e;
            if (error.getStatus() == DefaultConfig.HTTP_JSONPARES_ERROR) {
                Toasty.error(getContext(), ResourceUtils.getString(R.string.toast_error_jsonpares), Toast.LENGTH_SHORT, true).show();
            } else if (error.getStatus() == DefaultConfig.HTTP_NETWORK_ERROR) {
                Toasty.error(getContext(), ResourceUtils.getString(R.string.toast_error_network), Toast.LENGTH_SHORT, true).show();
            } else if (error.getStatus() == DefaultConfig.HTTP_UNKNOWN_ERROR) {
                Toasty.error(getContext(), ResourceUtils.getString(R.string.toast_error_unknown), Toast.LENGTH_SHORT, true).show();
            } else
                Toasty.error(getContext(), error.getMessage(), Toast.LENGTH_SHORT, true).show();
        } else if (e instanceof ResponseException) {
            Toasty.error(getContext(), e.getMessage(), Toast.LENGTH_SHORT, true).show();
        }
        hideProgressDialog();
    }

    public void forceLogin(){
        // The dialog is non-cancelable, so the user can only leave through its single positive
        // button.
        AlertDialog alertDialog=new AlertDialog(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle("提示");
        alertDialog.setMsg("检测到您的账户已经在另一台设备上登录本应用，如非本人操作，请尽快修改密码");
        alertDialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates to the login route first, then clears stored config and account data,
                // then finishes the host activity. Both services are looked up by interface class
                // in ServiceManager.
                RouterUtils.toView("/main/login");
                ServiceManager.service(IConfigService.class).clear();
                final IAccountService accountService=ServiceManager.service(IAccountService.class);
                accountService.clear();
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

    /**
     * True unless the fragment has been hidden through a fragment transaction. It does not reflect
     * attachment or whether the fragment is actually on screen.
     */
    public boolean isShow(){
        return !isHidden();
    }

}
