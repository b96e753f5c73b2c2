/*
 * Screen where the user types a cash server IP and sync password on an on-screen keyboard and
 * connects to that server as master. One of the two fields always holds focus, and the keyboard's
 * buffer is copied into it on every change. switchEditTextTo moves focus and reloads the buffer
 * from the new field. Confirm validates the input and hands a CashServer to the presenter, whose
 * results return through loginSuc, connectFail and confirmLogin. The last successful IP is saved
 * in preferences and prefilled, but onResume overwrites both fields whenever it finds a server.
 */
package com.elnolin.kds.module.login.offlinelogin.master.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.offlinelogin.master.MasterConnectIpLoginContract;
import com.elnolin.kds.module.login.offlinelogin.master.presenter.MasterConnectIpLoginPresenter;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.module.login.widget.LoginKeyBoardCallBack;
import com.elnolin.kds.module.login.widget.LoginKeyboardView;

public class MasterConnectIpLoginFragment extends BaseMvpFragment<MasterConnectIpLoginPresenter> implements MasterConnectIpLoginContract.View {

    /**
     * Set in initVariables by casting the host, so the fragment works only inside
     * OfflineLoginActivity. It reads that activity's start type and current server and sets its
     * isLoginView.
     */
    private OfflineLoginActivity   activity;
    private EditText               etInputIpConnect;
    private EditText               etInputPasswordConnect;
    /**
     * The field that receives keyboard input. After initEvents it is always one of the two input
     * fields, and switchEditTextTo relies on it being non-null.
     */
    private EditText               focusEditText;
    private Button                 btnCancel;
    private Button                 btnConfirm;
    private LoginKeyboardView      loginKeyboardView;
    private View                   ivShowPassword, btnHideKey;
    /**
     * Preference key under which loginSuc stores the IP text and from which initEvents reads it
     * back.
     */
    private String HISTORY_CASH_IP = "HISTORY_CASH_IP";

    @Override
    public int getContentLayoutID() {
        return R.layout.login_offline_pricipal_ip_connect_fragment;
    }

    @Override
    public void initVariables() {
        activity = (OfflineLoginActivity) getActivity();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        etInputIpConnect = getRootView().findViewById(R.id.et_input_ip_connect);
        etInputPasswordConnect = getRootView().findViewById(R.id.et_input_password_connect);
        ivShowPassword = getRootView().findViewById(R.id.ivShowPassword);
        btnCancel = getRootView().findViewById(R.id.btn_cancel_connect);
        btnConfirm = getRootView().findViewById(R.id.btn_confirm_connect);
        loginKeyboardView = (LoginKeyboardView) getRootView().findViewById(R.id.view_keyboard);
        btnHideKey = getRootView().findViewById(R.id.bg_hide_key);

        loginKeyboardView.setIsSwitchSymbol(false);

        // 版本号
        TextView tvVersionCode = getRootView().findViewById(R.id.login_tv_version_code);
        // Shows the app version with a V prefix, for example 2.3.1 becomes V2.3.1.
        tvVersionCode.setText(String.format("V%s", AppUtils.getAppVersionName()));
    }

