/*
 * Owns the device's master, client and net app services and decides between offline and online
 * mode from their init state. Construction creates all three around the shared KDSDevice and
 * starts the UDP server on a background thread. The services live in static fields, so every
 * instance reads whichever set was built last. Searches for a master go through the UDP client.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.offline.client.udp.UdpClient;
import com.elnolin.kds.lib.core.offline.master.udp.UdpServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.AppServiceInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.callback.ISearchCallBack;
import com.elnolin.kds.lib.core.service.IOfflineService;

import java.util.ArrayList;
import java.util.List;

public class OfflineServiceImpl implements IOfflineService {


    /**
     * Static and reassigned by each constructor call, so a second instance replaces the services
     * seen by all instances.
     */
    private static KDSDevice mDevice;
    private static MasterService mMasterService;
    private static ClientService mClientService;
    private static NetService mNetService;

    public OfflineServiceImpl() {
        mDevice = KDSDevice.get();
        mMasterService = new MasterService(mDevice);
        mClientService = new ClientService(mDevice);
        mNetService = new NetService(mDevice);
        startUdpServer();
    }

    private void startUdpServer() {
        // Starting the UDP server on the default thread pool keeps the constructor from blocking
        // on it.
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                UdpServer.getInstance().start();
            }
        });
    }

    @Override
    public KDSDevice getSelf() {
        return mDevice;
    }

    @Override
    public void searchKDSMaster(ISearchCallBack callBack) {
        UdpClient.searchMaster(callBack);
    }

    @Override
    public void searchKDSClient(ISearchCallBack callBack) {

    }

    @Override
    public boolean isOffline() {
        // Offline means a local master or client is initialised, which is exactly the opposite of
        // NetService.hasInit.
        return mMasterService.hasInit() || mClientService.hasInit();
    }

    @Override
    public boolean hasKDSMaster() {
        return mMasterService.hasInit();
    }

    @Override
    public boolean hasKDSClient() {
        return mClientService.hasInit();
    }

    @Override
    public List<AppServiceInfo> getAppInfos() {
        // In offline mode the list holds the master info only if a master runs, plus the client
        // info, so it has one or two entries. Online, it holds only the net service info.
        List<AppServiceInfo> infos = new ArrayList<>();
        if (isOffline()) {
            if (hasKDSMaster()) {
                infos.add(mMasterService.getInfo());
            }
            infos.add(mClientService.getInfo());
        } else {
            infos.add(getKDSNetService().getInfo());
        }
        return infos;
    }

    @Override
    public MasterService getKDSMasterService() {
        return mMasterService;
    }

    @Override
    public ClientService getKDSClientService() {
        return mClientService;
    }

    @Override
    public NetService getKDSNetService() {
        return mNetService;
    }


    @Override
    public void init(Context context) {

    }

}
