/*
 * Declares the empty view and presenter contract pair used by the offline login type-choice
 * screen.
 */
package com.elnolin.kds.module.login.offlinelogin.choosetype;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface OfflineChooseTypeContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }

}
