/*
 * Presenter for the about-us screen; it keeps the ConfigApi handed to its injectable constructor
 * and declares no behaviour beyond its base class.
 */
package com.elnolin.kds.module.profile.aboutus.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.profile.aboutus.ProfileAboutUsContract;

import javax.inject.Inject;

/**
 * 个人-关于我们
 */

public class ProfileAboutUsPresenter extends AbstractBasePresenter<ProfileAboutUsContract.View>
        implements ProfileAboutUsContract.Presenter {

    private ConfigApi mConfigApi;

    @Inject
    public ProfileAboutUsPresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

}
