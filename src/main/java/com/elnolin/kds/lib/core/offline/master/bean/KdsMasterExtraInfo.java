/*
 * Plain mutable holder grouping a sync password, a system data version string, a data count, a
 * SyncInstanceTime and a KDSDevice, with no logic beyond getters and setters.
 */
package com.elnolin.kds.lib.core.offline.master.bean;

import com.elnolin.kds.lib.core.offline.logic.SyncInstanceTime;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;

public class KdsMasterExtraInfo {

    private String sycnPwd;

    /**
     * Starts as an empty string, not null, and dataCount starts at 0, so a fresh instance returns
     * these until a setter replaces them.
     */
    private String systemDataVersion = "";

    private int dataCount = 0;

    /**
     * orderOptime and device stay null until set, so readers must check for null.
     */
    private SyncInstanceTime orderOptime;

    private KDSDevice device;



    public String getSycnPwd() {
        return sycnPwd;
    }

    public void setSycnPwd(String sycnPwd) {
        this.sycnPwd = sycnPwd;
    }


    public String getSystemDataVersion() {
        return systemDataVersion;
    }

    public void setSystemDataVersion(String systemDataVersion) {
        this.systemDataVersion = systemDataVersion;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public SyncInstanceTime getOrderOptime() {
        return orderOptime;
    }

    public void setOrderOptime(SyncInstanceTime orderOptime) {
        this.orderOptime = orderOptime;
    }

    public KDSDevice getDevice() {
        return device;
    }

    public void setDevice(KDSDevice device) {
        this.device = device;
    }
}
