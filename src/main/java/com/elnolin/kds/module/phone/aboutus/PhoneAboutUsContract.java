/*
 * Pairs an empty view interface and an empty presenter interface for the about screen, adding
 * nothing to their base types.
 */
package com.elnolin.kds.module.phone.aboutus;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface PhoneAboutUsContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
