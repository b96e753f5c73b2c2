/*
 * Presenter for the empty-shop screen; it only keeps the ConfigApi handed in by injection and adds
 * no behaviour to its base presenter.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;

import javax.inject.Inject;

public class PhoneShopEmptyPresenter extends AbstractBasePresenter<PhoneShopEmptyContract.View> implements PhoneShopEmptyContract.Presenter {

    ConfigApi mCpnfigApi;

    @Inject
    public PhoneShopEmptyPresenter(ConfigApi api) {
        this.mCpnfigApi = api;
    }

}
