/*
 * Presenter for the profile view, built by Dagger through its constructor, which receives the
 * config API and keeps it in a field.
 */
package com.elnolin.kds.module.profile.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.profile.main.ProfileContract;

import javax.inject.Inject;

public class ProfilePresenter extends AbstractBasePresenter<ProfileContract.View> implements ProfileContract.Presenter {


    private ConfigApi mConfigApi;

    @Inject
    public ProfilePresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }

}
