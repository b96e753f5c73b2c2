/*
 * Holds the ConfigApi passed to its injected constructor and adds nothing else to
 * AbstractBasePresenter for the goods mode screen, so no method here calls the API.
 */
package com.elnolin.kds.module.setting.goodsshowstyle.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.setting.goodsshowstyle.SettingGoodsModeContract;

import javax.inject.Inject;

public class SettingGoodsModePresenter extends AbstractBasePresenter<SettingGoodsModeContract.View> implements SettingGoodsModeContract.Presenter {
    private ConfigApi mConfigApi;

    @Inject
    public SettingGoodsModePresenter(ConfigApi mConfigApi) {
        this.mConfigApi = mConfigApi;
    }
}
