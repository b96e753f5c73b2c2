/*
 * The MVP contract for the system-switch settings screen. The presenter saves configs by type and
 * shop type and queries the areas of a shop entity. The view gets the results and exposes its work
 * type.
 */
package com.elnolin.kds.module.setting.systemswitch;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.AreaBean;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface SettingSystemSwitchContract {
    interface View extends BaseView {

        void saveSuc(List<ConfigEntity> configs);

        void saveFail(String msg);

        void queryAreaListSuccess(List<AreaBean> areaBeans);

        int getWorkType();
    }

    interface Presenter extends BasePresenter {
        void saveConfigs(String type, List<ConfigEntity> configs, int kdsShopType);

        void queryAreaList(String shopEntityId);
    }

}
