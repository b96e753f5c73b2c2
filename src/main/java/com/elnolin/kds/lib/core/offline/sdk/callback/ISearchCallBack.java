/*
 * Collects the KDS devices found during a search and reports each accepted one through device().
 * searched() drops the local device and any device without an entity id or shop name. It keeps one
 * device per merchant entity id, replacing the stored one when the newcomer has a later initial
 * time. getDevices returns the live list itself.
 */
package com.elnolin.kds.lib.core.offline.sdk.callback;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ISearchCallBack {
    List<KDSDevice> devices = new ArrayList<>();

    public abstract void start();

    public abstract void end(List<KDSDevice> devices);

    public abstract void error(Throwable e);

    public abstract void device(KDSDevice device);

    public void searched(KDSDevice newDevice) {


        if (newDevice.same(KdsServiceManager.getOfflineService().getSelf())) {
            return;
        }

        if (EmptyUtils.isEmpty(newDevice.getKdsMasterInfo().getEntityId()) || EmptyUtils.isEmpty(newDevice.getKdsMasterInfo().getShopName())) {
            return ;
        }
        Iterator<KDSDevice> it = devices.iterator();
        while (it.hasNext()) {
            KDSDevice device = it.next();
            if (device.same(newDevice)) {
                return;
            } else if (device.getKdsMasterInfo().getEntityId().equals(newDevice.getKdsMasterInfo().getEntityId())) {
                //同一商家，需要判断是否为新的自定义主机
                if (device.getKdsMasterInfo().getInitialTime() >= newDevice.getKdsMasterInfo().getInitialTime()) {
                    return;
                }
                // The removal goes through the list rather than the iterator, and the break that
                // follows at once keeps the iterator from being advanced again.
                devices.remove(device);
                break;
            }
        }

        devices.add(newDevice);
        device(newDevice);
    }


    public List<KDSDevice> getDevices() {
        return devices;
    }

}
