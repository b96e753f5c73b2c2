/*
 * Stores one setting as a code and value pair for an entity, optionally narrowed to a single
 * employee by userId. It also carries the validity, version and timestamp fields from KdsBaseBo.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

/**
 * One kds setting: code and value of a shop (userId empty) or of one employee.
 */
public class KdsConfig extends KdsBaseBo {

    /**
     * A primitive long, so an object that has not been saved reads 0 here, not null.
     */
    private long id;
    private int type;
    private String userId;
    private String entityId;
    private String code;
    /**
     * Every setting is stored as text, so a numeric or flag value has to be converted by whoever
     * reads it.
     */
    private String val;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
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
