/*
 * Treats the cloud as a Server whose readiness is kept here. It counts as initialised only after
 * setInitialSuccess, and as logged in only when account info, user id and entity id are all
 * non-empty. getNetInfo builds the JSON of this device from the offline service's self device.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;

/**
 * The cloud as the server of an online (net mode) device. initialTime is the time the cloud gave
 * when this device registered its net info; peers compare it to pick the newest.
 */
public class CloudServer extends Server {

    private long initialTime;

    /**
     * Starts false, and only setInitialSuccess changes it; nothing here clears it again, and
     * setting initialTime does not set it.
     */
    private boolean initial;

    public CloudServer(String ip) {
        super();
        setIp(ip);
    }

    @Override
    public boolean isInitialed() {
        return initial;
    }

    @Override
    public boolean isLogin() {
        return EmptyUtils.isNotEmpty(accountInfo) && EmptyUtils.isNotEmpty(getUserId()) && EmptyUtils.isNotEmpty(getEntityId());
    }

    public long getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    public void setInitialSuccess() {
        initial = true;
    }

    /**
     * This device without its app infos, as JSON: what the cloud keeps as the net-mode device.
     */
    public String getNetInfo() {
        // Clears the app infos on the clone, so the device getSelf returns keeps its own.
        KDSDevice kdsDevice = KdsServiceManager.getOfflineService().getSelf().clone();
        kdsDevice.setAppInfos(null);
        return GsonUtils.gson().toJson(kdsDevice);
    }
}
