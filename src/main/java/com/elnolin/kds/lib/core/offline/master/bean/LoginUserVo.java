/*
 * Serializable bean for the fields a master login returns: shop identity, user, token and country
 * code. Setters store values without checks, and nothing here ties the fields together, so a
 * caller that needs a complete login must test each field it reads.
 */
package com.elnolin.kds.lib.core.offline.master.bean;

import java.io.Serializable;

/**
 * Answer of a login on the LAN master.
 */
public class LoginUserVo implements Serializable {

    /**
     * A fixed version lets Java serialization read stored or sent instances as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String entityId;
    private String shopName;
    private String userId;
    private String userName;
    private String token;
    private String countryCode;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
