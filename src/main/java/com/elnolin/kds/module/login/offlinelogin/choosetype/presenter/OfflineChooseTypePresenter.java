/*
 * Presenter for the offline login type-choice screen. It only stores the injected LoginApi and
 * adds no behaviour of its own beyond AbstractBasePresenter. Dagger builds it through the @Inject
 * constructor.
 */
package com.elnolin.kds.module.login.offlinelogin.choosetype.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.module.login.offlinelogin.choosetype.OfflineChooseTypeContract;

import javax.inject.Inject;

public class OfflineChooseTypePresenter extends AbstractBasePresenter<OfflineChooseTypeContract.View> implements OfflineChooseTypeContract.Presenter {
    LoginApi mLoginApi;

    @Inject
    public OfflineChooseTypePresenter(LoginApi api) {
        this.mLoginApi = api;
    }
}
