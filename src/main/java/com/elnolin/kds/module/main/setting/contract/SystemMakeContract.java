/*
 * The presenter saves a KdsConfig list with a login token. The view side offers a success callback
 * carrying a config list and a failure callback carrying a message.
 */
package com.elnolin.kds.module.main.setting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

public interface SystemMakeContract {
    interface Presenter extends BasePresenter {
        void saveConfigs(List<KdsConfig> configs, String loginUserToken);
    }

    interface View extends BaseView {
        void sucConfig(List<KdsConfig> configs);

        void failConfig(String msg);
    }

}
