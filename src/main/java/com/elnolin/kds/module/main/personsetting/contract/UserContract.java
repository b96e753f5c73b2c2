/*
 * Declares the user view and presenter: getUserConfigs takes an int config type, and the view
 * receives configs through UserConfigs.
 */
package com.elnolin.kds.module.main.personsetting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

public interface UserContract {
    interface View extends BaseView {
        void UserConfigs(List<KdsConfig> kdsKdsConfigs);
    }

    interface Presenter extends BasePresenter {
        void getUserConfigs(int configType);
    }
}
