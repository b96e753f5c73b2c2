/*
 * Presenter of the no-plan page. It only holds the ConfigApi that Dagger passes to its constructor
 * and makes no requests.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;

import javax.inject.Inject;

/**
 * Keeps the injected config API for the empty-plan view.
 */
public class PhonePlanEmptyPresenter extends AbstractBasePresenter<PhonePlanEmptyContract.View> implements PhonePlanEmptyContract.Presenter {

    ConfigApi mConfigApi;

    @Inject
    public PhonePlanEmptyPresenter(ConfigApi api) {
        this.mConfigApi = api;
    }

}
