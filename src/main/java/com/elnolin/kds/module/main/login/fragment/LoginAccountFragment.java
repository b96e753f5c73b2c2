/*
 * Shows the phone and password form, checks the input locally and hands valid credentials to
 * LoginAccountPresenter. ButterKnife binds the views in onCreateView and releases them in
 * onDestroy. The presenter is created earlier, in onCreate, so it exists before any click. On
 * success the presenter calls onPhoneLoginSuccess, which starts push and moves to mode selection.
 * A text watcher and a toggle keep the clear-phone and show-password icons in step with the
 * fields.
 */
package com.elnolin.kds.module.main.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.push.IPushService;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.login.LoginContract;
import com.elnolin.kds.module.main.mode.SelectModeActivity;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.VerifyUtils;

import es.dmoral.toasty.Toasty;

public class LoginAccountFragment extends BaseFragment implements LoginContract.AccountView {

    @BindView(R2.id.edPhoneNumber)
    EditText edPhoneNumber;
    @BindView(R2.id.ivCleanPhone)
    ImageView ivCleanPhone;
    @BindView(R2.id.edPassword)
    EditText edPassword;
    @BindView(R2.id.ivShowPassword)
    ImageView ivShowPassword;
    @BindView(R2.id.btnLogin)
    Button btnLogin;
    @BindView(R2.id.tvGoScan)
    TextView tvGoScan;
    @BindView(R2.id.tvVersionCode)
    TextView tvVersionCode;
    /**
     * Holds the binding returned by ButterKnife.bind; its unbind clears every bound view field.
     */
    Unbinder unbinder;

    private LoginAccountPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginAccountPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The clear icon starts hidden because the phone field starts empty; the watcher shows it
        // once text appears.
        ivCleanPhone.setVisibility(View.INVISIBLE);
        edPhoneNumber.addTextChangedListener(phoneWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so no bound view may be touched after this call.
        unbinder.unbind();
    }

    @OnClick(R2.id.ivCleanPhone)
    public void onViewClickedCleanPhone(View view) {
        // Setting empty text also fires the watcher, which hides the icon as well; the next line
        // hides it directly.
        edPhoneNumber.setText("");
        ivCleanPhone.setVisibility(View.INVISIBLE);
    }

    @OnClick(R2.id.ivShowPassword)
    public void onViewClickedShowPassword(View view) {
        // The icon's selected state records the mode. Selected means the password is shown as
        // plain text, so a click switches back to masking; unselected switches to plain text.
        if (ivShowPassword.isSelected()) {
            edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPassword.setSelected(false);
        } else {
            edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPassword.setSelected(true);
        }
    }

    @OnClick(R2.id.btnLogin)
    public void onViewClickedLogin(View view) {
        String phone = edPhoneNumber.getText().toString();
        String pwd = edPassword.getText().toString();
        // The phone is checked first, so an empty or invalid phone shows only the phone error even
        // when the password is also empty. The presenter is called only when both checks pass.
        if (EmptyUtils.isEmpty(phone) || !VerifyUtils.verifyPhoneNo(phone)) {
            Toasty.error(getActivity(), getString(R.string.phone_number_error), Toast.LENGTH_SHORT, true).show();
        } else if (EmptyUtils.isEmpty(pwd)) {
            Toasty.error(getActivity(), getString(R.string.phone_pwd_error), Toast.LENGTH_SHORT, true).show();
        } else {
            presenter.login(phone, pwd);
        }
    }

    @OnClick(R2.id.tvGoScan)
    public void onViewClickedGoScan(View view) {
    }

    @Override
    public void onPhoneLoginSuccess() {
        // Push starts only after a successful login, as in the logged-in branch of
        // SplashActivity.launch. A new login always goes to mode selection rather than to data
        // initialisation.
        ServiceManager.service(IPushService.class).inital();
        intent2ActivityWithFinish(SelectModeActivity.class);
        Log.e("TAG","onPhoneLoginSuccess");
    }


    /**
     * Updates the clear icon after each edit: visible for any non-empty text, hidden once the
     * field is empty.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            ivCleanPhone.setVisibility(EmptyUtils.isNotEmpty(s.toString()) ? View.VISIBLE : View.INVISIBLE);
        }
    };
}
