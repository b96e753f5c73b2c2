/*
 * Declares empty view and presenter roles for the device-mode screen, typing NetWorkDeviceFragment
 * and NetWorkDevicePresenter against the base MVP interfaces.
 */
package com.elnolin.kds.module.setting.network.device;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface NetWorkDeviceContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }

}
