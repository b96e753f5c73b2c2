/*
 * Hosts the login screen. It gets its presenter by injection, loads the login fragment fetched
 * from the router into its container, and links to the offline flow. initVariables must run before
 * initViews, because the fragment it fetches is what initViews loads. Each resume clears the
 * offline-choice flag in WarehouseUtils.
 */
package com.elnolin.kds.module.login.view;

import android.view.View;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.presenter.LoginPresenter;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

public class LoginActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<LoginPresenter> {
    @Inject
    LoginPresenter mPresenter;

    private LinearLayout llOfflineCon;

    ISupportFragment mLoginFragment;

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the offline choice to false every time the screen returns to the foreground.
        WarehouseUtils.put(WarehouseUtils.CHOOSE_OFFLIE, false);
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.login_activity;
    }

    @Override
    public void initVariables() {
        isLoginView = true;
        // The router result is cast to ISupportFragment, so this route must resolve to that type
        // or a ClassCastException is thrown.
        mLoginFragment = (ISupportFragment) RouterHelper.navigation("/login/fragment");
    }

    @Override
    public void initViews() {
        llOfflineCon = (LinearLayout) findViewById(R.id.ll_off_online);
        loadRootFragment(R.id.fl_container, mLoginFragment, false, true);

        initSwitchEnvironment();
    }

    @Override
    public void initEvents() {
        // llOfflineCon is looked up in initViews, so initEvents must run after it.
        llOfflineCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.navigation("/login/offline/choose/type");
                // Finishing after navigating means the offline flow does not have this screen
                // behind it.
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        // Builds the component from the app-wide API component and fills mPresenter; getPresenter
        // returns null until this has run.
        DaggerLoginComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public LoginPresenter getPresenter() {
        return mPresenter;
    }

    private void initSwitchEnvironment() {
    }
}
