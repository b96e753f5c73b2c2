/*
 * Presenter class for the language screen. Injection creates it with a ConfigApi, which it keeps
 * in a field. It declares no methods of its own, so all behaviour comes from
 * AbstractBasePresenter.
 */
package com.elnolin.kds.module.profile.language.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.profile.language.ProfileLanguageContract;
import com.elnolin.kds.module.profile.logout.ProfileLogoutContract;

import javax.inject.Inject;

public class ProfileLanguagePresenter extends AbstractBasePresenter<ProfileLanguageContract.View> implements ProfileLogoutContract.Presenter {
    private ConfigApi mConfigApi;

    /**
     * The injection graph supplies the ConfigApi argument when the fragment's presenter is
     * requested.
     */
    @Inject
    public ProfileLanguagePresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }
}
