/*
 * Declares the view and presenter roles for saving a shop's system settings. The presenter saves a
 * list of ConfigEntity items and reports back through saveSuc with a list or saveFail with a
 * message.
 */
package com.elnolin.kds.module.phone.system;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

/**
 * @desc ：手机版-系统设置
 */
public interface PhoneSystemSettingContract {

    interface View extends BaseView {

        void saveSuc(List<ConfigEntity> list);

        void saveFail(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * 保存设置信息
         *
         * @param shopId  门店ID
         * @param configs 设置项
         */
        void saveConfigs(String shopId, List<ConfigEntity> configs, int type);
    }
}
