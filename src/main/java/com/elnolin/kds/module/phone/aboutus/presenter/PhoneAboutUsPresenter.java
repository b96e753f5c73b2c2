/*
 * Presenter for the about screen that adds no behaviour of its own beyond the generic base
 * presenter typed to the contract's view.
 */
package com.elnolin.kds.module.phone.aboutus.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.module.phone.aboutus.PhoneAboutUsContract;

public class PhoneAboutUsPresenter extends AbstractBasePresenter<PhoneAboutUsContract.View> implements PhoneAboutUsContract.Presenter {
}
