/*
 * Declares the sort type view and presenter: saveConfig sends a config list with an entity id, and
 * the view hears back through SucConfig with configs or failConfig with a message.
 */
package com.elnolin.kds.module.main.personsetting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

public interface SortTypeContract {
    interface View extends BaseView {
        void SucConfig(List<KdsConfig> kdKdsConfigs);

        void failConfig(String message);
    }

    interface Presenter extends BasePresenter {
        void saveConfig(List<KdsConfig> kdsConfigs, String entityId);
    }
}
