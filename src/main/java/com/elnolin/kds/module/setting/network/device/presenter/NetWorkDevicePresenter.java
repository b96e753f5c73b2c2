/*
 * Presenter for the device-mode screen; it receives a ConfigApi by constructor injection, keeps it
 * in a field and adds no operations beyond the base presenter.
 */
package com.elnolin.kds.module.setting.network.device.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.setting.network.device.NetWorkDeviceContract;

import javax.inject.Inject;

public class NetWorkDevicePresenter extends AbstractBasePresenter<NetWorkDeviceContract.View>
        implements NetWorkDeviceContract.Presenter {

    private ConfigApi mConfigApi;

    @Inject
    public NetWorkDevicePresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }
}
