/*
 * Fragment for the logout screen. It inflates profile_logout_fragment, gets its presenter through
 * the profile component, and reads the current account from the account service when its variables
 * are set up.
 */
package com.elnolin.kds.module.profile.logout.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.module.profile.R;
import com.elnolin.kds.module.profile.di.component.DaggerProfileComponent;
import com.elnolin.kds.module.profile.logout.ProfileLogoutContract;
import com.elnolin.kds.module.profile.logout.presenter.ProfileLogoutPresenter;

public class ProfileLogoutFragment extends BaseMvpFragment<ProfileLogoutPresenter> implements ProfileLogoutContract.View {
    private AccountEntity accountInfo;

    @Override
    public int getContentLayoutID() {
        return R.layout.profile_logout_fragment;
    }

    @Override
    public void initVariables() {
        // Read once here and not refreshed anywhere in this class, so account changes after this
        // call do not reach the field.
        accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        // The profile component is built on the shared API component from ApiDI; injection fills
        // the presenter field.
        DaggerProfileComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void initData() {
    }
}
