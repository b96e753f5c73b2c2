/*
 * Phone-number login screen: it collects a phone number, country code and password, checks the
 * number against a per-country pattern and hands the login to the injected presenter. The
 * presenter answers through loginSuccess, getCountryCodeSuc, getThreeCodeSuc and bindPhone. One
 * RecyclerView serves two pickers, saved phone numbers and country codes. isPhone decides which
 * one select() fills, and status and isCountryStatus track which list is open; while a list shows,
 * the password row and login button are hidden. WeChat login goes straight to the WeChat SDK,
 * while Alipay login first fetches a code from the presenter, runs the SDK on a worker thread and
 * returns through MyHandler.
 */
package com.elnolin.kds.module.phone.login.view;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AuthTask;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.AuthEntity;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.login.adapter.AboutLoginAdapter;
import com.elnolin.kds.module.phone.login.contract.PhoneLoginContract;
import com.elnolin.kds.module.phone.login.presenter.PhoneLoginPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PhoneLoginActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<PhoneLoginPresenter>,
        PhoneLoginContract.View, AboutLoginAdapter.ItemClickLiStener {

    /**
     * Shared-preferences key read in initData to restore the country code; the text already in
     * tvCountry is the fallback.
     */
    private static final String COUNTRY_CODE = "COUNTRY_CODE";
    private EditText etPhone;
    private EditText etPassword;
    private TextView tvCountry;
    private Button btnLogin;
    private IWXAPI mWxApi;

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private ImageView ivShowPassword;
    private TextView tvForget;
    private TextView tvWx;
    private TextView tvZfb;
    private TextView tvVersion;
    private RecyclerView recyclerView;
    private LinearLayout llPassword;
    private AboutLoginAdapter adapter;
    private ImageView ivEditPhone;

    /**
     * Set through PhoneLoginActivity_MembersInjector during initInject; it must be set before
     * initVariables or any click handler uses it.
     */
    @Inject
    PhoneLoginPresenter phoneLoginPresenter;
    /**
     * True when the shared list holds saved phone numbers, false when it holds country codes;
     * select() uses it to decide whether the picked item goes into etPhone or tvCountry.
     */
    private boolean isPhone;
    /**
     * Country entries from the presenter, replaced wholesale in getCountryCodeSuc; they supply
     * both the country picker items and the per-country phone patterns used by getMatch.
     */
    private List<CountryCodeEntity> cacheCode = new ArrayList<>();
    /**
     * Whether the country list is open, so that a second tap on tvCountry closes it.
     */
    private boolean isCountryStatus = false;
    /**
     * State of ivEditPhone. 0 means the field has text and the icon clears it, 2 means the
     * saved-phone list is open and 1 means it was collapsed; editPhoneStatus switches on it. It
     * starts at 0, so a tap before any list has shown clears the field.
     */
    private int status;
    /**
     * Arms the saved-phone prompt for the next focus gain; focusStatus clears it and onResume
     * re-arms it.
     */
    private boolean isFirst = true;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_login_activity;
    }

    @Override
    public void initVariables() {
        // Country codes are requested up front because both the country picker and login
        // validation read cacheCode.
        phoneLoginPresenter.getCountryCode();
    }

    @Override
    public void initViews() {
        ivEditPhone = findViewById(R.id.iv_edit_phone);
        ivShowPassword = findViewById(R.id.ivShowPassword);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_input_password);
        tvCountry = findViewById(R.id.tv_country_code);
        tvForget = findViewById(R.id.tv_forget_password);
        tvWx = findViewById(R.id.tv_wx);
        tvZfb = findViewById(R.id.tv_zfb);
        tvVersion = findViewById(R.id.tv_version);
        btnLogin = findViewById(R.id.btn_login);
        recyclerView = findViewById(R.id.rc_about_login);
        llPassword = findViewById(R.id.ll_password_container);
    }


    @Override
    public void initEvents() {

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();

            }
        });
        tvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryStatus();
            }
        });
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordStatus();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dealClear();
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusStatus(hasFocus);
            }
        });
        ivEditPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhoneStatus();
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.navigation("/phone/forget/password");
            }
        });
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWx();

            }
        });
        tvZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneLoginPresenter.getThreeLoginCode(2);
            }
        });

    }

    /**
     * The WeChat API is created and registered once, then reused. If the WeChat app is missing, a
     * toast is shown and no request goes out; the auth response is not handled in this class.
     */
    private void startWx() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            mWxApi.registerApp(WX_APP_ID);
        }
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtils.showShortSafeInfo(R.string.phone_no_install);
            return;
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.elnolin.kds";
        mWxApi.sendReq(req);
    }

    /**
     * Tapping ivEditPhone toggles the saved-phone list between open (2) and closed (1), and does
     * nothing while the list belongs to the country picker. In state 0 it clears the phone field,
     * which fires dealClear and hides the icon.
     */
    private void editPhoneStatus() {
        if (status == 1) {
            if (!isPhone) {
                return;
            }
            status = 2;
            ivEditPhone.setBackground(getResources().getDrawable(R.drawable.ic_phone_open));
            recyclerView.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            // The list is refilled from the config service each time it opens, since the country
            // picker may have replaced its items.
            adapter.reLoadData(KdsServiceManager.getConfigService().getPhones());
        } else if (status == 2) {
            if (!isPhone) {
                return;
            }
            status = 1;
            ivEditPhone.setBackground(getResources().getDrawable(R.drawable.ic_phone_close));
            recyclerView.setVisibility(View.GONE);
            llPassword.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            etPhone.setText("");
        }

    }

    /**
     * On the first focus gain after isFirst is armed, saved phones are offered: a single number is
     * filled straight in, while several open the list in state 2. Any other call, including focus
     * loss and the reset from onResume, collapses the list and restores the password row.
     */
    private void focusStatus(boolean hasFocus) {

        if (isFirst && hasFocus) {
            isFirst = false;
            List<String> phones = KdsServiceManager.getConfigService().getPhones();
            if (EmptyUtils.isNotEmpty(phones)) {
                if (phones.size() == 1) {
                    // setText fires the TextWatcher, so dealClear then shows the clear icon and
                    // sets status to 0.
                    etPhone.setText(phones.get(0));
                } else {
                    status = 2;
                    isPhone = true;
                    ivEditPhone.setVisibility(View.VISIBLE);
                    ivEditPhone.setBackground(getResources().getDrawable(R.drawable.ic_phone_open));
                    recyclerView.setVisibility(View.VISIBLE);
                    llPassword.setVisibility(View.GONE);
                    btnLogin.setVisibility(View.GONE);
                    adapter.reLoadData(phones);
                }
            }
        } else {
            if (EmptyUtils.isEmpty(etPhone.getText().toString())) {
                ivEditPhone.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.GONE);
            llPassword.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs after every edit of the phone field. Non-empty text turns ivEditPhone into a clear
     * button (status 0), and if the saved-phone list was showing, it closes so that typing returns
     * to the normal form.
     */
    private void dealClear() {
        if (EmptyUtils.isNotEmpty(etPhone.getText().toString())) {
            status = 0;
            ivEditPhone.setVisibility(View.VISIBLE);
            ivEditPhone.setBackground(getResources().getDrawable(R.drawable.ic_clear_phone));
            if (isPhone) {
                recyclerView.setVisibility(View.GONE);
                llPassword.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.VISIBLE);
            }
        } else {
            ivEditPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the validation regex for the given country code in cacheCode. If the cache is
     * empty, the presenter is asked to reload it, but this call still walks the empty list and
     * falls back to the default pattern. That pattern accepts an 11-digit number starting with 1,
     * e.g. 13800000000; an unknown code gets the same fallback.
     */
    private String getMatch(String countryCode) {
        if (EmptyUtils.isEmpty(cacheCode)) {
            phoneLoginPresenter.getCountryCode();
        }
        for (CountryCodeEntity code : cacheCode) {
            if (countryCode.equals(code.getCountryCode())) {
                return code.getCheckPattern();
            }
        }
        return "^1[0-9]{10}$";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If focus was not consumed since the last arm, the layout is reset to its collapsed form;
        // otherwise isFirst is re-armed so the saved-phone prompt shows again on the next focus
        // gain.
        if (isFirst) {
            focusStatus(false);
        } else {
            isFirst = true;
        }
    }

    /**
     * The eye icon's selected state records whether the password is currently shown.
     */
    private void passwordStatus() {
        if (ivShowPassword.isSelected()) {
            ivShowPassword.setSelected(false);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ivShowPassword.setSelected(true);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the text.
        etPassword.setSelection(etPassword.getText().length());
    }

    /**
     * Opens the country list when it is closed or when the list currently shows saved phones; a
     * second tap while countries are shown closes it. Setting isPhone to false routes the next
     * select() to tvCountry.
     */
    private void countryStatus() {
        if (isPhone || !isCountryStatus) {
            isCountryStatus = true;
            isPhone = false;
            recyclerView.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            adapter.reLoadData(getCountrys());
            if (EmptyUtils.isEmpty(etPhone.getText().toString())) {
                ivEditPhone.setVisibility(View.GONE);
            }
        } else {
            isCountryStatus = false;
            recyclerView.setVisibility(View.GONE);
            llPassword.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the code strings are shown in the picker, in the order the presenter delivered them.
     */
    private List<String> getCountrys() {
        List<String> list = new ArrayList<>();
        for (CountryCodeEntity codeEntity : cacheCode) {
            list.add(codeEntity.getCountryCode());
        }
        return list;
    }

    /**
     * The phone number must be non-empty and match its country's pattern, then the password must
     * be non-empty; the first failure shows a toast and stops. The password is passed to the
     * presenter through MD5Utils.encode, not as typed.
     */
    private void checkLogin() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String countryCode = tvCountry.getText().toString();
        if (EmptyUtils.isEmpty(phone) || !ValidateUtil.verifyPhoneNo(phone, getMatch(countryCode))) {
            ToastUtils.showShortSafeError(getString(R.string.phone_number_error));
            return;
        }
        if (EmptyUtils.isEmpty(password)) {
            ToastUtils.showShortSafeError(R.string.phone_no_psw);
            return;
        }
        phoneLoginPresenter.login(phone, MD5Utils.encode(password), countryCode);
    }


    @Override
    public void initInject() {
        DaggerPhoneComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }


    @Override
    public void initData() {
        tvVersion.setText("V" + AppUtils.getAppVersionName());
        // The adapter starts empty and is filled by reLoadData whenever a picker opens; this
        // activity is its click listener.
        adapter = new AboutLoginAdapter(this, new ArrayList<String>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Restores the country code saved under COUNTRY_CODE; if none was saved, the layout's
        // initial text comes back and is kept.
        String countryCode = (String) SPUtils.get(this, COUNTRY_CODE, tvCountry.getText().toString());
        tvCountry.setText(countryCode);

    }

    @Override
    public PhoneLoginPresenter getPresenter() {
        return phoneLoginPresenter;
    }

    @Override
    public void getCountryCodeSuc(List<CountryCodeEntity> country) {
        // Replaces rather than appends, so repeated requests from getMatch do not duplicate
        // entries.
        cacheCode.clear();
        cacheCode.addAll(country);
    }

    /**
     * Stores the typed phone number in the config service before leaving. The status parameter
     * shadows the field of the same name. Status 1 opens shop selection with both shop lists
     * serialised to JSON, plus the token and path 2; any other value goes straight to data
     * initialisation. The activity finishes in both cases.
     */
    @Override
    public void loginSuccess(Integer status, List<ShopEntity> normalShop, List<ShopEntity> loseShop,
                             String accessTokenCode) {
        KdsServiceManager.getConfigService().setPhone(etPhone.getText().toString());
        if (status == 1) { //门店选择
            Map<String, Object> map = new HashMap<>();
            map.put("normal", GsonUtils.gson().toJson(normalShop));
            map.put("lose", GsonUtils.gson().toJson(loseShop));
            map.put("status", status);
            map.put("token", accessTokenCode);
            map.put("path", 2);
            RouterHelper.navigation(this, "/phone/selectshop", map);
        } else {
            RouterHelper.navigation("/phone/initData");
        }
        finish();

    }


    /**
     * The Alipay button requests type 2 and type 1 is ignored here, so every other type starts
     * Alipay authorisation with the returned code.
     */
    @Override
    public void getThreeCodeSuc(int type, String code) {
        if (type != 1) {
            startzfb(code);
        }
    }

    /**
     * Shown when a third-party account needs a phone bound. The dialog's single action, at
     * position 0, opens the bind-phone screen with the third-party id and type; cancel does
     * nothing. The isFinishing check keeps the dialog off a closing activity.
     */
    @Override
    public void bindPhone(final String thirdPartyType, final String thirdPartyId, String smsMobile) {
        if (isFinishing()) {
            return;
        }

        new MPAlertDialog(this, getString(R.string.phone_bind_agreenmnet), smsMobile, getString(R.string.cancel), new String[]{getString(R.string.phone_agree_bind)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("thirdPartyId", thirdPartyId);
                    map.put("thirdPartyType", thirdPartyType);
                    RouterHelper.navigation(PhoneLoginActivity.this, "/phone/bind/phone", map);
                }
            }
        }).show();
    }


    /**
     * Message code that MyHandler accepts; any other code is treated as a failed authorisation.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * authV2 returns its result map only when authorisation ends, so it runs on a new thread and
     * posts the map back through handler. The handler is created on the thread calling startzfb
     * and handles the message there. Both the handler and the AuthTask are created once and
     * reused.
     */
    private void startzfb(final String data) {
        if (handler == null) {
            handler = new MyHandler();
        }
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                if (authTask == null) {
                    authTask = new AuthTask(PhoneLoginActivity.this);
                }
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(data, true);
                Log.i("PhoneLoginActivity", String.valueOf(result.get("resultStatus")));
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private AuthTask authTask;

    private MyHandler handler;

    /**
     * Item click from the shared list: the chosen entry goes to the phone field when the list
     * holds saved phones, otherwise to the country code, and the normal form is restored.
     */
    @Override
    public void select(String country) {
        if (isPhone) {
            etPhone.setText(country);
        } else {
            tvCountry.setText(country);
        }
        recyclerView.setVisibility(View.GONE);
        llPassword.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the Alipay result on the handler's thread. Results arriving after the activity
     * started finishing are dropped. Only a resultStatus equal to "9000" passes the auth code to
     * the presenter's zfbLogin; anything else shows a failure toast.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            if (msg.what == SDK_AUTH_FLAG) {
                AuthEntity authResult = new AuthEntity((Map<String, String>) msg.obj, true);
                if (EmptyUtils.isNotEmpty(authResult) && authResult.getResultStatus().equals("9000")) {
                    phoneLoginPresenter.zfbLogin(authResult.getAuthCode());
                } else {
                    ToastUtils.showShortSafeError(R.string.phone_authentication_fail);
                }
            } else {
                ToastUtils.showShortSafeError(R.string.phone_authentication_fail);
            }
        }
    }
}
