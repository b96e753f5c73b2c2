/*
 * Presenter tied to the offline login contract's View through its generic base class; Dagger
 * builds it with the @Inject constructor, which stores the supplied LoginApi in a package-private
 * field.
 */
package com.elnolin.kds.module.login.offlinelogin.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.module.login.offlinelogin.OfflineLoginContract;

import javax.inject.Inject;

public class OfflineLoginPresenter extends AbstractBasePresenter<OfflineLoginContract.View> implements OfflineLoginContract.Presenter {

    LoginApi mLoginApi;

    @Inject
    public OfflineLoginPresenter(LoginApi mLoginApi) {
        this.mLoginApi = mLoginApi;
    }
}
