/*
 * Runs a login screen where a user enters a phone number and password through an on-screen
 * keyboard view, picks a country code, or switches to scan or user login routes. initViews finds
 * the widgets and pre-fills the phone from saved history, initEvents wires the handlers, and
 * initData asks the presenter for the country list. The presenter reports back through
 * onListCountryCodeSuccess, which fills the picker data and the per-country pattern map, and
 * through loginSuccess, which navigates on, updates the saved history and finishes the activity.
 * focusEditText is the state shared by the keyboard callbacks and switchEditTextTo: it names the
 * field that keyboard input is written to.
 */
package com.elnolin.kds.module.login.view;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.dialog.ForgetPasswordDialog;
import com.elnolin.kds.module.login.presenter.LoginPresenter;
import com.elnolin.kds.module.login.widget.KeyboardListenRelativeLayout;
import com.elnolin.kds.module.login.widget.LoginKeyBoardCallBack;
import com.elnolin.kds.module.login.widget.LoginKeyboardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.View, MobilePopupWindow.refreshCallBack {
    /**
     * Preferences key for the last country code chosen in the picker, read back in
     * initCountryCodeView.
     */
    private static final String COUNTRY_CODE = "COUNTRY_CODE";

    /**
     * Preferences key for the comma-separated list of recent phone numbers, newest first and
     * capped at three by loginSuccess.
     */
    public static final String HISTORY_MOBILE = "HISTORY_MOBILE";
    public static final String LOGIN_PHONE_NUMBER = "LOGIN_PHONE_NUMBER";

    private EditText etPhone;
    private EditText etPassword;
    private ImageView ivClearPhone;
    private ImageView ivPwdDisplay;
    private TextView tvCountryCode;
    private Button btnLogin;
    private TextView tvForgetPassword;
    private TextView tvVersionCode;

    private View viewZFB;
    private View viewWX;
    private View viewZG;
    private KeyboardListenRelativeLayout rlContainer;

    private LoginKeyboardView loginKeyboardView;
    /**
     * Field that the on-screen keyboard writes into; set to etPhone in initKeyboard and afterwards
     * only switched between etPhone and etPassword.
     */
    private EditText focusEditText;
    private DataPickerDialog mCountryCodePickerDialog;
    /**
     * Country codes in server order, used as the picker's data; empty until the country list has
     * been loaded.
     */
    private List<String> countryCodeEntities;
    private IAccountService mAccountService;
    private ForgetPasswordDialog mForgetPsDialog;
    /**
     * Maps a country code to its phone-number check pattern, filled from the server list and read
     * when a code is chosen or restored.
     */
    private Map<String, String> mRegxListMap;
    /**
     * 当前国家的校验信息
     */
    private String mCurRegx = "^1[0-9]{10}$";
    /**
     * Created lazily on the first showHistoryMobiles call and reused after that.
     */
    private MobilePopupWindow mobilePopupWindow;
    private LinearLayout llLoginPhone;
    private FrameLayout flPhoneArrow;
    private ImageView ivPhoneArrow;
    /**
     * Recent numbers parsed from preferences; index 0 is the most recent and is used to pre-fill
     * the phone field.
     */
    private List<String> historyMobileList = new ArrayList<>();
    private View btnHideKey;

    @Override
    public int getContentLayoutID() {
        return R.layout.login_fragment;
    }

    @Override
    public void initVariables() {
        this.mAccountService = KdsServiceManager.getAccountService();
        this.mRegxListMap = new HashMap<>();
        this.countryCodeEntities = new ArrayList<>();
    }

    @Override
    public void initViews() {
        rlContainer = getRootView().findViewById(R.id.rl_container);
        btnHideKey = getRootView().findViewById(R.id.bg_hide_key);
        viewZFB = getRootView().findViewById(R.id.rl_zfb_login);
        viewWX = getRootView().findViewById(R.id.rl_wx_login);
        viewZG = getRootView().findViewById(R.id.rl_zg_login);
        etPhone = getRootView().findViewById(R.id.login_et_phone);
        etPassword = getRootView().findViewById(R.id.login_et_password);
        ivClearPhone = getRootView().findViewById(R.id.login_iv_clear_phone);
        ivPwdDisplay = getRootView().findViewById(R.id.login_iv_password_display_toggle);
        tvCountryCode = getRootView().findViewById(R.id.login_tv_country_code);
        loginKeyboardView = getRootView().findViewById(R.id.view_keyboard);

        ivClearPhone.setVisibility(View.INVISIBLE);

        tvForgetPassword = getRootView().findViewById(R.id.login_tv_forget_password);
        btnLogin = getRootView().findViewById(R.id.login_btn_login);
        tvVersionCode = getRootView().findViewById(R.id.login_tv_version_code);
        tvVersionCode.setText(String.format("V%s", AppUtils.getAppVersionName()));

        llLoginPhone = getRootView().findViewById(R.id.login_ll_phone);
        flPhoneArrow = getRootView().findViewById(R.id.login_fl_arrow_down);
        ivPhoneArrow = getRootView().findViewById(R.id.login_iv_arrow_down);
        // The stored value is split on commas, so "A,B" yields two entries; an empty or missing
        // value leaves the list empty.
        String historyMobiles = (String) SPUtils.get(getContext(), HISTORY_MOBILE, "");
        if (historyMobiles != null && !historyMobiles.equals("")) {
            historyMobileList.clear();
            List<String> mobiles = Arrays.asList(historyMobiles.split(","));
            historyMobileList = new ArrayList<>(mobiles);
        }
        if (historyMobileList.size() > 0) {
            etPhone.setText(historyMobileList.get(0));
            // The dropdown arrow is only useful when there is more than one number to choose from,
            // because the first is already in the field.
            if (historyMobileList.size() > 1) {
                flPhoneArrow.setVisibility(View.VISIBLE);
            }

        }
        UiModeManager mTelecomManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);

        // On a television-type UI mode, focus goes to the first scan option and the custom
        // keyboard is hidden, so remote navigation starts on a clickable item.
        if (mTelecomManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            viewZFB.requestFocus();
            viewZFB.requestFocusFromTouch();
            loginKeyboardView.setVisibility(View.GONE);
        }

    }

    @Override
    public void initEvents() {
        initKeyboard();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed on without trimming, unlike the getPhone and getPassword
                // getters.
                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                String countryCode = tvCountryCode.getText().toString();
                // An empty phone field returns silently; the text watcher keeps the button
                // disabled in that case anyway.
                if (EmptyUtils.isEmpty(phone)) {
                    return;
                }
                // Validates against mCurRegx, which holds the default pattern until a country is
                // restored or chosen. For example, 13912345678 (a 1 followed by ten digits) passes
                // the default.
                if (!ValidateUtil.verifyPhoneNo(phone, mCurRegx)) {
                    ToastUtils.showShortSafeError(getString(R.string.login_phone_number_error));
                    return;
                }

                if (EmptyUtils.isEmpty(password)) {
                    ToastUtils.showShortSafeError(getString(R.string.login_password_error));
                    return;
                }
                mPresenter.login(phone, password, countryCode);
            }
        });

        ivClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
                ivClearPhone.setVisibility(View.INVISIBLE);
                etPhone.setFocusable(true);//设置输入框可聚集
                etPhone.setFocusableInTouchMode(true);//设置触摸聚焦
                etPhone.requestFocus();//请求焦点
            }
        });

        ivPwdDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the icon is not yet selected, the password is shown as plain text, otherwise
                // it is masked again; the selected state is then flipped so the next click
                // reverses it.
                etPassword.setTransformationMethod(!ivPwdDisplay.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivPwdDisplay.setSelected(!ivPwdDisplay.isSelected());
                // Puts the cursor back at the end of the password after the display mode changes.
                etPassword.setSelection(etPassword.getText().length());
            }
        });

        tvCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list has not loaded, the click only requests it again;
                // onListCountryCodeSuccess prepares the picker but does not open it, so a later
                // click shows it.
                if (countryCodeEntities == null || countryCodeEntities.isEmpty()) {
                    mPresenter.requestListCountry();
                } else {
                    showCountryCodeDialog();
                }
            }
        });
        viewZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1, 2 and 3 are sent to the scan route under the "type" key, one for each
                // scan option.
                scanLogin(1);
            }
        });
        viewWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanLogin(2);
            }
        });
        getRootView().findViewById(R.id.rl_user_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> bundle = new HashMap<>();
                RouterHelper.navigation(getActivity(), "/login/user", bundle);
            }
        });
        viewZG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanLogin(3);
            }
        });
        tvForgetPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                toForgetPassword();
            }
        });

        btnHideKey.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                loginKeyboardView.setVisibility(View.GONE);
            }
        });

        // The arrow's click handler is only attached when there are at least two saved numbers;
        // otherwise the arrow stays hidden.
        if (historyMobileList != null && historyMobileList.size() > 1) {
            flPhoneArrow.setVisibility(View.VISIBLE);
            flPhoneArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHistoryMobiles();
                }
            });
        } else {
            flPhoneArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the saved-numbers popup under the phone row and switches the arrow icon between up
     * and down. The popup is sized to the row's width and to three row heights plus 10. Picking an
     * entry puts it in the phone field and resets the arrow to down. The choice listener is set
     * again on every call.
     */
    public void showHistoryMobiles() {

        if (historyMobileList != null && !historyMobileList.isEmpty()) {
            if (mobilePopupWindow == null) {
                mobilePopupWindow = new MobilePopupWindow(getContext(), llLoginPhone.getWidth(), llLoginPhone.getHeight() * 3 + 10, historyMobileList);
                mobilePopupWindow.setRefreshCallBack(this);
            }
            if (!mobilePopupWindow.isShow()) {
                ivPhoneArrow.setBackgroundResource(R.drawable.icon_arrow_up);
                mobilePopupWindow.show(llLoginPhone);
            } else {
                ivPhoneArrow.setBackgroundResource(R.drawable.icon_arrow_down);
                mobilePopupWindow.dismissing();
            }
            mobilePopupWindow.setOnChoiceListener(new MobilePopupWindow.OnChoiceListener() {
                @Override
                public void onChoice(String selectTest) {
                    etPhone.setText(selectTest);
                    ivPhoneArrow.setBackgroundResource(R.drawable.icon_arrow_down);
                }
            });
        }
    }

    /**
     * Called back by the popup with its current list; the parameter shadows the field, and the
     * arrow is hidden once that list is empty.
     */
    @Override
    public void refresh(List<String> historyMobileList) {
        if (historyMobileList == null || historyMobileList.isEmpty()) {
            flPhoneArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the custom-keyboard input model. Cursors are hidden, clicks on either field hide the
     * system keyboard and show the custom one, and the phone field starts as the focused,
     * highlighted field. When the system keyboard closes, the fields lose focus again and the
     * custom keyboard is shown with its buffer reloaded from the focused field.
     */
    private void initKeyboard() {
        etPhone.addTextChangedListener(mTextWatcher);
        etPhone.setCursorVisible(false);
        etPassword.setCursorVisible(false);
        focusEditText = etPhone;
        // When the phone was pre-filled from history, the keyboard buffer is seeded with it so
        // typing continues from the existing digits instead of an empty buffer.
        if (focusEditText.getText().length() > 0) {
            focusEditText.setText(etPhone.getText().toString());
            //如果编辑框里面已经有内容了就刷新一下键盘的buffer
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        }
        ((ViewGroup) focusEditText.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);


        loginKeyboardView.setLoginKeyBoardCallBack(keyBoardCallBack);

        OnSingleClickListener inputClickListener = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Runs when either field is clicked. It hides the system keyboard and moves
                // keyboard input to the clicked field.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                //收起系统软键盘,显示自定义键盘
                loginKeyboardView.setVisibility(View.VISIBLE);
                switchEditTextTo((EditText) v);
                // Also enables the login button here, since a pre-filled phone may not yet have
                // gone through the text watcher.
                if (etPhone.getText().length() > 0) {
                    btnLogin.setTextColor(getResources().getColor(R.color.white));
                    btnLogin.setEnabled(true);
                }
            }
        };
        etPhone.setOnClickListener(inputClickListener);
        etPassword.setOnClickListener(inputClickListener);
        rlContainer.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // While the forgot-password dialog is open, keyboard changes belong to the dialog,
                // so the login keyboard must not be brought back.
                if (mForgetPsDialog != null && mForgetPsDialog.isShowing()) {
                    return;
                }
                // state 为 0 时切回自定义键盘
                if (state == KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE) {
                    // Making the field unfocusable again stops the system keyboard from reopening
                    // on touch, so input goes back through the custom keyboard.
                    focusEditText.setFocusable(false);
                    focusEditText.setFocusableInTouchMode(false);
                    loginKeyboardView.setVisibility(View.VISIBLE);
                    loginKeyboardView.setBuffer(focusEditText.getText().toString());
                }
            }
        });
    }

    /**
     * Creates the forgot-password dialog once, as non-cancelable. The custom keyboard is hidden
     * while the dialog is shown and shown again when it is dismissed.
     */
    private void toForgetPassword() {
        if (mForgetPsDialog == null) {
            mForgetPsDialog = new ForgetPasswordDialog(getActivity());
            mForgetPsDialog.setCancelable(false);
            mForgetPsDialog.setOnDismissListener(new ForgetPasswordDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loginKeyboardView.setVisibility(View.VISIBLE);
                }
            });
        }
        if (!mForgetPsDialog.isShowing()) {
            loginKeyboardView.setVisibility(View.GONE);
            mForgetPsDialog.show();
        }
    }

    private void scanLogin(int type) {
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("type", type);
        RouterHelper.navigation(getActivity(), "/login/scan", bundle);
    }

    /**
     * Builds the login component on the shared API component and injects this fragment.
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
        // Requests the country list at startup so the picker data and the phone pattern for the
        // saved country are ready.
        mPresenter.requestListCountry();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public String getCountryCode() {
        return tvCountryCode.getText().toString().trim();
    }

    /**
     * Saves the phone number to the config service, then routes on the login type. Type 1 passes
     * the normal and lost shop lists as JSON to the shop selection screen; any other type opens
     * the offline route with view 4, type 4 and intent 5. After routing it updates the saved
     * history and finishes the host activity.
     */
    @Override
    public void loginSuccess(Integer loginType, List<ShopEntity> normalShops, List<ShopEntity> loseShops) {
        KdsServiceManager.getConfigService().setPhone(etPhone.getText().toString());
        Map<String, Object> bundle = new HashMap<>();
        if (loginType == 1) {
            bundle.put("normal", GsonUtils.gson().toJson(normalShops));
            bundle.put("lose", GsonUtils.gson().toJson(loseShops));
            RouterHelper.navigation(getActivity(), "/main/selectshop", bundle);
        } else {
            bundle.put("view", 4);
            bundle.put("type", 4);
            bundle.put("intent", 5);
            RouterHelper.navigation(getActivity(), "/login/offline", bundle);
        }
        String phone = etPhone.getText().toString();
        // Moves a number that is already present to the front instead of listing it twice. For
        // example, logging in with B on [A,B,C] gives [B,A,C].
        if (historyMobileList.contains(phone)) {
            historyMobileList.remove(phone);
        }
        historyMobileList.add(0, phone);
        // Keeps only the three most recent numbers: logging in with D on [A,B,C] gives [D,A,B,C],
        // which is cut to [D,A,B].
        if (historyMobileList.size() > 3) {
            historyMobileList = historyMobileList.subList(0, 3);
        }
        String history = "";
        for (String mobile : historyMobileList) {
            history += mobile + ",";
        }
        // The list always holds at least the current number, so the joined string ends with a
        // comma to strip. For example, "D,A,B," is saved as "D,A,B".
        history = history.substring(0, history.length() - 1);
        SPUtils.put(getContext(), HISTORY_MOBILE, history);
        getActivity().finish();

    }

    /**
     * Creates the country picker once. Choosing an item shows the code, switches mCurRegx to that
     * country's pattern and saves the code for the next launch.
     */
    private void initDialog() {
        if (mCountryCodePickerDialog == null) {
            mCountryCodePickerDialog = new DataPickerDialog(getActivity());
            mCountryCodePickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                @Override
                public void onItemSelected(String key, String value, int index) {
                    tvCountryCode.setText(value);
                    mCurRegx = mRegxListMap.get(value);
                    SPUtils.put(getActivity(), COUNTRY_CODE, value);
                }
            });
        }
    }

    private void showCountryCodeDialog() {
        // Does nothing until initDialog has run, which happens only after a successful country
        // list load, and does nothing while the picker is already open.
        if (mCountryCodePickerDialog == null || mCountryCodePickerDialog.isShowing()) {
            return;
        }
        mCountryCodePickerDialog.setTitle(getString(R.string.login_choose_country_code));
        mCountryCodePickerDialog.setData(countryCodeEntities, "country_code", tvCountryCode.getText().toString());
        mCountryCodePickerDialog.show();
    }

    @Override
    public void onListCountryCodeSuccess(List<CountryCodeEntity> list) {
        if (mRegxListMap == null) {
            mRegxListMap = new HashMap<>();
        }
        if (countryCodeEntities == null) {
            countryCodeEntities = new ArrayList<>();
        }
        // The code list is rebuilt on each load, but the pattern map is not cleared, so a code
        // repeated in a later load overwrites its earlier pattern.
        countryCodeEntities.clear();
        for (CountryCodeEntity item : list) {
            countryCodeEntities.add(item.getCountryCode());
            mRegxListMap.put(item.getCountryCode(), item.getCheckPattern());
        }
        // Order matters: the map must be filled before initCountryCodeView looks up the pattern
        // for the restored code.
        initDialog();
        initCountryCodeView();
    }

    private void initCountryCodeView() {
        //初始化国家编码
        String countryCode = (String) SPUtils.get(getActivity(), COUNTRY_CODE, tvCountryCode.getText().toString());
        mCurRegx = mRegxListMap.get(countryCode);
        tvCountryCode.setText(countryCode);
    }

    // 切换当前输入框
    void switchEditTextTo(EditText editText) {
        // Only a real change between the two fields takes effect; clicking the already-focused
        // field leaves the highlight and buffer unchanged. On a switch, the new field gets the
        // full highlight, the old one the half one, and the keyboard buffer is reloaded from the
        // new field's text.
        if (editText.equals(etPassword) && focusEditText.equals(etPhone)) {
            ((ViewGroup) etPhone.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etPassword.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etPassword;
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        } else if (editText.equals(etPhone) && focusEditText.equals(etPassword)) {
            ((ViewGroup) etPassword.getParent()).setBackgroundResource(R.drawable.common_half_white_trans_bg);
            ((ViewGroup) etPhone.getParent()).setBackgroundResource(R.drawable.common_all_white_trans_bg);
            focusEditText = etPhone;
            loginKeyboardView.setBuffer(focusEditText.getText().toString());
        }
    }

    private LoginKeyBoardCallBack keyBoardCallBack = new LoginKeyBoardCallBack() {
        @Override
        public void onInputSymbol() {
            loginKeyboardView.setVisibility(View.GONE);
            focusEditText.setFocusable(true);
            focusEditText.setFocusableInTouchMode(true);
            focusEditText.requestFocus();
            focusEditText.setSelection(focusEditText.length());
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onConfirm(String str) {
            // Confirm on the phone field moves input to the password field; confirm on the
            // password field has no effect here.
            if (etPhone.equals(focusEditText)) {
                switchEditTextTo(etPassword);
            }
        }

        @Override
        public void onChange(String str) {
            if (focusEditText != null) {
                // The keyboard sends its whole buffer, so the field text is replaced rather than
                // appended to. Writing to the phone field also fires mTextWatcher, which updates
                // the login button.
                focusEditText.setText(str);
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
            // The login button is enabled only while the phone field has text, with white text
            // when enabled and the trans_0 color when disabled.
            if (etPhone.getText().length() > 0) {
                btnLogin.setTextColor(getResources().getColor(R.color.white));
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setTextColor(getResources().getColor(R.color.trans_0));
                btnLogin.setEnabled(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher from the phone field before the reference is dropped.
        if (etPhone != null) {
            etPhone.removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = null;
    }
}
