/*
 * Shows the app version on the about-us screen. initViews fills one TextView with the version name
 * and adds a patch version when one is present. initInject builds the profile component so that
 * the base fragment receives its presenter.
 */
package com.elnolin.kds.module.profile.aboutus.view;

import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.module.profile.R;
import com.elnolin.kds.module.profile.aboutus.ProfileAboutUsContract;
import com.elnolin.kds.module.profile.aboutus.presenter.ProfileAboutUsPresenter;
import com.elnolin.kds.module.profile.di.component.DaggerProfileComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * 个人-关于我们
 */
public class ProfileAboutUsFragment extends BaseMvpFragment<ProfileAboutUsPresenter> implements ProfileAboutUsContract.View {
    private TextView tvVersionCode;

    public ProfileAboutUsFragment() {
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.profile_aboutus_fragment;
    }

    @Override
    public void initViews() {
        tvVersionCode = (TextView) getRootView().findViewById(R.id.tv_profile_about_us_version_name);

        String tinkerVersion = Utils.getTinkerVersion();

        // A blank value or "0" counts as no patch, so version name 2.1.0 shows as "V2.1.0"; any
        // other value is formatted, together with the version name, into the patch_version string
        // resource.
        if (StringUtils.isBlank(tinkerVersion) || tinkerVersion.equals("0")) {
            tvVersionCode.setText("V" + AppUtils.getAppVersionName());
        } else {
            tvVersionCode.setText(getString(R.string.patch_version, AppUtils.getAppVersionName(), tinkerVersion));
        }
    }


    @Override
    public void initInject() {
        // ApiDI must already hold a non-null ApiComponent, since the builder's apiComponent setter
        // rejects null before build() is reached.
        DaggerProfileComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(ProfileAboutUsFragment.this);
    }


    @Override
    public void initEvents() {
    }

    @Override
    public void initVariables() {
    }


    @Override
    public void initData() {
    }
}
