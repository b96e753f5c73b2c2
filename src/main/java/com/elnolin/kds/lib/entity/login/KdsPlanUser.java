/*
 * Serializable record linking a user id and a user name to a plan id, with plain getters and
 * setters and no checks.
 */
package com.elnolin.kds.lib.entity.login;

import java.io.Serializable;

/**
 * An employee bound to a working plan.
 */
public class KdsPlanUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so an unset plan id reads as 0 rather than null.
     */
    private long kdsPlanId;
    private String userId;
    private String userName;

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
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
}
