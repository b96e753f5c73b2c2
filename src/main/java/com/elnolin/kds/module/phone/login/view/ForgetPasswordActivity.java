/*
 * Runs a forgotten-password screen: the user picks a country code from a list, enters a phone
 * number, requests a verification code and submits a new password through the injected presenter.
 * Country codes come back from the presenter into getCountrySuc and are cached, both to fill the
 * picker and to supply the regex each phone number is checked against. A code request that
 * succeeds starts a one-second Handler countdown that blocks further requests until it ends. The
 * presenter is set by initInject, and initVariables already calls it, so injection has to happen
 * before initVariables.
 */
package com.elnolin.kds.module.phone.login.view;

import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.login.adapter.AboutLoginAdapter;
import com.elnolin.kds.module.phone.login.contract.ForgetPasswordContract;
import com.elnolin.kds.module.phone.login.presenter.ForgetPasswordPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForgetPasswordActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<ForgetPasswordPresenter>, ForgetPasswordContract.View, AboutLoginAdapter.ItemClickLiStener {

    /**
     * Preferences key read in initData to restore the country code; its value is shown as the
     * initial country.
     */
    private static final String COUNTRY_CODE = "COUNTRY_CODE";
    @Inject
     ForgetPasswordPresenter presenter;
    /**
     * Seconds left in the resend countdown; any value below 1 means idle, which is what lets
     * invoke send a new request.
     */
    private int timer = 0;
    private ImageView ivPassword;
    private EditText etPassword;
    private AutoCompleteTextView tvPhone;
    private AutoCompleteTextView tvCode;
    private TextView tvBack;
    private TextView tvTimer;
    private TextView tvCountry;
    private Button btnFind;
    private RecyclerView rlCountry;
    private List<CountryCodeEntity> cacheCode = new ArrayList<>();
    private AboutLoginAdapter adapter;
    private LinearLayout llCode;
    private LinearLayout llPassword;
    private View vPhone;
    private View vCode;
    private Handler handler;

    /**
     * Shows the current count, then decrements it. From 60 it shows 60s down to 1s, and on the
     * tick where the count reaches 0 it shows the request-code label and stops reposting itself.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvTimer.setText(timer + "s");
            timer--;
            if(timer<1){
                tvTimer.setText(getBaseContext().getResources().getString(R.string.phone_get_verification));
                return;
            }
            startTimer();
        }
    };

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_forget_password_activity;
    }

    @Override
    public void initVariables() {
        // Uses the injected presenter, so initInject must already have run.
        presenter.getCountryCode();
        handler = new Handler();
    }

    @Override
    public void initViews() {
        ivPassword = (ImageView) findViewById(R.id.ivShowPassword);
        etPassword = (EditText) findViewById(R.id.etNewPassword);
        tvPhone = (AutoCompleteTextView) findViewById(R.id.etPhoneNumber);
        tvCode = (AutoCompleteTextView) findViewById(R.id.etVerificationCode);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTimer = (TextView) findViewById(R.id.tvTimer);
        tvCountry = (TextView)findViewById(R.id.tvCountryCode);
        btnFind = (Button)findViewById(R.id.btnConfirm);
        rlCountry = (RecyclerView)findViewById(R.id.rc_about_login);
        llCode = (LinearLayout)findViewById(R.id.ll_code_container);
        llPassword = (LinearLayout)findViewById(R.id.ll_password_container);
        vPhone = findViewById(R.id.view_phone);
        vCode = findViewById(R.id.view_code);
    }

    @Override
    public void initEvents() {
        tvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoke();
            }
        });

        tvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same label toggles the picker: it opens when the list is hidden and closes
                // when it is visible.
                dealCountryCode(rlCountry.getVisibility() != View.VISIBLE);
            }
        });

        ivPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordStatus();
            }
        });

        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPassword();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks in a fixed order (phone against the pattern for the selected country, then the code,
     * then the password) and shows only the first failure. The password goes through
     * MD5Utils.encode before it reaches the presenter.
     */
    private void editPassword() {
        String country = tvCountry.getText().toString();
        String phone = tvPhone.getText().toString();
        if (!EmptyUtils.isEmpty(phone) && ValidateUtil.verifyPhoneNo(phone, getMatch(country))) {
            String code = tvCode.getText().toString();
            if (EmptyUtils.isEmpty(code)) {
                ToastUtils.showShortSafeError(R.string.phone_verification_null);
                return;
            }
            String password = etPassword.getText().toString();
            if (EmptyUtils.isEmpty(password)) {
                ToastUtils.showShortSafeError(R.string.phone_input_password);
                return;
            }
            presenter.resetPassword(country, phone, code, MD5Utils.encode(password));
        }else{
            ToastUtils.showShortSafeError(getString(R.string.phone_number_error));
        }
    }

    /**
     * The icon's selected state records whether the password is shown, so each tap switches both
     * the icon and the transformation.
     */
    private void passwordStatus() {
        if (ivPassword.isSelected()) {
            //隐藏
            ivPassword.setSelected(false);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            //显示
            ivPassword.setSelected(true);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the transformation changes.
        etPassword.setSelection(etPassword.getText().length());
    }

    /**
     * The list and the form rows swap visibility so only one is shown at a time. Each time the
     * list opens, it is refilled from the current cache.
     */
    private void dealCountryCode(boolean show) {
        if (show) {
            rlCountry.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            llCode.setVisibility(View.GONE);
            vCode.setVisibility(View.GONE);
            vPhone.setVisibility(View.GONE);
            adapter.reLoadData(getCountrys());
        } else {
            rlCountry.setVisibility(View.GONE);
            llPassword.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.VISIBLE);
            vCode.setVisibility(View.VISIBLE);
            vPhone.setVisibility(View.VISIBLE);
        }
    }

    private List<String> getCountrys() {
        List<String> countrys = new ArrayList<>();
        for(CountryCodeEntity entity:cacheCode){
            countrys.add(entity.getCountryCode());
        }
        return countrys;
    }

    /**
     * If the cache is still empty, a fresh fetch is requested, but this call still searches the
     * current cache. A country with no entry falls back to the default pattern, which accepts 11
     * digits starting with 1.
     */
    private String getMatch(String code) {
        if (EmptyUtils.isEmpty(cacheCode)) {
            presenter.getCountryCode();
        }
        for (CountryCodeEntity entity : cacheCode) {
            if (code.equals(entity.getCountryCode())) {
                return entity.getCheckPattern();
            }
        }
        return "^1[0-9]{10}$";
    }

    private void startTimer(){
        // Each tick reposts the same runnable one second later; the runnable decides when to stop.
        handler.postDelayed(runnable,1000);
    }

    @Override
    public void initInject() {
        DaggerPhoneComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // The text already in the view is the default when nothing is stored under the key.
        String tag = (String) SPUtils.get(this, COUNTRY_CODE,tvCountry.getText().toString());
        tvCountry.setText(tag);
        // Starts empty; dealCountryCode fills the list when the picker opens.
        adapter = new AboutLoginAdapter(this, new ArrayList<String>(),this);
        rlCountry.setLayoutManager(new LinearLayoutManager(this));
        rlCountry.setAdapter(adapter);
        ivPassword.setSelected(false);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public ForgetPasswordPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getCountrySuc(List<CountryCodeEntity> entitys){
        // Replaces, rather than appends to, the cache that getMatch and getCountrys read.
        cacheCode.clear();
        cacheCode.addAll(entitys);
    }

    @Override
    public void sendSuc() {
        // Together with the runnable, gives a display of 60s down to 1s before requests are
        // allowed again.
        timer = 60;
        startTimer();
    }

    @Override
    public void findSuc() {
        finish();
    }

    public void invoke() {
        // Does nothing while a countdown is running, so taps during the countdown send no
        // duplicate requests.
        if(timer<1){
            String country = tvCountry.getText().toString();
            String phone = tvPhone.getText().toString();
            if (!EmptyUtils.isEmpty(phone) && ValidateUtil.verifyPhoneNo(phone, getMatch(country))) {
                // The argument order here (phone, then country) differs from resetPassword, which
                // takes the country first.
                presenter.getCode(phone,country);
            }else{
                ToastUtils.showShortSafeError(getString(R.string.phone_number_error));
            }
        }
    }

    @Override
    public void select(String code) {
        tvCountry.setText(code);
        dealCountryCode(false);
    }
}
