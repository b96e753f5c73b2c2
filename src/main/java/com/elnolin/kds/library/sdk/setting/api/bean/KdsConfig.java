package com.elnolin.kds.library.sdk.setting.api.bean;

import android.support.annotation.Keep;

/**
 * One KDS setting (code = val) of a shop, for a user and a work mode (type).
 */
@Keep
public class KdsConfig {

    private String entityId;
    private String userId;
    private int type;
    private String code;
    private String val;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
