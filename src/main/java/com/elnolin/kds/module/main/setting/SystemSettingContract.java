/*
 * Pairs the settings screen with its presenter: getConfigs(mode) fetches configs, and the view
 * receives them through receiveConfigs.
 */
package com.elnolin.kds.module.main.setting;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

/**
 * Describe: 系统设置Contract
 */
public interface SystemSettingContract {

    interface View extends BaseView {
        void receiveConfigs(List<KdsConfig> configs);
    }

    interface Presenter extends BasePresenter{
        void getConfigs(int mode);
    }
}
