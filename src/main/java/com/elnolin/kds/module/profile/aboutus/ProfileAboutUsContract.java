/*
 * Defines the empty view and presenter roles that pair the about-us fragment with its presenter.
 */
package com.elnolin.kds.module.profile.aboutus;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

/**
 * 个人-关于我们
 */

public interface ProfileAboutUsContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {

    }

}
