/*
 * Pairs the view and presenter roles for the language screen; neither adds methods beyond its base
 * interface.
 */
package com.elnolin.kds.module.profile.language;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface ProfileLanguageContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {

    }
}
