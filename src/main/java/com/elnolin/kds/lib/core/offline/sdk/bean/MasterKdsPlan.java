/*
 * Pairs a KdsPlan with the client device whose ID matches the plan's user ID, looked up through
 * KdsMessageManager.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import com.ralsalor.kds.bo.KdsPlan;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageManager;

public class MasterKdsPlan {


    private KdsPlan kdsPlan;

    private KDSDevice clientService;

    /**
     * The device is looked up here only when the plan has a user ID.
     */
    public MasterKdsPlan(KdsPlan clientData) {
        this.kdsPlan = clientData;
        if (EmptyUtils.isNotEmpty(clientData.getUserId())) {
            clientService = KdsMessageManager.getInstance().getDevice(clientData.getUserId());
        }

    }

    public String getName() {
        return kdsPlan.getName();
    }

    /**
     * Looks the device up again on each call and overwrites the cached one. It gives the device's
     * IP only when the device runs a client app whose mode equals the plan type and which has a
     * user ID; otherwise it gives "".
     */
    public String getIp() {
        clientService = KdsMessageManager.getInstance().getDevice(kdsPlan.getUserId());
        if (clientService != null && clientService.hasClient() && clientService.getKdsClientInfo().getMode() == kdsPlan.getType() && EmptyUtils.isNotEmpty(clientService.getKdsClientInfo().getUserId())) {
            return clientService.getIp();
        }
        return "";
    }

    /**
     * Uses the same device and client checks as getIp(); if they fail, the plan counts as offline
     * without asking the manager.
     */
    public boolean isOnline() {

        clientService = KdsMessageManager.getInstance().getDevice(kdsPlan.getUserId());
        if (clientService != null && clientService.hasClient() && clientService.getKdsClientInfo().getMode() == kdsPlan.getType() && EmptyUtils.isNotEmpty(clientService.getKdsClientInfo().getUserId())) {
            return KdsMessageManager.getInstance().isOnline(clientService);
        }
        return false;
    }

    /**
     * Set from outside; it is not taken from the plan.
     */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return kdsPlan.getUserId();
    }
}
