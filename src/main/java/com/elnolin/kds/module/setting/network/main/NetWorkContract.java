/*
 * Groups the network settings screen's view and presenter types, neither of which adds members to
 * its base interface.
 */
package com.elnolin.kds.module.setting.network.main;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface NetWorkContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
