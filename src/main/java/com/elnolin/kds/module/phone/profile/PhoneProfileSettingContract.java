/*
 * Pairs the profile settings presenter's requests with view callbacks. Saving configs ends in
 * saveSuc with the saved list or in saveFail with the code, and loading user configs ends in
 * getUserConfigSuc.
 */
package com.elnolin.kds.module.phone.profile;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface PhoneProfileSettingContract {
    interface Presenter extends BasePresenter {

        void saveConfigs(String code, List<ConfigEntity> configEntities);

        void getUserConfig(int type);
    }

    interface View extends BaseView {

        void getUserConfigSuc(List<ConfigEntity> data);

        void saveSuc(List<ConfigEntity> configEntities);

        void saveFail(String s);
    }
}
