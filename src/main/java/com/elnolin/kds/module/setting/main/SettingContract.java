/*
 * Connects the settings screen view with its presenter. The presenter reads the entity and user
 * ids from the view. It reports permission checks and config lists back through the Suc and Fail
 * methods.
 */
package com.elnolin.kds.module.setting.main;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface SettingContract {

    interface View extends BaseView {

        String getEntityId();

        String getUserId();

        void checkShopConfigSuc(Boolean isMaster);

        void CheckShopConfigFail();

        void getUserConfigListSuc(List<ConfigEntity> list);

        void getShopConfigListSuc(List<ConfigEntity> list);

        void getShopConfigListFail();
    }

    interface Presenter extends BasePresenter {

        void checkShopConfigPermission();

        void getUserConfigList(int type);

        /**
         * 获取当前店铺上各项设置
         */
        void getShopConfigList(int type);
    }

}
