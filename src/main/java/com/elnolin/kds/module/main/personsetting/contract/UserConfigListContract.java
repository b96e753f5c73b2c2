/*
 * Declares the user config list view and presenter: saveConfig takes a config list and an entity
 * id, and the view gets suc with configs or fail with a message.
 */
package com.elnolin.kds.module.main.personsetting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

public interface UserConfigListContract {
    interface View extends BaseView {
        void suc(List<KdsConfig> kdsConfigs);

        void fail(String message);

    }

    interface Presenter extends BasePresenter {
        void saveConfig(List<KdsConfig> kdsConfigList, String entityId);
    }
}
