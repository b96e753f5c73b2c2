/*
 * Shows the offline account login form, with its own on-screen keyboard, and passes the entered
 * credentials to the injected presenter. The host OfflineLoginActivity supplies the device type,
 * shop name, chosen server and start type; the fragment fills the username from the last
 * successful login or from the server's login name. Keyboard input is routed to whichever field
 * focusEditText points at, and switchEditTextTo moves that focus and the field highlighting
 * together. On success the username is saved, the offline choice flag is set and the activity is
 * told to move on.
 */
package com.elnolin.kds.module.login.offlinelogin.account.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.offlinelogin.account.AccountLoginContract;
import com.elnolin.kds.module.login.offlinelogin.account.presenter.AccountLoginPresenter;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.module.login.widget.LoginKeyBoardCallBack;
import com.elnolin.kds.module.login.widget.LoginKeyboardView;

public class AccountLoginFragment extends BaseMvpFragment<AccountLoginPresenter> implements AccountLoginContract.View {

    /**
     * Set in initVariables and used by nearly every handler, so the fragment must be hosted by
     * OfflineLoginActivity.
     */
    private OfflineLoginActivity activity;
    private TextView tvDeviceType;
    private TextView tvShopNameLocal;
    private Button btnLoginLocal;
    private EditText etUserLocal;
    private EditText etUserPasswordLocal;
    /**
     * The field that receives keyboard input; it is always one of the two edit texts and starts as
     * the username field.
     */
    private EditText focusEditText;
    private View btnHideKey;
    /**
     * Preference key for the last successfully logged-in username, written in doLoginSuccess and
     * read when the form is filled.
     */
    private String HISTORY_CASH_USER = "HISTORY_CASH_USER";
    private ImageView ivShowPassword;

    @Override
    public int getContentLayoutID() {
        return R.layout.login_offline_account_fragment;
    }

    @Override
    public void initVariables() {
        // The cast throws if the fragment is hosted by any other activity.
        activity = (OfflineLoginActivity) getActivity();
    }

    private LoginKeyboardView loginKeyboardView;

    @Override
    public void initViews() {
        tvDeviceType = (TextView) getRootView().findViewById(R.id.tv_device_type);
        tvShopNameLocal = (TextView) getRootView().findViewById(R.id.tv_shop_name_local);
        etUserLocal = (EditText) getRootView().findViewById(R.id.et_user_local);
        etUserPasswordLocal = (EditText) getRootView().findViewById(R.id.et_user_password_local);
        ivShowPassword = (ImageView) getRootView().findViewById(R.id.ivShowPassword);
        btnLoginLocal = (Button) getRootView().findViewById(R.id.btn_login_local);
        loginKeyboardView = (LoginKeyboardView) getRootView().findViewById(R.id.view_keyboard);
        btnHideKey = getRootView().findViewById(R.id.bg_hide_key);
        // Only the keyboard's symbol switching is turned off here.
        loginKeyboardView.setIsSwitchSymbol(false);
        TextView loginTvVersionCode = (TextView) this.getRootView().findViewById(R.id.login_tv_version_code);
        loginTvVersionCode.setText(String.format("V%s", AppUtils.getAppVersionName()));
    }

    /**
     * Each time the fragment is shown again it marks the activity as on the login view and refills
     * the form, which also clears the password.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.isLoginView = true;
            showView();
        }
    }

    private void showView() {
        if (activity.getType() == OfflineLoginActivity.CLIENT_TYPE) {
            tvDeviceType.setText(R.string.login_client_kds);
        } else {
            tvDeviceType.setText(R.string.login_master_kds);
        }
        tvShopNameLocal.setText(activity.getName());
        // Posted, so it runs later on the UI thread and its value replaces any username set
        // earlier in the same pass, including the initEvents prefill.
        etUserLocal.post(new Runnable() {
            @Override
            public void run() {
                String historyCashUser = (String) SPUtils.get(getContext(), HISTORY_CASH_USER, "");
                if (!TextUtils.isEmpty(historyCashUser)) {
                    // With a saved username, it is used only when a current server exists;
                    // otherwise the field is emptied.
                    etUserLocal.setText(!EmptyUtils.isNotEmpty(activity.getCurrentServer()) ? "" : historyCashUser);
                } else {
                    // Without a saved username, the current server's login name is used, or an
                    // empty string when there is no server.
                    etUserLocal.setText(EmptyUtils.isNotEmpty(activity.getCurrentServer()) ? activity.getCurrentServer().getLoginName() : "");
                }
            }
        });
        etUserPasswordLocal.setText("");
    }

    @Override
    public void initEvents() {
        // The username field starts focused and highlighted, matching the state switchEditTextTo
        // expects.
        focusEditText = etUserLocal;
        etUserLocal.setBackgroundResource(R.drawable.common_all_white_trans_bg);
        // Prefills the saved username only if the field is still empty and seeds the keyboard
        // buffer, so typing on the keyboard continues from that text.
        if (etUserLocal.getText().toString().equals("")) {
            String historyCashUser = (String) SPUtils.get(getContext(), HISTORY_CASH_USER, "");
            etUserLocal.setText(historyCashUser);
            focusEditText.setText(historyCashUser);
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        }
        // Tapping either field opens the keyboard and moves focus to that field.
        OnSingleClickListener singleClickListener = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                loginKeyboardView.setVisibility(View.VISIBLE);
                switchEditTextTo((EditText) v);
                // Repeats the text watcher's check so the button is enabled even when no text
                // change has fired yet.
                if (etUserLocal.getText().length() > 0) {
                    btnLoginLocal.setTextColor(getResources().getColor(R.color.white));
                    btnLoginLocal.setEnabled(true);
                }
            }
        };
        etUserLocal.setOnClickListener(singleClickListener);
        etUserPasswordLocal.setOnClickListener(singleClickListener);
        loginKeyboardView.setLoginKeyBoardCallBack(keyBoardCallBack);
        etUserLocal.addTextChangedListener(mTextWatcher);
        tvShopNameLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shop name returns to the activity's connection step.
                activity.backConnect();
            }
        });
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state records whether the password is currently shown in
                // plain text.
                if (ivShowPassword.isSelected()) { // 状态为选中
                    etUserPasswordLocal.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPassword.setSelected(false);
                } else {  // 状态为未选中
                    etUserPasswordLocal.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPassword.setSelected(true);
                }
            }
        });
        btnLoginLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; the first empty one found is reported and the
                // login is not sent.
                String userName = etUserLocal.getText().toString();
                String userPassword = etUserPasswordLocal.getText().toString();
                if (EmptyUtils.isEmpty(userName)) {
                    ToastUtils.showShortSafeError(R.string.login_user_name_no_null);
                    return;
                }
                if (EmptyUtils.isEmpty(userPassword)) {
                    ToastUtils.showShortSafeError(R.string.login_user_password_no_null);
                    return;
                }
                // The username is upper-cased and the password is upper-cased before MD5 encoding,
                // so "abc1" and "ABC1" yield the same hash.
                mPresenter.localLogin(userName.toUpperCase(), MD5Utils.encode(userPassword.toUpperCase()), activity.getCurrentServer(), activity.getType(), activity.getStartType());
            }
        });
        // Tapping the background area only hides the keyboard; focus does not change.
        btnHideKey.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                loginKeyboardView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds the login injection component on the shared API component and injects mPresenter into
     * this fragment.
     */
    @Override
    public void initInject() {
        DaggerLoginComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        showView();
    }

