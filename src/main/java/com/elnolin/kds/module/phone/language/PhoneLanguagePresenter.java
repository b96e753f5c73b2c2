/*
 * Presenter for the language screen. It only keeps the PhoneApi it receives through injection and
 * defines no requests of its own.
 */
package com.elnolin.kds.module.phone.language;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.PhoneApi;

import javax.inject.Inject;

public class PhoneLanguagePresenter extends AbstractBasePresenter<PhoneLanguageContract.View> implements PhoneLanguageContract.Presenter {

    PhoneApi api;

    @Inject
    public PhoneLanguagePresenter(PhoneApi api) {
        this.api = api;
    }
}
