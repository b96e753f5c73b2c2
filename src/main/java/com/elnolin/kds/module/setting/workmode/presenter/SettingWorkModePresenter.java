/*
 * Presenter for the work-mode settings screen. Its injectable constructor receives a ConfigApi and
 * keeps it in a field, and all other presenter behaviour comes from AbstractBasePresenter bound to
 * the contract's View.
 */
package com.elnolin.kds.module.setting.workmode.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.setting.workmode.SettingWorkModeContract;

import javax.inject.Inject;

public class SettingWorkModePresenter extends AbstractBasePresenter<SettingWorkModeContract.View>
        implements SettingWorkModeContract.Presenter {

    private ConfigApi mConfigApi;
    @Inject
    public SettingWorkModePresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

}
