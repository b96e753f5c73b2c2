/*
 * Declares the print settings view and presenter: saveConfigs takes configs, an int status and an
 * entity id, and the view gets either saveSuc with configs and an int type, or fail with a
 * message.
 */
package com.elnolin.kds.module.main.personsetting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;

import java.util.List;

public interface PrintConfigContract {
    interface View extends BaseView {
        void saveSuc(List<KdsConfig> kdKdsConfigs, int type);

        void fail(String message);
    }

    interface Presenter extends BasePresenter {
        void saveConfigs(List<KdsConfig> kdKdsConfigs, int status, String entityId);
    }
}
