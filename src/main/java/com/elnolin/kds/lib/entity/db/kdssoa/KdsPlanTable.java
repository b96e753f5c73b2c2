/*
 * Stores a KDS plan as a greenDAO row and converts it to and from the KdsPlan business object,
 * where the primary key id appears as kdsPlanId. update edits the stored row in place: it stamps
 * opTime, bumps lastVer and takes only the editable fields from the incoming copy. isUpdateValid
 * compares lastVer to tell whether the stored copy is newer. The primary-value methods expose id
 * as a string under the DAO's Id column name, and getSyncName and uploadve serve the SyncDo
 * contract.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsPlan;
import com.google.gson.annotations.SerializedName;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanTableDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * With active set to false, greenDAO adds no session-bound methods, so the row is read and written
 * only through its DAO.
 */
@Entity(active = false)
public class KdsPlanTable extends BaseTable implements BaseChef<KdsPlan, KdsPlanTable>, SyncDo {


    public static final String SYNC_NAME_PLAN = "KdsPlan";

    /**
     * Gson reads and writes this field under the JSON key kdsPlanId, the same name the business
     * object uses for this value in the conversions below.
     */
    @Id
    @SerializedName("kdsPlanId")
    public long id;

    @NotNull
    public String entityId;

    @NotNull
    public int type;

    @NotNull
    public String name;

    @NotNull
    public int isAllArea;

    @NotNull
    public String userId;

    @NotNull
    public int menuCount;

    /**
     * Starts at -1 on rows built with the no-argument constructor, until setUploadve or a direct
     * assignment sets it.
     */
    @NotNull
    public int uploadve = -1;



    /**
     * 前置KDS类型
     */
    private int preconditionKdsType;

    /**
     * Takes every column, with preconditionKdsType last. Unlike the public columns, that field is
     * private and has no NotNull annotation, so code outside the class reaches it only through its
     * accessors.
     */
    public KdsPlanTable(long id, String entityId, int type, String name, int isAllArea, String userId, int menuCount, int uploadve, long createTime, long updateTime, long opTime, int isValid, int lastVer, int preconditionKdsType) {
        this.id = id;
        this.entityId = entityId;
        this.type = type;
        this.name = name;
        this.isAllArea = isAllArea;
        this.userId = userId;
        this.menuCount = menuCount;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.preconditionKdsType = preconditionKdsType;
    }

    public KdsPlanTable() {
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsAllArea() {
        return isAllArea;
    }

    public void setIsAllArea(int isAllArea) {
        this.isAllArea = isAllArea;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }



    @Override
    public String getSyncName() {
        return SYNC_NAME_PLAN;
    }

    @Override
    public int getUploadve() {
        return this.uploadve;
    }

    @Override
    public void setUploadve(int uploadVersion) {
        this.uploadve = uploadVersion;
    }

    /**
     * Applies an edit to this stored row and returns the row itself. opTime becomes the current
     * time in milliseconds, lastVer rises by one, and name, isAllArea, menuCount and
     * preconditionKdsType come from the argument. id, entityId, type, userId, createTime,
     * updateTime, isValid and uploadve stay as stored. For example, a stored row at lastVer 3
     * comes back at lastVer 4 carrying the incoming name.
     */
    @Override
    public KdsPlanTable update(KdsPlanTable shopInfoDo) {
        // The argument's own opTime and lastVer are never read. The new values derive only from
        // the clock and this row's previous version.
        setOpTime(System.currentTimeMillis());
        setLastVer(getLastVer() + 1);
        setName(shopInfoDo.getName());
        setIsAllArea(shopInfoDo.getIsAllArea());
        setMenuCount(shopInfoDo.getMenuCount());
        setPreconditionKdsType(shopInfoDo.getPreconditionKdsType());
        return this;
    }

    /**
     * Passes this new row through KdsTableUtils.init and returns the same instance for chaining.
     */
    @Override
    public KdsPlanTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * Returns true only when the stored row's lastVer is strictly higher: 7 against 6 is true, and
     * 6 against 6 is false.
     */
    @Override
    public boolean isUpdateValid(KdsPlanTable dbData) {
        return dbData.getLastVer() > getLastVer();
    }

    /**
     * Fills the business object's kdsPlanId from id and its update time from opTime. The local
     * updateTime and uploadve are not carried over.
     */
    @Override
    public KdsPlan transToChef() {
        KdsPlan kdsPlan = new KdsPlan();
        kdsPlan.setKdsPlanId(getId());
        kdsPlan.setEntityId(getEntityId());
        kdsPlan.setType(getType());
        kdsPlan.setName(getName());
        kdsPlan.setIsAllArea(getIsAllArea());
        kdsPlan.setUserId(getUserId());
        kdsPlan.setMenuCount(getMenuCount());
        kdsPlan.setIsValid(getIsValid());
        kdsPlan.setLastVer(getLastVer());
        kdsPlan.setCreateTime(getCreateTime());
        kdsPlan.setUpdateTime(getOpTime());
        kdsPlan.setPreconditionKdsType(getPreconditionKdsType());
        return kdsPlan;
    }

    @Override
    public void transFromChef(KdsPlan tmpData) {
        this.setId(tmpData.getKdsPlanId());
        this.setEntityId(tmpData.getEntityId());
        this.setType(tmpData.getType());
        this.setName(tmpData.getName());
        this.setIsAllArea(tmpData.getIsAllArea());
        // userId is a NotNull column, so a missing user id is stored as an empty string instead of
        // null. Other strings, such as name and entityId, are copied as given with no such guard.
        this.setUserId(tmpData.getUserId() == null ? "" : tmpData.getUserId());
        this.setMenuCount(tmpData.getMenuCount());
        this.setIsValid(tmpData.getIsValid());
        this.setLastVer(tmpData.getLastVer());
        this.setCreateTime(tmpData.getCreateTime());
        // The business object's update time goes into opTime, the same field transToChef reads it
        // from, so a round trip keeps the value in one place.
        this.setOpTime(tmpData.getUpdateTime());
        this.setPreconditionKdsType(tmpData.getPreconditionKdsType());
    }

    @Override
    public String getPrimaryColumnName() {
        return KdsPlanTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(this.getId());
    }

    /**
     * Long.valueOf throws NumberFormatException for a null or non-numeric string. A value from
     * getPrimaryValue, such as "42", gives back id 42.
     */
    @Override
    public void setPrimaryValue(String id) {
        this.setId(Long.valueOf(id));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NotNull
    public long createTime;

    @NotNull
    public long updateTime;

    @NotNull
    public long opTime;

    @NotNull
    public int isValid;

    @NotNull
    public int lastVer;

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public long getOpTime() {
        return opTime;
    }

    @Override
    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    @Override
    public int getIsValid() {
        return isValid;
    }

    @Override
    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    @Override
    public int getLastVer() {
        return lastVer;
    }

    @Override
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getPreconditionKdsType() {
        return preconditionKdsType;
    }

    public void setPreconditionKdsType(int preconditionKdsType) {
        this.preconditionKdsType = preconditionKdsType;
    }
}
