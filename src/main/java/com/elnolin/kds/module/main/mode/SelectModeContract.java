/*
 * Pairs the mode screen with its presenter. The presenter starts a save of a mode and config list,
 * and on success the view receives the same mode and list back.
 */
package com.elnolin.kds.module.main.mode;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

public interface SelectModeContract {
    interface View extends BaseView {
        /**
         * Called on success with the same mode number and config list that were passed to
         * saveSystemAndUser.
         */
        void saveSystemAndUserSuc(int modeType, List<KdsConfig> configs);
    }

    interface Presenter extends BasePresenter {
        void saveSystemAndUser(int modeType, List<KdsConfig> configs);
    }
}
