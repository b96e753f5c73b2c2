/*
 * Connects the printer-settings screen to its presenter. The presenter saves config lists and
 * loads or saves the print flags of each category's dishes, then reports back through the view
 * callbacks.
 */
package com.elnolin.kds.module.setting.printersetting;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface SettingPrinterSettingContract {

    interface View extends BaseView {
        void saveSuc(List<ConfigEntity> configList);

        /**
         * Gets the code of the config that failed, so the screen knows which setting the failure
         * belongs to.
         */
        void saveFail(String configCode);

        void printMenusSuccess(List<KdsKindMenuDo> kindMenus);
    }

    interface Presenter extends BasePresenter {

        void saveConfigs(String configCode, List<ConfigEntity> configList);

        void getPrintMenus(int modeType);

        void savePrintMenus(List<KdsKindMenuDo> kdsKindMenus);
    }
}
