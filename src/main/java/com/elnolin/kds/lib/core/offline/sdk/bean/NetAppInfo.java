/*
 * Bean for a device's cloud-mode kds app: the shop and user it serves, the initial time and an int
 * mode, beside the fields of AppServiceInfo. Fields start at null or zero, and setters store
 * values without checks.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

/**
 * The online (cloud) kds app of a device.
 */
public class NetAppInfo extends AppServiceInfo {

    private String entityId;
    private String shopName;
    private String userId;
    private String userName;
    private long initialTime;
    private int mode;

    public NetAppInfo() {
        // Fixed at construction, so an instance made by new, or by Gson through this constructor,
        // is tagged NET until a parsed type overrides it.
        type = NET;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
