/*
 * Screen that binds a phone number to the third-party account whose id and type arrive as Intent
 * extras. At start it asks the presenter for country codes and caches them in cacheCode. getMatch
 * uses them to pick the regex that checks the phone number before a code request or a bind.
 * Tapping the country label swaps the code row for a country list, and picking an entry swaps it
 * back. After a code is sent, a Handler runnable counts down from 60 seconds, and no new code can
 * be requested until it ends. Results come back as loginSuccess, which routes to shop selection or
 * data setup, or loginFail, which routes back to login.
 */
package com.elnolin.kds.module.phone.login.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.login.adapter.AboutLoginAdapter;
import com.elnolin.kds.module.phone.login.contract.BindingMemberContract;
import com.elnolin.kds.module.phone.login.presenter.BindingMemberPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BindingMemerActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<BindingMemberPresenter>, BindingMemberContract.View, AboutLoginAdapter.ItemClickLiStener {
    /**
     * Key used with SPUtils.get in initData to read a stored country code.
     */
    private static final String COUNTRY_CODE = "COUNTRY_CODE";
    @Inject
    BindingMemberPresenter presenter;
    private TextView tvTimer, tvCountry;
    /**
     * Seconds left in the countdown. Code requests are accepted only while it is below 1.
     */
    private int timer = 0;
    private RecyclerView rlCountry;
    private NavigationBar navigationBar;
    private AutoCompleteTextView tvPhone;
    private AutoCompleteTextView tvCode;
    private Button btnBind;
    private Handler handler;
    private LinearLayout llCode;
    private View vPhone;
    private AboutLoginAdapter adapter;
    private List<CountryCodeEntity> cacheCode = new ArrayList<>();
    /**
     * Runs once per second. With timer at 2 it shows "2s" and drops to 1, then schedules itself
     * again. On the next run it sets "1s", drops to 0 and at once replaces the label with the
     * get-verification text. So "1s" never stays on screen.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvTimer.setText(timer + "s");
            timer--;
            if (timer < 1) {
                tvTimer.setText(getBaseContext().getResources().getString(R.string.phone_get_verification));
            } else {
                startTimer();
            }
        }
    };
    private String thirdPartyId;
    private String thirdPartyType;

    /**
     * Posts the runnable once, 1000 ms later. The runnable keeps the countdown going by calling
     * this again.
     */
    private void startTimer() {
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_binding_member_activity;
    }

    @Override
    public void initVariables() {
        // Country codes are requested at startup so the cache is usually filled before the first
        // check. Until it is, getMatch uses its default pattern.
        presenter.getCountryCode();
        handler = new Handler();
        Intent intent = getIntent();
        thirdPartyId = intent.getStringExtra("thirdPartyId");
        // thirdPartyType is later parsed with Integer.parseInt. If the extra is missing or not
        // numeric, bindMember throws NumberFormatException.
        thirdPartyType = intent.getStringExtra("thirdPartyType");
    }

    @Override
    public void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.tv_bind_title);
        tvTimer = (TextView) findViewById(R.id.tvTimer);
        tvPhone = (AutoCompleteTextView) findViewById(R.id.etPhoneNumber);
        tvCode = (AutoCompleteTextView) findViewById(R.id.etVerificationCode);
        tvCountry = (TextView) findViewById(R.id.tvCountryCode);
        btnBind = (Button) findViewById(R.id.btn_bind);
        rlCountry = (RecyclerView) findViewById(R.id.rc_bind_member);
        llCode = (LinearLayout) findViewById(R.id.ll_code_container);
        vPhone = findViewById(R.id.view_phone);
        navigationBar.setCenterTitle(getString(R.string.phone_bind_phone));
        navigationBar.setLeftTitleWithIcon(getString(R.string.back), R.drawable.ic_back_phone);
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

                // Opens the country list when it is not visible and closes it otherwise.
                dealCountryCode(rlCountry.getVisibility() != View.VISIBLE);
            }
        });
        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMember();
            }
        });
    }

    private void bindMember() {
        String countryCode = tvCountry.getText().toString();
        String phone = tvPhone.getText().toString();
        // The phone number is checked against the pattern for whatever country code the label
        // currently shows.
        if (EmptyUtils.isEmpty(phone) || !ValidateUtil.verifyPhoneNo(phone, getMatch(countryCode))) {
            ToastUtils.showShortSafeError(getString(R.string.phone_number_error));
            return;
        }
        String verifyCode = tvCode.getText().toString();
        if (EmptyUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortSafeError(R.string.phone_verification_null);
            return;
        }
        // Reached only after the phone number matches the pattern and the verification code is not
        // empty.
        presenter.bindMember(Integer.parseInt(thirdPartyType), thirdPartyId, countryCode, phone, verifyCode);
    }

    @Override
    public void initInject() {
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        // If nothing is stored under the key, the label keeps the text it got from the layout.
        String countryCode = (String) SPUtils.get(this, COUNTRY_CODE, tvCountry.getText().toString());
        tvCountry.setText(countryCode);
        // The adapter starts empty. dealCountryCode refills it from cacheCode each time the list
        // opens.
        adapter = new AboutLoginAdapter(this, new ArrayList<String>(), this);
        rlCountry.setLayoutManager(new LinearLayoutManager(this));
        rlCountry.setAdapter(adapter);
    }

    @Override
    public BindingMemberPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getCountrySuc(List<CountryCodeEntity> data) {
        // Each response replaces the whole cache instead of adding to it.
        cacheCode.clear();
        cacheCode.addAll(data);
    }

    @Override
    public void sendSuc() {
        // The first tick fires one second after this call.
        timer = 60;
        startTimer();
    }

    @Override
    public void loginSuccess(int status, List<ShopEntity> normalList, List<ShopEntity> disableShops, String token) {
        // For status 1, both shop lists go into the route as JSON strings, together with the
        // status and token. Any other status goes to the data-setup route. The activity finishes
        // in both cases.
        if (status == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("normal", GsonUtils.gson().toJson(normalList));
            map.put("lose", GsonUtils.gson().toJson(disableShops));
            map.put("status", status);
            map.put("token", token);
            RouterHelper.navigation(this, "/phone/selectshop", map);
        } else {
            RouterHelper.navigation("/phone/initData");
        }
        finish();
    }

    @Override
    public void loginFail() {
        RouterHelper.navigation("/phone/login");
        finish();
    }

    public void invoke() {
        // Taps during a countdown are ignored, with no message shown.
        if (timer < 1) {
            String countryCode = tvCountry.getText().toString();
            String phone = tvPhone.getText().toString();
            if (EmptyUtils.isEmpty(phone) || !ValidateUtil.verifyPhoneNo(phone, getMatch(countryCode))) {
                ToastUtils.showShortSafeError(getString(R.string.phone_number_error));
                return;
            }
            presenter.getCode(phone, countryCode);
        }
    }

    /**
     * If the cache is empty, this only starts an asynchronous fetch, so the current call still
     * finds no match. An unknown or uncached code falls back to the default regex, which
     * "12345678901" matches (a 1 followed by ten digits).
     */
    private String getMatch(String countryCode) {
        if (EmptyUtils.isEmpty(cacheCode)) {
            presenter.getCountryCode();
        }
        for (CountryCodeEntity entity : cacheCode) {
            if (countryCode.equals(entity.getCountryCode())) {
                return entity.getCheckPattern();
            }

        }
        return "^1[0-9]{10}$";//默认规则
    }

    /**
     * The list takes the place of the verification-code row and the phone divider. Closing it
     * shows both again.
     */
    private void dealCountryCode(boolean isSelect) {
        if (isSelect) {
            rlCountry.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
            vPhone.setVisibility(View.GONE);
            adapter.reLoadData(getCountrys());
        } else {
            rlCountry.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            vPhone.setVisibility(View.VISIBLE);
        }
    }

    private List<String> getCountrys() {
        List<String> list = new ArrayList<>();
        for (CountryCodeEntity entity : cacheCode) {
            list.add(entity.getCountryCode());
        }
        return list;
    }

    /**
     * Called by the adapter when a country entry is tapped. It shows the chosen code and closes
     * the list.
     */
    @Override
    public void select(String str) {
        tvCountry.setText(str);
        dealCountryCode(false);
    }
}
