/*
 * Represents the master device of the offline setup. It adds master app info, an initial flag that
 * callers set by hand, and HTTP base URLs on port 7213, pointing either at the master's IP or at
 * the loopback address.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.sdk.init.ProcessData;

public class MasterServer extends Server {

    public MasterServer(KDSDevice device) {
        super(device);
    }

    public MasterServer(String ip) {
        super();
        this.setIp(ip);
    }

    public void setInitial(boolean initial) {
        isInitial = initial;
    }

    @Override
    public boolean isInitialed() {
        return isInitial;
    }

    private boolean isInitial;

    private MasterAppInfo masterInfo;

    /**
     * Logged in only when master info is set and both the user ID and the entity ID, taken from
     * the account or the master info, are non-empty.
     */
    @Override
    public boolean isLogin() {
        return EmptyUtils.isNotEmpty(masterInfo) && EmptyUtils.isNotEmpty(getUserId()) && EmptyUtils.isNotEmpty(getEntityId());
    }

    public void setMasterInfo(MasterAppInfo masterInfo) {
        this.masterInfo = masterInfo;
    }

    /**
     * A restart process never needs login, even if it is also flagged as an init process.
     */
    public boolean needLogin(ProcessData initProcessData) {
        if (initProcessData.isRestartProcess()) {
            return false;
        }
        return initProcessData.isInitProcess();
    }


    @Override
    public String getShopName() {

        return masterInfo == null ? "" : masterInfo.getShopName();
    }

    /**
     * The account's entity ID wins; the master info is used only when the account gives none.
     */
    @Override
    public String getEntityId() {
        if (EmptyUtils.isNotEmpty(super.getEntityId())) {
            return super.getEntityId();
        } else {
            return masterInfo == null ? "" : masterInfo.getEntityId();
        }
    }

    @Override
    public void logout() {
        // Only the user id is cleared. The login name and password are saved back unchanged;
        // without an account there is nothing to clear or save.
        super.logout();
        if (accountInfo != null) {
            accountInfo.setUserId(null);
            // saveLoginInfo also takes the shop name from the same account again.
            saveLoginInfo(accountInfo, this.getLoginName(), this.getUserPWd());
        }
    }

    public String getHttpUrl() {
        return "http://" + getIp() + ":" + "7213" + "/";
    }


    public long getInitialTime() {
        if (EmptyUtils.isNotEmpty(masterInfo)) {
            return masterInfo.getInitialTime();
        } else {
            return 0;
        }
    }

    /**
     * setDevice runs after setIp, so the IP of a non-null device replaces the server's IP.
     */
    public void updateMaster(MasterServer server, MasterAppInfo newMaster) {
        this.setIp(server.getIp());
        this.setDevice(server.getDevice());
        this.setMasterInfo(newMaster);
    }

    public String getLocalHttpUrl() {
        return "http://" + "127.0.0.1" + ":" + "7213" + "/";
    }

    public void setInitialSuccess() {
    }
}
