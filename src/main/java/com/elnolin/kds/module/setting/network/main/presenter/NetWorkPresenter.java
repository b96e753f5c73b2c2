/*
 * Presenter for the network settings screen. Dependency injection builds it through the annotated
 * constructor, which stores the supplied configuration API.
 */
package com.elnolin.kds.module.setting.network.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.module.setting.network.main.NetWorkContract;

import javax.inject.Inject;

public class NetWorkPresenter extends AbstractBasePresenter<NetWorkContract.View> implements NetWorkContract.Presenter {

    private ConfigApi mConfigApi;

    @Inject
    public NetWorkPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }
}
