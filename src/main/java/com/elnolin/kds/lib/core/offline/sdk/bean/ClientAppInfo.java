/*
 * Bean for a LAN device's client app: the shop and user it runs for plus an int mode, on top of
 * the fields inherited from AppServiceInfo.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

/**
 * The kds client app of a LAN device.
 */
public class ClientAppInfo extends AppServiceInfo {

    private String entityId;
    private String entityName;
    private String userId;
    private String userName;
    private int mode;

    public ClientAppInfo() {
        // Tagged in the constructor, so every instance, including one Gson fills through this
        // no-arg constructor, reports CLIENT unless the parsed JSON sets that field.
        type = CLIENT;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
