/*
 * Declares the view and presenter roles for saving voice settings: the presenter takes the config
 * list, and the view is told when the save succeeded.
 */
package com.elnolin.kds.module.setting.voice;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface SettingVoiceContract {

    interface View extends BaseView {


        void saveConfigSuccess(List<ConfigEntity> configEntities);
    }

    interface Presenter extends BasePresenter {
        void saveConfigs(List<ConfigEntity> configEntities);
    }

}
