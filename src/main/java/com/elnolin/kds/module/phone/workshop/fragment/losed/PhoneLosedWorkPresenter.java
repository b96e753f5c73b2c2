/*
 * Presenter for the lost-shop list. It keeps the LoginApi it is built with and sends no requests.
 */
package com.elnolin.kds.module.phone.workshop.fragment.losed;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.LoginApi;

import javax.inject.Inject;

public class PhoneLosedWorkPresenter extends AbstractBasePresenter<PhoneLosedWorkContract.View> implements PhoneLosedWorkContract.Presenter {

    /**
     * Assigned only in the injected constructor.
     */
    LoginApi mLoginApi;

    @Inject
    public PhoneLosedWorkPresenter(LoginApi loginApi) {
        this.mLoginApi = loginApi;
    }
}
