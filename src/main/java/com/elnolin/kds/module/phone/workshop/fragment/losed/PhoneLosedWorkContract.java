/*
 * Declares the empty Presenter and View roles that link PhoneLosedWorkFragment with
 * PhoneLosedWorkPresenter.
 */
package com.elnolin.kds.module.phone.workshop.fragment.losed;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface PhoneLosedWorkContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {
    }
}
