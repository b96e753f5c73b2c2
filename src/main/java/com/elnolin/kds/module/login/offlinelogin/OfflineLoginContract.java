/*
 * Declares empty view and presenter contracts for the offline login screen, extending the
 * framework base types.
 */
package com.elnolin.kds.module.login.offlinelogin;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface OfflineLoginContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
