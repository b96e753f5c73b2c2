/*
 * Offline and local-network contract exposed as an ARouter IProvider. It searches for a master or
 * client device with callbacks and reports whether each was found. It also hands out the
 * MasterService, ClientService and NetService implementations, this device's KDSDevice, an offline
 * flag and a list of AppServiceInfo.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.core.offline.sdk.bean.AppServiceInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.callback.ISearchCallBack;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.core.service.impl.NetService;

import java.util.List;

public interface IOfflineService extends IProvider {
    void searchKDSMaster(ISearchCallBack callBack);

    void searchKDSClient(ISearchCallBack callBack);

    boolean hasKDSMaster();

    boolean hasKDSClient();

    /**
     * Returns concrete implementation classes rather than interfaces, so this contract depends on
     * the impl package.
     */
    MasterService getKDSMasterService();

    ClientService getKDSClientService();

    NetService getKDSNetService();

    KDSDevice getSelf();

    boolean isOffline();

    List<AppServiceInfo> getAppInfos();
}
