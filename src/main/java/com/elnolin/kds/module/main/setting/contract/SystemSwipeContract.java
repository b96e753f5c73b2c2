/*
 * The presenter saves a KdsConfig list with a token. The view has saveSuc, which carries the
 * config list, and saveFail, which carries an error message.
 */
package com.elnolin.kds.module.main.setting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

public interface SystemSwipeContract {
    interface View extends BaseView {

        void saveSuc(List<KdsConfig> kdsConfigs);

        void saveFail(String errorMsg);

    }

    interface Presenter extends BasePresenter {
        void saveConfig(List<KdsConfig> configs, String token);
    }
}
