/*
 * Pairs the view and presenter roles for the logout screen; neither adds methods beyond its base
 * interface.
 */
package com.elnolin.kds.module.profile.logout;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface ProfileLogoutContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {

    }
}
