/*
 * Gives every kds record the same four bookkeeping fields and makes them serializable, so each
 * subclass only adds its own columns. All four fields are primitive, so a new object starts with
 * zeros throughout.
 */
package com.ralsalor.kds.bo.base;

import java.io.Serializable;

/**
 * Fields every kds business object carries: validity flag (1 valid, 0 deleted), data version,
 * creation and update time in epoch ms.
 */
public class KdsBaseBo implements Serializable {

    /**
     * Fixed at 1; any change to the fields here changes the serialized form of every subclass as
     * well.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so a newly made object reads 0, the deleted value, until it is set to 1.
     */
    private int isValid;
    /**
     * Starts at 0; nothing in this class increases it when other fields change.
     */
    private int lastVer;
    /**
     * Primitive long, so 0 means the time was never set.
     */
    private long createTime;
    private long updateTime;

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getLastVer() {
        return lastVer;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