    /**
     * Bridges the custom keyboard to the form fields; symbol input is ignored.
     */
    private LoginKeyBoardCallBack keyBoardCallBack = new LoginKeyBoardCallBack() {
        @Override
        public void onInputSymbol() {

        }

        @Override
        public void onChange(String text) {
            // The keyboard passes its whole buffer, which replaces the focused field's text
            // instead of being appended.
            if (focusEditText != null) {
                focusEditText.setText(text);
            }
        }

        @Override
        public void onConfirm(String text) {
            // Confirm on the username moves focus to the password; confirm on the password does
            // nothing and does not submit.
            if (etUserLocal.equals(focusEditText)) {
                switchEditTextTo(etUserPasswordLocal);
            }
        }
    };

    @Override
    public void doLoginSuccess(com.elnolin.kds.lib.core.offline.sdk.bean.Server server, int type, int startType) {
        // Saves the username so the next visit can prefill it.
        SPUtils.put(getContext(), HISTORY_CASH_USER, etUserLocal.getText().toString());
        WarehouseUtils.put(WarehouseUtils.CHOOSE_OFFLIE, true);
        activity.upData(server, type, startType);
    }

    @Override
    public void showNotOpenTips() {
        // Shows a fixed expiry message with a single acknowledge button whose handler does
        // nothing, so the dialog only closes.
        MPAlertDialog dialog = new MPAlertDialog(getActivity(), getString(com.elnolin.kds.lib.core.R.string.tip),
                "登录失败，您的软件已到期，请续费后使用。",
                null, new String[]{getString(com.elnolin.kds.lib.core.R.string.i_know)},
                null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the login button enabled only while the username is non-empty, using a
            // transparent text colour to show it is disabled.
            if (etUserLocal.getText().length() > 0) {
                btnLoginLocal.setTextColor(getResources().getColor(R.color.white));
                btnLoginLocal.setEnabled(true);
            } else {
                btnLoginLocal.setTextColor(getResources().getColor(R.color.trans_0));
                btnLoginLocal.setEnabled(false);
            }
        }
    };

    /**
     * Removes the watcher from the username field before dropping the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        etUserLocal.removeTextChangedListener(mTextWatcher);
        mTextWatcher = null;
    }

    /**
     * Changes focus only when moving between the two fields; tapping the field that already has
     * focus leaves everything as it is.
     */
    void switchEditTextTo(EditText editText) {
        if (editText.equals(etUserPasswordLocal) && focusEditText.equals(etUserLocal)) {
            etUserLocal.setBackgroundResource(R.drawable.common_half_white_trans_bg);
            // The password highlight is set on its parent view group, while the username highlight
            // is set on the field itself.
            ViewGroup ll = (ViewGroup) etUserPasswordLocal.getParent();
            ll.setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etUserPasswordLocal;
            // Reloads the keyboard buffer from the newly focused field so keystrokes edit that
            // field's current text.
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        } else if (editText.equals(etUserLocal) && focusEditText.equals(etUserPasswordLocal)) {
            ViewGroup ll = (ViewGroup) etUserPasswordLocal.getParent();
            ll.setBackgroundResource(R.drawable.common_half_white_trans_bg);
            etUserLocal.setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etUserLocal;
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        }
    }
}
