/*
 * Holds what this device knows about a cash server and its progress in setting up against it. This
 * covers login, config and instance URLs with their downloaded paths, merged menu kinds, cash sync
 * data, order time marks and whether master info was saved. Each need* method takes a ProcessData
 * and decides whether one setup step must run. An init process forces nearly every step, and an
 * update forces the config, merge and cash steps. A restart skips the steps that check for it.
 * Otherwise a step runs only if its result is not yet recorded here. The class also builds the
 * cash server's local URLs and a JSON summary of this master.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.cashline.bean.ShopInfo;
import com.elnolin.kds.lib.core.offline.cashline.sync.SyncDataFile;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.offline.logic.SyncInstanceTime;
import com.elnolin.kds.lib.core.offline.master.bean.KdsMasterExtraInfo;
import com.elnolin.kds.lib.core.offline.master.bean.KdsMasterInfoVo;
import com.elnolin.kds.lib.core.offline.sdk.init.ProcessData;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.util.List;

public class CashServer extends Server {
    public CashServer() {

    }



    public CashServer(String ip, String sycnPwd) {
        this(ip, sycnPwd, null);
    }

    /**
     * shopInfo is assigned directly here, unlike in setShopInfo. So shop name and entity code are
     * not filled in, and a null shopInfo is accepted.
     */
    public CashServer(String ip, String sycnPwd, ShopInfo shopInfo) {
        this.setSycnPwd(sycnPwd);
        this.setIp(ip);
        this.shopInfo = shopInfo;

    }

    /**
     * These flags record which setup steps have finished, and the need* methods read them.
     */
    private boolean saveCashSync;
    private boolean saveMasterData;
    private boolean saveMasterInfo;
    private long getInstanceFromServerTime;
    private long initialTime;
    private String systemDataVersion = "";
    private int dataCount = 0;
    private String sycnPwd;
    private boolean saveMerged;
    private String lastMasterSyncUrl;
    private String lastMasterSyncPath;
    private List<String> mergedKindIds;
    private SyncDataFile syncDataFile;
    private SyncInstanceTime orderOptime;
    private String masterInstanceUrl;
    private String masterInstancePath;
    private KdsMasterInfoVo masterInfoInServer;
    private boolean getOrderInstance;
    private ShopInfo shopInfo;//明档系统的店铺信息

    public long getGetInstanceFromServerTime() {
        return getInstanceFromServerTime;
    }

    public void setGetInstanceFromServerTime(long getInstanceFromServerTime) {
        this.getInstanceFromServerTime = getInstanceFromServerTime;
    }

    public long getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    public String getSyncPwd() {
        return sycnPwd;
    }

    public void setSycnPwd(String sycnPwd) {
        this.sycnPwd = sycnPwd;
    }

    @Override
    public void saveLoginInfo(AccountEntity accountEntity, String entityId, String token) {
        super.saveLoginInfo(accountEntity, entityId, token);
    }

    /**
     * Taken from the shop info, or an empty string when no shop info is set.
     */
    @Override
    public String getEntityId() {
        return shopInfo != null ? shopInfo.getShopEntityId() : "";
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    /**
     * shopInfo must be non-null, because its name and entity id are read at once.
     */
    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        setShopName(shopInfo.getName());
        setEntityCode(shopInfo.getShopEntityId());
        setEntityCode(shopInfo.getShopEntityId());
    }

    public String getLastMasterConfigUrl() {
        return lastMasterSyncUrl;
    }

    public void setLastMasterConfigUrl(String url) {
        if (url != null && url.startsWith("http")) {
            lastMasterSyncUrl = url;

        } else {
            lastMasterSyncUrl = fomartConfigFileUrl(url);

        }

    }

    private String fomartConfigFileUrl(String url) {
        return "http://" + url;
    }

    public String getMasterConfigPath() {
        return lastMasterSyncPath;
    }

    public void setMasterConfigPath(String path) {
        lastMasterSyncPath = path;
    }

    public String getSystemDataVersion() {
        return systemDataVersion;
    }

    public void setSystemDataVersion(String systemDataVersion) {
        this.systemDataVersion = systemDataVersion;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int count) {
        this.dataCount = count;
    }

    public void setSaveMerged(boolean saveMerged) {
        this.saveMerged = saveMerged;
    }

    public void setSaveCashSync(boolean save) {
        this.saveCashSync = save;
    }

    public void setSaveMasterConfigAndInstanceDataInDB(boolean saved) {
        this.saveMasterData = saved;
    }

    /**
     * time is unboxed, so it must not be null. saveInitialSuccess also clears the
     * ignore-different-entity flag, and from then on isInitialed returns the saved flag.
     */
    public void setSaveMasterInfoInServer(boolean saved, Long time) {
        this.saveMasterInfo = saved;
        this.initialTime = time;
        saveInitialSuccess();
    }

    /**
     * Marks the cash sync as saved and drops the pending sync file. After this, needSyncCashData
     * and needSaveSyncCashData return false for any process other than init and update.
     */
    public void saveCashSync(int count, String version) {
        this.dataCount = count;
        this.systemDataVersion = version;
        this.saveCashSync = true;
        this.syncDataFile = null;
    }


    public SyncInstanceTime getOrderOptime() {
        return orderOptime;
    }

    /**
     * Keeps the larger value of each time separately and persists both under "orderTime" and
     * "modifyTime". initialOrderOpTime reads these keys back and clear removes them. Example: held
     * op 100 and modify 50, incoming op 90 and modify 70, gives op 100 and modify 70. The argument
     * must be non-null.
     */
    public void setOrderOptime(SyncInstanceTime orderOpTime) {
        if (this.orderOptime == null) {
            this.orderOptime = new SyncInstanceTime();
        }
        if (orderOpTime.opTime > this.orderOptime.opTime) {
            this.orderOptime.opTime = orderOpTime.opTime;
        }
        if (orderOpTime.modifyTime > this.orderOptime.modifyTime) {
            this.orderOptime.modifyTime = orderOpTime.modifyTime;
        }
        //记录作为INITIAL定时保存指令
        SharedPreferences.Sync.put("modifyTime", orderOptime.modifyTime);
        SharedPreferences.Sync.put("orderTime", orderOptime.opTime);
    }

    public SyncDataFile getSyncDataFile() {
        return syncDataFile;
    }

    public void setSyncDataFile(SyncDataFile syncDataFile) {
        this.syncDataFile = syncDataFile;
    }

    public List<String> getMergedKindIds() {
        return mergedKindIds;
    }

    public void setMergedKindId(List<String> mergedKindIds) {
        this.mergedKindIds = mergedKindIds;
    }

    public void saveMergeMenuKindIds() {
        this.saveMerged = true;
    }

    /**
     * Counts as logged in only when account info exists and its entity id, user id and token are
     * all non-empty.
     */
    @Override
    public boolean isLogin() {
        return EmptyUtils.isNotEmpty(getAccountInfo()) && EmptyUtils.isNotEmpty(getAccountInfo().getEntityId())
                && EmptyUtils.isNotEmpty(getAccountInfo().getUserId()) && EmptyUtils.isNotEmpty(getAccountInfo().getToken());
    }

    /**
     * The checks run in this order in every need* method, so a process that reports both init and
     * restart is treated as init.
     */
    public boolean needLogin(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isRestartProcess()) {
            return false;
        }
        return !isLogin();
    }

    public boolean needSyncConfig(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isUpdateProcess()) {
            return true;
        }
        if (processData.isRestartProcess()) {
            return false;
        }
        return EmptyUtils.isEmpty(getLastMasterConfigUrl());
    }

    public boolean needDownloadConfig(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isUpdateProcess()) {
            return true;
        }
        if (processData.isRestartProcess()) {
            return false;
        }
        return EmptyUtils.isEmpty(getMasterConfigPath());
    }

    /**
     * There is no restart shortcut here, so on restart the step runs again whenever no merged kind
     * ids are held.
     */
    public boolean needSyncMerged(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isUpdateProcess()) {
            return true;
        }
        return EmptyUtils.isEmpty(getMergedKindIds());
    }

    public boolean needSaveMergeKind(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isUpdateProcess()) {
            return true;
        }
        return !saveMerged;
    }

    /**
     * Outside init and update, this runs only when there is neither a pending sync file nor a
     * saved sync. A downloaded file that is still waiting to be saved therefore skips the
     * download.
     */
    public boolean needSyncCashData(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isUpdateProcess()) {
            return true;
        }
        return EmptyUtils.isEmpty(syncDataFile) && !saveCashSync;
    }

    public boolean needSaveSyncCashData(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isUpdateProcess()) {
            return true;
        }
        return !saveCashSync;
    }

    public boolean needSaveMasterData(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isUpdateProcess()) {
            return true;
        }
        if (processData.isRestartProcess()) {
            return false;
        }
        return !saveMasterData;
    }

    /**
     * Returns true for every process type.
     */
    public boolean needStarMasterServer(ProcessData processData) {
        if (processData.isInitProcess()) {
        }
        return true;
    }

    /**
     * There is no update shortcut here, so during an update this step runs only if master info has
     * not been saved yet.
     */
    public boolean needSaveMasterInfoInServer(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isRestartProcess()) {
            return false;
        }
        return !saveMasterInfo;
    }

    public void save() {
    }


    /**
     * Removes only the stored order times; the in-memory orderOptime and all other fields are
     * kept.
     */
    @Override
    public void clear() {
        SharedPreferences.Sync.remove("orderTime");
        SharedPreferences.Sync.remove("modifyTime");

    }

    public void saveInitialSuccess() {
        setIgnoreDifferentEntity(false);
    }

    /**
     * Serializes a clone of this device with its app infos cleared, together with the order times,
     * sync password, data version and data count, to JSON with Gson.
     */
    public String getMasterInfo() {
        KDSDevice kdsDevice = KdsServiceManager.getOfflineService().getSelf().clone();
        kdsDevice.setAppInfos(null);
        KdsMasterExtraInfo kdsMasterExtraInfo = new KdsMasterExtraInfo();
        kdsMasterExtraInfo.setDevice(kdsDevice);
        kdsMasterExtraInfo.setOrderOptime(getOrderOptime());
        kdsMasterExtraInfo.setSycnPwd(getSyncPwd());
        kdsMasterExtraInfo.setSystemDataVersion(getSystemDataVersion());
        kdsMasterExtraInfo.setDataCount(getDataCount());
        return GsonUtils.gson().toJson(kdsMasterExtraInfo);
    }

    /**
     * True once setSaveMasterInfoInServer has recorded that master info was saved.
     */
    @Override
    public boolean isInitialed() {
        return saveMasterInfo;
    }


    /**
     * The double negative means the step runs when no instance URL is held. Init always runs it
     * and restart never does.
     */
    public boolean needSyncInstance(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isRestartProcess()) {
            return false;
        }
        return !EmptyUtils.isNotEmpty(getMasterInstanceUrl());
    }

    public boolean needDownloadInstance(ProcessData processData) {
        if (processData.isInitProcess()) {
            return true;
        }
        if (processData.isRestartProcess()) {
            return false;
        }
        return !EmptyUtils.isNotEmpty(getMasterInstancePath());
    }


    public String getMasterInstanceUrl() {
        return masterInstanceUrl;
    }

    public void setMasterInstanceUrl(String masterInstanceUrl, long time) {
        if (masterInstanceUrl != null && masterInstanceUrl.startsWith("http")) {
            this.masterInstanceUrl = masterInstanceUrl;

        } else {
            this.masterInstanceUrl = fomartConfigFileUrl(masterInstanceUrl);

        }
        setGetInstanceFromServerTime(time);
    }

    public String getMasterInstancePath() {
        return masterInstancePath;
    }

    public void setMasterInstancePath(String masterInstancePath) {
        this.masterInstancePath = masterInstancePath;
    }

    public String getHttpUrl() {
        return "http://" + getIp() + ":7213/";
    }

    public void setMasterInfoInServer(KdsMasterInfoVo masterInfoInServer) {
        this.masterInfoInServer = masterInfoInServer;
    }

    public void setGetOrderInstance(boolean getOrderInstance) {
        this.getOrderInstance = getOrderInstance;
    }

    public boolean isNeedGetOrderInstance() {
        return getOrderInstance;
    }

    /**
     * Only an init process may upload first, and only while ChefSoaService reports that not
     * everything has been uploaded.
     */
    public boolean needUploadFirst(ProcessData processData) {
        if (processData.isInitProcess()) {
            return !ChefSoaService.getInstance().isAllUpload();
        }
        return false;
    }

    /**
     * Rebuilds both order times from storage, using 0 for any key never stored. It replaces the
     * held values instead of merging with them.
     */
    public void initialOrderOpTime() {
        orderOptime = new SyncInstanceTime();
        orderOptime.opTime = SharedPreferences.Sync.get("orderTime", 0L);
        orderOptime.modifyTime = SharedPreferences.Sync.get("modifyTime", 0L);
    }

    /**
     * Copies the password, device and IP from another CashServer. shopInfo must be non-null,
     * because setShopInfo reads it.
     */
    public void updateCashInfo(CashServer server, ShopInfo shopInfo) {
        setSycnPwd(server.getSyncPwd());
        setDevice(server.getDevice());
        setIp(server.getIp());
        setShopInfo(shopInfo);
    }

    /**
     * Returns now minus two hours: 2 * 3600 * 1000 = 7,200,000 ms.
     */
    public long getGetInstanceTime() {
        return System.currentTimeMillis() - 2 * 3600 * 1000;
    }

    public String getCashLocalServerRoot(String root) {
        if (useHttps()) {
            return String.format("https://%s:%s/elnolin/", getIp(), "7075") + root;
        }
        return String.format("http://%s:%s/elnolin/", getIp(), "7070") + root;
    }

    public String getCashLocalServerHttpRoot(String root) {
        return String.format("http://%s:%s/elnolin/", getIp(), "7070") + root;
    }

    public String getCashLocalServerHttpsRoot(String root) {
        return String.format("https://%s:%s/elnolin/", getIp(), "7075") + root;

    }

    /**
     * Depends only on the static MasterService.CASH_VERSION, so every instance switches to https
     * together once that value is 5850 or more.
     */
    public boolean useHttps() {
        return MasterService.CASH_VERSION >= 5850;
    }

    /**
     * Always true, whatever the process.
     */
    public boolean needGetMasterInfoInServer(ProcessData processData) {
        return true;
    }
}
