/*
 * Presenter for the question screen; it stores the ConfigApi passed by injection and does no work
 * beyond what its base class does.
 */
package com.elnolin.kds.module.phone.question.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.phone.question.PhoneQuestionContract;

import javax.inject.Inject;

public class PhoneQuestionPresenter extends AbstractBasePresenter<PhoneQuestionContract.View> implements PhoneQuestionContract.Presenter {

    ConfigApi mAppApi;

    @Inject
    public PhoneQuestionPresenter(ConfigApi appApi) {
        this.mAppApi = appApi;
    }
}
