/*
 * Base for a server peer. It holds the peer's IP or device, the account and credentials saved at
 * login, and the control flags that resetControl() clears together. Subclasses decide whether the
 * server is initialized or logged in.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.login.AccountEntity;

public abstract class Server {

    private String ip;
    private KDSDevice device;
    private boolean isInitialInDevice;

    protected AccountEntity accountInfo;
    protected String userPWd;
    private String loginName;
    private String shopName;
    private String entityCode;


    private boolean forceInital;


    public boolean isInitialInDevice() {
        return isInitialInDevice;
    }

    public void setInitialInDevice(boolean initialInDevice) {
        isInitialInDevice = initialInDevice;
    }

    public Server(KDSDevice device) {
        this.device = device;
    }

    public Server() {
    }

    public KDSDevice getDevice() {
        return device;
    }

    /**
     * Keeps the stored IP in step with the device, so the last device's IP is still returned after
     * the device is set to null.
     */
    public void setDevice(KDSDevice device) {
        this.device = device;
        if (EmptyUtils.isNotEmpty(device)) {
            ip = device.getIp();
        }
    }

    public void clear() {
    }

    /**
     * When a device is set, its IP takes precedence over the stored ip field.
     */
    public String getIp() {
        return EmptyUtils.isEmpty(device) ? ip : device.getIp();
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public abstract boolean isInitialed();

    public AccountEntity getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountEntity accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * User name, entity ID and user ID are all read from the account and give "" when there is no
     * account.
     */
    public String getUserName() {
        return EmptyUtils.isEmpty(accountInfo) ? "" : accountInfo.getUserName();
    }

    public String getUserPWd() {
        return userPWd;
    }

    public void setUserPWd(String userPWd) {
        this.userPWd = userPWd;
    }


    public abstract boolean isLogin();

    /**
     * The account must not be null, since its shop name is copied into shopName.
     */
    public void saveLoginInfo(AccountEntity account, String loginName, String userPWd) {
        setAccountInfo(account);
        this.setLoginName(loginName);
        this.setUserPWd(userPWd);
        this.setShopName(account.getShopName());

    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEntityId() {
        return EmptyUtils.isEmpty(accountInfo) ? "" : accountInfo.getEntityId();
    }

    /**
     * Writes the same forceInital flag as setForceInital.
     */
    public void setIgnoreDifferentEntity(boolean forceInital) {
        this.forceInital = forceInital;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Does nothing here; MasterServer overrides it and calls this first.
     */
    public void logout() {

    }

    public String getUserId() {
        return EmptyUtils.isEmpty(accountInfo) ? "" : accountInfo.getUserId();
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public boolean isForceInital() {
        return forceInital;
    }

    public void setForceInital(boolean forceInital) {
        this.forceInital = forceInital;
    }

    /**
     * Clears the force flag and the initial-in-device flag; the ignore call clears the same force
     * flag again.
     */
    public void resetControl() {
        this.setForceInital(false);
        this.setIgnoreDifferentEntity(false);
        this.setInitialInDevice(false);
    }
}
