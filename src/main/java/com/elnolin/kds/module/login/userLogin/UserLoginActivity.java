/*
 * Runs the staff login screen, where a shop code, user name and password are entered through an
 * on-screen LoginKeyboardView, or a shop code is entered and a card or code reader supplies a card
 * number. The custom keyboard writes its whole buffer into whichever field focusEditText points
 * at. switchEditTextTo moves that pointer, restyles the rows and reloads the buffer. When the
 * system keyboard is called up and later hidden, the keyboard-state listener turns the custom
 * keyboard back on. Both login paths go to the injected presenter, which calls doLoginSuccess once
 * the account is stored, so initInject must have run before any login click or card read.
 */
package com.elnolin.kds.module.login.userLogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsalor.device.cardreader.MwCardReader;
import com.ralsalor.device.cardreader.ReadCallBackListener;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.userLogin.di.component.DaggerUserLoginComponent;
import com.elnolin.kds.module.login.widget.KeyboardListenRelativeLayout;
import com.elnolin.kds.module.login.widget.LoginKeyBoardCallBack;
import com.elnolin.kds.module.login.widget.LoginKeyboardView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class UserLoginActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<UserLoginPresenter>, UserLoginContract.View, OnKeyCodeReadListener, ReadCallBackListener {
    private EditText etShopCode, etName, etPassword;
    private ImageView ivClearCode, ivClearName, ivPwdDisplay;
    private KeyboardListenRelativeLayout rlContainer;
    /**
     * The field the custom keyboard writes into. It starts as etShopCode and is only ever set to
     * one of the three input fields.
     */
    private EditText focusEditText;
    private Button btnLogin;
    private LoginKeyboardView loginKeyboardView;

    private CodeReader codeReader;
    private MwCardReader cardReader;
    private View btnHideKey;


    @Override
    public int getContentLayoutID() {
        return R.layout.login_user_activity;
    }

    @Override
    public void initVariables() {
        // The activity passes itself as the listener, so scanned codes arrive in onKeyCodeRead.
        // They only arrive if dispatchKeyEvent feeds key events to this reader.
        codeReader = new CodeReader(this, false, this);
        cardReader = new MwCardReader(this, true);
        // The reader beeps on each read and reports to onReadCard. Its receiver is unregistered in
        // onDestroy.
        cardReader.setBeepInRead(true);
        cardReader.setReadCallBackListener(this);
    }

    @Override
    public void initViews() {
        rlContainer = findViewById(R.id.rl_container);
        btnHideKey = findViewById(R.id.bg_hide_key);
        etShopCode = findViewById(R.id.login_et_code);
        etName = findViewById(R.id.login_et_name);
        etPassword = findViewById(R.id.login_et_password);
        ivClearCode = findViewById(R.id.login_iv_clear_code);
        ivClearName = findViewById(R.id.login_iv_clear_name);
        ivPwdDisplay = findViewById(R.id.login_iv_password_display_toggle);
        loginKeyboardView = findViewById(R.id.view_keyboard);

        ivClearCode.setVisibility(View.INVISIBLE);
        ivClearName.setVisibility(View.INVISIBLE);

        btnLogin = findViewById(R.id.login_btn_login);
    }

    @Override
    public void initEvents() {
        // The custom keyboard and field listeners must be wired before the other handlers, because
        // they fill focusEditText and set up the shared text watcher.
        initKeyboard();
        btnHideKey.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // This only hides the custom keyboard. focusEditText is kept, so tapping a field
                // shows the keyboard again with the same target.
                loginKeyboardView.setVisibility(View.GONE);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order shop code, name, password. The first empty one shows
                // its own toast and stops, so at most one error appears per click.
                String shopCode = etShopCode.getText().toString();
                String password = etPassword.getText().toString();
                String userName = etName.getText().toString();

                if (EmptyUtils.isEmpty(shopCode)) {
                    ToastUtils.showShortSafeError(getString(R.string.login_code_error));
                    return;
                }
                if (EmptyUtils.isEmpty(userName)) {
                    ToastUtils.showShortSafeError(getString(R.string.login_name_error));
                    return;
                }
                if (EmptyUtils.isEmpty(password)) {
                    ToastUtils.showShortSafeError(getString(R.string.login_password_error));
                    return;
                }
                presenter.loginUserInfo(shopCode,
                        userName,
                        password);
            }
        });
        ivClearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the shared watcher. Focusability is restored
                // because the keyboard-state listener may have turned it off.
                etShopCode.setText("");
                ivClearCode.setVisibility(View.INVISIBLE);
                etShopCode.setFocusable(true);
                etShopCode.setFocusableInTouchMode(true);
                etShopCode.requestFocus();
            }
        });
        ivClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
                ivClearName.setVisibility(View.INVISIBLE);
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
            }
        });
        ivPwdDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state means the password is shown in plain text. The transformation
                // is picked from the state before it is flipped on the next line.
                etPassword.setTransformationMethod(!ivPwdDisplay.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivPwdDisplay.setSelected(!ivPwdDisplay.isSelected());
                // Changing the transformation method moves the caret, so it is put back at the end
                // of the text.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
        findViewById(R.id.tv_back_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the main login route and closes this screen, so back does not return
                // here.
                RouterHelper.navigation("/login/main");
                finish();
            }
        });
    }

    @Override
    public void initInject() {
        // Injects the presenter field from a component built on the shared API component. Until
        // this runs, presenter is null.
        DaggerUserLoginComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void initData() {
    }


    /**
     * One watcher is shared by the shop code and name fields, so each change re-checks both
     * fields, not only the one that changed.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etShopCode.getText().length() > 0) {
                ivClearCode.setVisibility(View.VISIBLE);
            } else {
                ivClearCode.setVisibility(View.INVISIBLE);
            }
            if (etName.getText().length() > 0) {
                ivClearName.setVisibility(View.VISIBLE);
            } else {
                ivClearName.setVisibility(View.INVISIBLE);

            }
            // The login button is enabled only when both shop code and name have text. An empty
            // password is caught later by the click handler. For example, code "A1" with an empty
            // name keeps the button disabled.
            if (etShopCode.getText().length() > 0 &&
                    etName.getText().length() > 0) {
                btnLogin.setTextColor(getResources().getColor(R.color.white));
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setTextColor(getResources().getColor(R.color.trans_0));
                btnLogin.setEnabled(false);
            }
        }
    };

    private void initKeyboard() {
        etShopCode.addTextChangedListener(mTextWatcher);
        etName.addTextChangedListener(mTextWatcher);
        // Cursors are hidden because input normally comes from the custom keyboard through
        // onChange, not from typing in the field.
        etShopCode.setCursorVisible(false);
        etPassword.setCursorVisible(false);
        etName.setCursorVisible(false);
        focusEditText = etShopCode;
        if (focusEditText.getText().length() > 0) {
            focusEditText.setText(etShopCode.getText().toString());
            // Text already in the shop code field is loaded into the keyboard buffer, so further
            // keys append to it instead of replacing it.
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        }

        ((ViewGroup) focusEditText.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);
        loginKeyboardView.setLoginKeyBoardCallBack(keyBoardCallBack);
        OnSingleClickListener clickListener = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // The system soft keyboard is closed before the custom one is shown, so the two do
                // not overlap.
                InputMethodManager imm = (InputMethodManager)getSystemService(UserLoginActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                loginKeyboardView.setVisibility(View.VISIBLE);
                switchEditTextTo((EditText) v);
                // This only ever enables the button. Disabling is left to the text watcher.
                if (etShopCode.getText().length() > 0 &&
                        etName.getText().length() > 0) {
                    btnLogin.setTextColor(getResources().getColor(R.color.white));
                    btnLogin.setEnabled(true);
                }
            }
        };
        etShopCode.setOnClickListener(clickListener);
        etName.setOnClickListener(clickListener);
        etPassword.setOnClickListener(clickListener);


        // This is the other half of onInputSymbol. When the system keyboard goes away, the custom
        // keyboard returns.
        rlContainer.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                if (state == KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE) {//显示自定义输入框
                    // Making the field unfocusable means a later tap goes to the click listener,
                    // which shows the custom keyboard, rather than calling up the system keyboard
                    // again.
                    focusEditText.setFocusable(false);
                    focusEditText.setFocusableInTouchMode(false);
                    loginKeyboardView.setVisibility(View.VISIBLE);
                    // The buffer is reloaded from the field so that text typed with the system
                    // keyboard is kept when the custom keyboard resumes.
                    loginKeyboardView.setBuffer(focusEditText.getText().toString());
                }
            }
        });
    }

    /**
     * Receives events from LoginKeyboardView. onChange carries the full buffer, not one key, so
     * the field is overwritten each time.
     */
    private LoginKeyBoardCallBack keyBoardCallBack = new LoginKeyBoardCallBack() {
        @Override
        public void onChange(String text) {
            // onDestroy never clears focusEditText. The check still covers a change arriving
            // before the field is set.
            if (focusEditText != null) {
                focusEditText.setText(text);
            }
        }

        @Override
        public void onConfirm(String text) {
            // Confirm only moves focus forward. Confirm on the password field changes nothing.
            if (etShopCode.equals(focusEditText)) {
                switchEditTextTo(etName);
            }
            if (etName.equals(focusEditText)) {
                switchEditTextTo(etPassword);
            }
        }

        @Override
        public void onInputSymbol() {
            // This swaps to the system keyboard. The field becomes focusable with its caret at the
            // end, and the system keyboard is forced open.
            loginKeyboardView.setVisibility(View.GONE);
            focusEditText.setFocusable(true);
            focusEditText.setFocusableInTouchMode(true);
            focusEditText.requestFocus();
            focusEditText.setSelection(focusEditText.length());
            InputMethodManager imm = (InputMethodManager)getSystemService(UserLoginActivity.this.INPUT_METHOD_SERVICE);
            // The system keyboard is shown with a forced show request. When it later hides, the
            // keyboard-state listener restores the custom keyboard.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etShopCode != null) {
            // The watcher is removed from etShopCode here, and then both listener fields are set
            // to null.
            etShopCode.removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = null;
        keyBoardCallBack = null;
        // The card reader stays registered while paused (e.g. behind the USB permission dialog),
        // so its broadcasts still arrive; it is released here.
        try {
            if (cardReader != null) {
                cardReader.unregisterReceiver();
                cardReader = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Gives the chosen field the full-white row background and the other two the half-white one.
     * It then points focusEditText at the chosen field and loads its text into the keyboard
     * buffer. Any EditText other than the three login fields is ignored, and nothing changes.
     */
    void switchEditTextTo(EditText edit) {
        if (edit.equals(etPassword)) {
            ((ViewGroup) etShopCode.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etName.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etPassword.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etPassword;
            // Loading the buffer here means keys typed after a switch extend the chosen field's
            // text instead of the previous field's.
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        } else if (edit.equals(etShopCode)) {
            ((ViewGroup) etPassword.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etName.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etShopCode.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etShopCode;
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        } else if (edit.equals(etName)) {
            ((ViewGroup) etPassword.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etShopCode.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etName.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etName;
            loginKeyboardView.setBuffer(focusEditText.getText().toString());

        }
    }

    /**
     * Set by UserLoginActivity_MembersInjector during initInject. It is package-private so the
     * injector can assign it directly.
     */
    @Inject
    UserLoginPresenter presenter;

    @Override
    public UserLoginPresenter getPresenter() {
        return presenter;
    }

    /**
     * Called by the presenter only after the account has been stored. It passes the values 4, 4
     * and 5 under view, type and intent to the offline route, and this activity is not finished.
     */
    @Override
    public void doLoginSuccess() {
        Map<String, Object> data = new HashMap<>();
        Integer viewType = 4;
        data.put("view", viewType);
        data.put("type", viewType);
        data.put("intent", 5);
        RouterHelper.navigation(this, "/login/offline", data);
    }

    @Override
    public void onKeyCodeRead(String data, int type, boolean notSymbol) {
        if (StringUtils.isNotBlank(data)) {
            // Both ASCII and full-width question marks, commas and semicolons are stripped. For
            // example, "1234;?" becomes "1234". This stripping happens whatever notSymbol is.
            data = data.replaceAll("\\?", "")
                    .replaceAll("？", "")
                    .replaceAll("\\,", "")
                    .replaceAll("，", "")
                    .replaceAll("\\;", "")
                    .replaceAll("；", "");
        }
        // When notSymbol is false the read is dropped, and no login is tried.
        if (notSymbol) {
            String shopCode = etShopCode.getText().toString();
            if (EmptyUtils.isEmpty(shopCode)) {
                ToastUtils.showShortSafeError(getString(R.string.login_code_error));
                return;
            }
            // A card login needs the shop code typed first. The cleaned read is sent as the card
            // number, and no name or password is needed.
            presenter.loginUserCard(shopCode, data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The code reader sees every key event first. An event it consumes never reaches the
        // activity's normal key handling.
        return codeReader.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onReadCard(String data, boolean notSymbol) {
        // Unlike onKeyCodeRead, this cleans the data only when notSymbol is true. It strips the
        // same six symbols before the shop code check.
        if (notSymbol) {
            if (StringUtils.isNotBlank(data)) {
                data = data.replaceAll("\\?", "")
                        .replaceAll("？", "")
                        .replaceAll("\\,", "")
                        .replaceAll("，", "")
                        .replaceAll("\\;", "")
                        .replaceAll("；", "");
            }
            String shopCode = etShopCode.getText().toString();
            if (EmptyUtils.isEmpty(shopCode)) {
                ToastUtils.showShortSafeError(getString(R.string.login_code_error));
                return;
            }
            presenter.loginUserCard(shopCode, data);
        }
    }
}
