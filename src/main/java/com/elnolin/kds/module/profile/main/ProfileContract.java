/*
 * Declares the profile screen's presenter and view contracts, both empty extensions of the shared
 * base interfaces.
 */
package com.elnolin.kds.module.profile.main;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface ProfileContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

    }
}
