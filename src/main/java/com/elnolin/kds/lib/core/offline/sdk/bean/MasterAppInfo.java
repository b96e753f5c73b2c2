/*
 * Plain bean for the master app a device runs: shop identity, the user behind it, the HTTP and
 * message ports, a version code and a set-up time. Apart from the inherited type tag fixed in the
 * constructor, every field starts at null or zero until a setter or a JSON parse fills it.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

/**
 * The LAN master app of a device: its shop, ports and the time it was set up.
 */
public class MasterAppInfo extends AppServiceInfo {

    private String entityId;
    private String entityCode;
    private String shopName;
    private String userId;
    private String userName;
    private int httpPort;
    private int messagePort;
    private int verCode;
    private long initialTime;

    public MasterAppInfo() {
        // Gson builds instances through this no-arg constructor before filling fields, so JSON
        // that lacks a type still yields an instance tagged MASTER.
        type = MASTER;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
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

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getMessagePort() {
        return messagePort;
    }

    public void setMessagePort(int messagePort) {
        this.messagePort = messagePort;
    }

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public long getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }
}