    @Override
    public void initEvents() {

        // The IP field starts as the focused field, so it gets the highlighted background.
        focusEditText = etInputIpConnect;
        focusEditText.setBackgroundResource(R.drawable.common_all_white_trans_bg);
        // The empty default means no history, and only a non-empty stored IP is restored.
        String historyIP = (String) SPUtils.get(getContext(), HISTORY_CASH_IP, "");
        if (historyIP != null && !historyIP.equals("")) {
            etInputIpConnect.setText(historyIP);
            focusEditText.setText(historyIP);
            // The keyboard replaces the whole field with its buffer on each change. It must be
            // seeded with the restored text, or the first key press would wipe it.
            loginKeyboardView.setBuffer(focusEditText.getText().toString());

        }

        // Tapping either field shows the keyboard and moves focus to it. It also enables confirm
        // when the IP field already has text, because text restored before the watcher was added
        // never triggered the watcher.
        OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                loginKeyboardView.setVisibility(View.VISIBLE);
                switchEditTextTo((EditText) v);

                if (etInputIpConnect.getText().length() > 0) {
                    btnConfirm.setTextColor(getResources().getColor(R.color.white));
                    btnConfirm.setEnabled(true);
                }
            }
        };
        etInputIpConnect.setOnClickListener(clickListener);
        etInputPasswordConnect.setOnClickListener(clickListener);

        loginKeyboardView.setLoginKeyBoardCallBack(keyBoardCallBack);
        // Added after the restore above, so the watcher first runs on the next change to the IP
        // field.
        etInputIpConnect.addTextChangedListener(mTextWatcher);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the offline login type chooser and closes this activity.
                RouterHelper.navigation("/login/offline/choose/type");
                getActivity().finish();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String ip = etInputIpConnect.getText().toString();
                // Checks run in order: IP format first, then a non-empty password. A connection
                // starts only when both pass.
                if (ValidateUtil.isValidIP(ip)) {
                    if (EmptyUtils.isNotEmpty(etInputPasswordConnect.getText().toString())) {
                        CashServer cashServer = new CashServer(ip, etInputPasswordConnect.getText().toString());
                        // Start type 3 forces initialisation on the server sent to the presenter.
                        if (activity.getStartType() == 3) {
                            cashServer.setForceInital(true);
                        }
                        // Always tries https first; the presenter falls back to http on its own.
                        mPresenter.startConnect(cashServer, true);
                    } else {
                        ToastUtils.showShortSafeError(getString(R.string.login_synch_password_no_empty));
                    }
                } else {
                    ToastUtils.showShortSafeError(R.string.login_please_correct_ip);
                }
            }
        });
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the password is shown as plain text. Each tap flips both the
                // transformation and the selected state.
                if (ivShowPassword.isSelected()) {
                    etInputPasswordConnect.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPassword.setSelected(false);
                } else {
                    etInputPasswordConnect.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPassword.setSelected(true);
                }
            }
        });
        btnHideKey.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Only hides the keyboard. Focus and buffer stay, so showing it again continues in
                // the same field.
                loginKeyboardView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this login view as in front. onHiddenChanged sets the same flag, because showing a
        // hidden fragment does not call onResume.
        activity.isLoginView = true;
        // 回显收银机的 ip 和同步密码

        Server server = activity.getCurrentServer();
        if (server instanceof CashServer) {
            CashServer cashServer = (CashServer) server;
            if (EmptyUtils.isNotEmpty(cashServer)) {
                // Empty values become empty text rather than leaving the old field content.
                etInputIpConnect.setText(EmptyUtils.isNotEmpty(server.getIp()) ? cashServer.getIp() : "");
                etInputPasswordConnect.setText(EmptyUtils.isNotEmpty(cashServer.getSyncPwd()) ? cashServer.getSyncPwd() : "");
            }
        } else {
            server = KdsServiceManager.getOfflineService().getKDSMasterService().getServer();
            CashServer cashServer = (CashServer) server;
            if (EmptyUtils.isNotEmpty(cashServer)) {
                etInputIpConnect.setText(EmptyUtils.isNotEmpty(server.getIp()) ? cashServer.getIp() : "");
                etInputPasswordConnect.setText(EmptyUtils.isNotEmpty(cashServer.getSyncPwd()) ? cashServer.getSyncPwd() : "");

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.isLoginView = true;
        }
    }

    /**
     * Asks the user to confirm connecting to the shop named by the server. Confirming marks the
     * server for forced initialisation and passes it to the activity's confirmCheck. Nothing is
     * shown when the fragment has no activity.
     */
    private void showShopChange(final CashServer cashServer) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(), getString(R.string.tip), String.format(getString(R.string.connect_pos), cashServer.getShopName()), null,
                            new String[]{getString(R.string.confirm)}, null,
                            MPAlertDialog.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            cashServer.setForceInital(true);
                            activity.confirmCheck(cashServer);
                        }
                    });
                    mpAlertDialog.show();
                }
            });

        }
    }

    @Override
    public void initInject() {
        DaggerLoginComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void loginSuc(Server cashServer) {
        // Saves the text in the IP field, not the server's own IP, so initEvents can prefill it
        // next time.
        SPUtils.put(getContext(), HISTORY_CASH_IP, etInputIpConnect.getText().toString());
        activity.masterConnectSuc(cashServer);
    }

    @Override
    public void confirmLogin(final CashServer cashServer) {
        // Reached when the server entity id has changed or does not match.
        showShopChange(cashServer);
    }

    @Override
    public void connectFail(final Server cashServer) {
        // Skips the dialog when the fragment is detached. Otherwise it shows the unreachable IP
        // and, once the user acknowledges, moves focus back to the IP field for correction.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(), getString(R.string.tip),
                            String.format(getString(R.string.login_offline_ip_connect_cash_server_non_exist), cashServer.getIp()), null,
                            new String[]{getString(R.string.i_know)}, null,
                            MPAlertDialog.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switchEditTextTo(etInputIpConnect);
                        }
                    });
                    mpAlertDialog.show();
                }
            });
        }
    }

    private LoginKeyBoardCallBack keyBoardCallBack = new LoginKeyBoardCallBack() {
        @Override
        public void onChange(String curInputTxt) {
            // The keyboard sends its whole buffer, which replaces the focused field's text rather
            // than appending to it.
            if (focusEditText != null) {
                focusEditText.setText(curInputTxt);
            }
        }

        @Override
        public void onInputSymbol() {

        }

        @Override
        public void onConfirm(String curInputTxt) {
            // Keyboard confirm moves from the IP field to the password field. On the password
            // field it does nothing.
            if (etInputIpConnect.equals(focusEditText)) {
                switchEditTextTo(etInputPasswordConnect);

            }
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is enabled only by whether the IP field is empty; the IP format is checked
            // when confirm is clicked.
            if (etInputIpConnect.getText().length() > 0) {
                btnConfirm.setTextColor(getResources().getColor(R.color.white));
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setTextColor(getResources().getColor(R.color.trans_0));
                btnConfirm.setEnabled(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher so text changes after destroy cannot reach it.
        etInputIpConnect.removeTextChangedListener(mTextWatcher);
        mTextWatcher = null;
    }

    /**
     * Moves focus between the two fields only on a real change, so tapping the already-focused
     * field does nothing. The focused field gets the full-white background and the other gets
     * half-white. For the password field, the background is set on its parent instead of the field
     * itself.
     */
    void switchEditTextTo(EditText toEditText) {
        if (toEditText.equals(etInputPasswordConnect) && focusEditText.equals(etInputIpConnect)) {
            etInputIpConnect.setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etInputPasswordConnect.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etInputPasswordConnect;
            // Reloading the buffer from the newly focused field makes typing continue that field's
            // text, not the previous field's.
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        } else if (toEditText.equals(etInputIpConnect) && focusEditText.equals(etInputPasswordConnect)) {
            ((ViewGroup) etInputPasswordConnect.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            etInputIpConnect.setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etInputIpConnect;
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        }
    }
}
