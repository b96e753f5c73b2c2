/*
 * Shows the app version name with the installed patch version and a navigation bar whose left
 * button closes the screen. The base activity's lifecycle hooks supply the layout, bind views,
 * attach click handling and run Dagger injection. initEvents uses the navigation bar assigned in
 * initViews, so initViews must run first.
 */
package com.elnolin.kds.module.phone.aboutus.view;

import android.widget.TextView;

import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.AppUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.aboutus.PhoneAboutUsContract;
import com.elnolin.kds.module.phone.aboutus.presenter.PhoneAboutUsPresenter;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;

public class PhoneAboutUsActivity extends BaseMvpActivity implements IBaseMvpActivity<PhoneAboutUsPresenter>, PhoneAboutUsContract.View {
    private TextView tvVersionCode;
    private NavigationBar navigationBar;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_about_us_activity;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        tvVersionCode = (TextView) findViewById(R.id.tv_version_name);
        // Falls back to "0" when the warehouse holds no patch version.
        String patchVersion = "0";
        if (null != WarehouseUtils.get("APP_INSTALLED_PATCH_VERSION")) {
            // The cast assumes the stored value is a String; any other type throws
            // ClassCastException.
            patchVersion = (String) WarehouseUtils.get("APP_INSTALLED_PATCH_VERSION");
        }
        // The format receives the version name, then the patch, e.g. "3.5.13" and "0".
        tvVersionCode.setText(getString(R.string.patch_version, AppUtils.getAppVersionName(), patchVersion));
        navigationBar = (NavigationBar) findViewById(R.id.titleBarAboutUs);
        navigationBar.setCenterTitle(getString(R.string.profile_aboutus));
        // Empty title text, so only the back icon shows.
        navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);
    }

    @Override
    public void initEvents() {
        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInject() {
        // Builds the phone component on the shared API component and injects this activity.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public PhoneAboutUsPresenter getPresenter() {
        return null;
    }


}
