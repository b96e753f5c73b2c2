/*
 * Presenter class in the logout package. Injection creates it with a ConfigApi, which it keeps in
 * a field; it declares no methods of its own.
 */
package com.elnolin.kds.module.profile.logout.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.profile.aboutus.ProfileAboutUsContract;

import javax.inject.Inject;

public class ProfileLogoutPresenter extends AbstractBasePresenter<ProfileAboutUsContract.View> implements ProfileAboutUsContract.Presenter {
    private ConfigApi mConfigApi;

    @Inject
    public ProfileLogoutPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }
}
