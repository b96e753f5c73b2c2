/*
 * Abstract base for an app service bound to one KDS device. It stores the device, the device's IP
 * and the Server it works against. Init, login, logout, shutdown and the state checks are left to
 * subclasses. init receives a Process value of START, INITIAL or FORCE_INITIAL together with a
 * progress callback.
 */
package com.elnolin.kds.lib.core.offline.sdk;

import com.elnolin.kds.lib.core.offline.sdk.bean.AppServiceInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.offline.sdk.callback.InitProcessCallBack;

import io.reactivex.Observable;

public abstract class AbstractAppService {

    private String ip;
    private KDSDevice kdsDevice;
    private Server server;

    /**
     * The device must be non-null, because setKdsDevice reads its IP straight away.
     */
    public AbstractAppService(KDSDevice kdsDevice) {
        this.setKdsDevice(kdsDevice);
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public KDSDevice getKdsDevice() {
        return kdsDevice;
    }

    /**
     * Copies the device's IP into ip, which overwrites any earlier setIp. A later setIp overrides
     * it again until the next device is set.
     */
    public void setKdsDevice(KDSDevice kdsDevice) {
        this.kdsDevice = kdsDevice;
        this.ip = kdsDevice.getIp();
    }

    public Server getServer() {
        return server;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public abstract void init(Server server, Process process, InitProcessCallBack callBack);

    public abstract boolean hasInit();

    public abstract AppServiceInfo getInfo();

    public abstract void logout();

    public abstract void shutDown();

    public abstract boolean isConnectToServer();

    public abstract boolean isLogin();

    public abstract Observable<Server> login(Server server, String userName, String password);

    public enum Process {
        START,
        INITIAL,
        FORCE_INITIAL
    }
}
