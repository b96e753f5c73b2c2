/*
 * Holds one locally stored split-user row and converts it to and from the KdsSplitUser business
 * object. transToChef and transFromChef copy the columns one field at a time, and in both
 * directions they map the business object's update time onto opTime. update, insert and
 * isUpdateValid support merging an incoming copy by version and by this row's key. The key is
 * exposed as a decimal string built from id, and getSyncName tags rows with a fixed name. Here
 * opTime and updateTime are separate fields with their own accessors.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.enums.MarkCookStatus;
import com.google.gson.annotations.SerializedName;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsSplitUserTableDao;

public class KdsSplitUserTable extends BaseTable implements BaseChef<KdsSplitUser, KdsSplitUserTable>, SyncDo {
    /**
     * Returned by getSyncName for every row of this class; it is a class constant, not a per-row
     * value.
     */
    public static final String SYNC_NAME_SPLITE_USER = "KdsSplitUser";

    /**
     * Gson writes and reads this field under the JSON key "id". The same value is the primary key
     * that getPrimaryValue turns into a decimal string.
     */
    @SerializedName("id")
    public long id;

    public String entityId;

    public long parentId;

    public String userId;

    public long planId;

    public long splitId;

    public int insType;

    public int kdsType;

    public int confirmFlag;

    public long confirmTime;

    /**
     * Starts at the status code of MarkCookStatus.INIT_STATUS only for rows made with the
     * no-argument constructor; the full constructor and transFromChef replace it with the value
     * they receive.
     */
    public int processStatus = MarkCookStatus.INIT_STATUS.getStatus();

    public double processNum;

    /**
     * Like menuId, starts as an empty string under the no-argument constructor; transFromChef and
     * the full constructor can still set null.
     */
    public String processUser = "";

    public long processTime;

    public String menuId = "";

    public int preKdsType;

    public int comboLock;

    public long comboTime;

    public int comboNum;

    public int comboFlag;

    public long createTime;

    /**
     * Set by the constructor and setUpdateTime. The conversions use opTime for the business
     * object's update time, so this value does not travel through transToChef or transFromChef.
     */
    public long updateTime;

    public long opTime;

    public int isValid;

    public int lastVer;

    /**
     * Starts at -1 under the no-argument constructor and is copied by neither conversion method,
     * so transFromChef keeps whatever value the row already had.
     */
    public int uploadve = -1;

    public KdsSplitUserTable() {
    }

    /**
     * Assigns every column directly, opTime and updateTime separately, and so bypasses the
     * defaults for processStatus, processUser, menuId and uploadve.
     */
    public KdsSplitUserTable(long id, String entityId, long parentId, String userId, long planId, long splitId, int insType, int kdsType, int confirmFlag, long confirmTime, int processStatus, double processNum, String processUser, long processTime, String menuId, int preKdsType, int comboLock, long comboTime, int comboNum, int comboFlag, long createTime, long updateTime, long opTime, int isValid, int lastVer, int uploadve) {
        this.id = id;
        this.entityId = entityId;
        this.parentId = parentId;
        this.userId = userId;
        this.planId = planId;
        this.splitId = splitId;
        this.insType = insType;
        this.kdsType = kdsType;
        this.confirmFlag = confirmFlag;
        this.confirmTime = confirmTime;
        this.processStatus = processStatus;
        this.processNum = processNum;
        this.processUser = processUser;
        this.processTime = processTime;
        this.menuId = menuId;
        this.preKdsType = preKdsType;
        this.comboLock = comboLock;
        this.comboTime = comboTime;
        this.comboNum = comboNum;
        this.comboFlag = comboFlag;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.uploadve = uploadve;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public long getParentId() {
        return this.parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getPlanId() {
        return this.planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getSplitId() {
        return this.splitId;
    }

    public void setSplitId(long splitId) {
        this.splitId = splitId;
    }

    public int getInsType() {
        return this.insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public int getKdsType() {
        return this.kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    public int getConfirmFlag() {
        return this.confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public long getConfirmTime() {
        return this.confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public int getProcessStatus() {
        return this.processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public double getProcessNum() {
        return this.processNum;
    }

    public void setProcessNum(double processNum) {
        this.processNum = processNum;
    }

    public String getProcessUser() {
        return this.processUser;
    }

    public void setProcessUser(String processUser) {
        this.processUser = processUser;
    }

    public long getProcessTime() {
        return this.processTime;
    }

    public void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public int getPreKdsType() {
        return this.preKdsType;
    }

    public void setPreKdsType(int preKdsType) {
        this.preKdsType = preKdsType;
    }

    public int getComboLock() {
        return this.comboLock;
    }

    public void setComboLock(int comboLock) {
        this.comboLock = comboLock;
    }

    public long getComboTime() {
        return this.comboTime;
    }

    public void setComboTime(long comboTime) {
        this.comboTime = comboTime;
    }

    public int getComboNum() {
        return this.comboNum;
    }

    public void setComboNum(int comboNum) {
        this.comboNum = comboNum;
    }

    public int getComboFlag() {
        return this.comboFlag;
    }

    public void setComboFlag(int comboFlag) {
        this.comboFlag = comboFlag;
    }

    /**
     * Builds a new KdsSplitUser from this row. The business object's update time is filled from
     * opTime rather than updateTime, and uploadve is left out.
     */
    @Override
    public KdsSplitUser transToChef() {
        KdsSplitUser kdsSplitUser = new KdsSplitUser();
        kdsSplitUser.setId(getId());
        kdsSplitUser.setComboFlag(getComboFlag());
        kdsSplitUser.setComboLock(getComboLock());
        kdsSplitUser.setComboNum(getComboNum());
        kdsSplitUser.setComboTime(getComboTime());
        kdsSplitUser.setConfirmFlag(getConfirmFlag());
        kdsSplitUser.setConfirmTime(getConfirmTime());
        kdsSplitUser.setEntityId(getEntityId());
        kdsSplitUser.setInsType(getInsType());
        kdsSplitUser.setKdsType(getKdsType());
        kdsSplitUser.setMenuId(getMenuId());
        kdsSplitUser.setParentId(getParentId());
        kdsSplitUser.setPlanId(getPlanId());
        kdsSplitUser.setPreKdsType(getPreKdsType());
        kdsSplitUser.setProcessNum(getProcessNum());
        kdsSplitUser.setProcessStatus(getProcessStatus());
        kdsSplitUser.setProcessTime(getProcessTime());
        kdsSplitUser.setProcessUser(getProcessUser());
        kdsSplitUser.setSplitId(getSplitId());
        kdsSplitUser.setUserId(getUserId());
        kdsSplitUser.setCreateTime(getCreateTime());
        kdsSplitUser.setLastVer(getLastVer());
        kdsSplitUser.setUpdateTime(getOpTime());
        kdsSplitUser.setIsValid(getIsValid());
        return kdsSplitUser;
    }

    /**
     * Overwrites this row's fields from item, id included, so the row adopts item's identity. A
     * null item throws NullPointerException at the first getter, before any field changes.
     */
    @Override
    public void transFromChef(KdsSplitUser item) {
        setId(item.getId());
        setComboFlag(item.getComboFlag());
        setComboLock(item.getComboLock());
        setComboNum(item.getComboNum());
        setComboTime(item.getComboTime());
        setConfirmFlag(item.getConfirmFlag());
        setConfirmTime(item.getConfirmTime());
        setCreateTime(item.getCreateTime());
        setEntityId(item.getEntityId());
        setInsType(item.getInsType());
        setIsValid(item.getIsValid());
        setKdsType(item.getKdsType());
        setLastVer(item.getLastVer());
        setMenuId(item.getMenuId());
        // Stores the business object's update time as opTime, mirroring transToChef: an update
        // time of 2000 becomes opTime 2000 and comes back as update time 2000.
        setOpTime(item.getUpdateTime());
        setParentId(item.getParentId());
        setPlanId(item.getPlanId());
        setPreKdsType(item.getPreKdsType());
        setProcessNum(item.getProcessNum());
        setProcessStatus(item.getProcessStatus());
        setProcessTime(item.getProcessTime());
        setProcessUser(item.getProcessUser());
        setSplitId(item.getSplitId());
        setUserId(item.getUserId());
    }

    @Override
    public int getIsValid() {
        return this.isValid;
    }

    @Override
    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    @Override
    public int getLastVer() {
        return this.lastVer;
    }

    @Override
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Reads this class's own opTime field, so its value does not depend on getUpdateTime.
     */
    @Override
    public long getOpTime() {
        return this.opTime;
    }

    @Override
    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    /**
     * Moves this row's primary key onto the incoming row t and returns t, so the merged result
     * keeps the existing identity with t's other values. t itself is modified.
     */
    @Override
    public KdsSplitUserTable update(KdsSplitUserTable t) {
        t.setPrimaryValue(this.getPrimaryValue());
        return t;
    }

    /**
     * Passes this row to KdsTableUtils.init, then returns the same instance for chaining.
     */
    @Override
    public KdsSplitUserTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * Only a strictly higher lastVer counts as newer. With this row at 3, an incoming 4 is
     * accepted, while an equal 3 is refused.
     */
    @Override
    public boolean isUpdateValid(KdsSplitUserTable t) {
        return t.getLastVer() > this.getLastVer();
    }

    @Override
    public int getUploadve() {
        return this.uploadve;
    }

    @Override
    public void setUploadve(int uploadve) {
        this.uploadve = uploadve;
    }

    /**
     * The name comes from the DAO's Id property, so it follows the DAO's mapping of that column.
     */
    @Override
    public String getPrimaryColumnName() {
        return KdsSplitUserTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(this.getId());
    }

    /**
     * Long.valueOf throws NumberFormatException for null, non-numeric or out-of-range text, in
     * which case id keeps its previous value.
     */
    @Override
    public void setPrimaryValue(String primaryValue) {
        setId(Long.valueOf(primaryValue));
    }

    @Override
    public String getSyncName() {
        return SYNC_NAME_SPLITE_USER;
    }

    /**
     * Independent of getOpTime here, so changing it does not alter what transToChef sends as the
     * update time.
     */
    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
