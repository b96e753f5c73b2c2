/*
 * Maps one seat assignment of a KDS plan to a greenDAO table row and converts it to and from the
 * KdsPlanSeat business object. Sync code identifies the type through getSyncName, tracks an upload
 * version in uploadve, and addresses rows by the id column through the primary-value methods,
 * which pass the id as a string. When an incoming copy is to replace a stored row, update moves
 * the stored id onto the incoming object. isUpdateValid decides by lastVer alone whether the
 * stored row is newer.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsPlanSeat;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanSeatTableDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * With active set to false, greenDAO adds no session-bound methods to the entity, so rows are
 * loaded and saved only through the DAO.
 */
@Entity(active = false)
public class KdsPlanSeatTable extends BaseTable implements BaseChef<KdsPlanSeat, KdsPlanSeatTable>, SyncDo {


    /**
     * The fixed name getSyncName reports for every seat row, so changing it changes how this type
     * is named to SyncDo users.
     */
    public static final String SYNC_NAME_PLAN_SEAT = "KdsPlanSeat";

    @Id
    public long id;

    @NotNull
    public String entityId;

    @NotNull
    public long kdsPlanId;

    @NotNull
    public int type;

    @NotNull
    public String seatId;
    /**
     * Starts at -1 on rows built with the no-argument constructor, until setUploadve or a direct
     * assignment changes it.
     */
    @NotNull
    public int uploadve = -1;

    /**
     * Takes every column value, including the time and version fields declared further down, and
     * assigns each one as given without checks.
     */
    public KdsPlanSeatTable(long id, String entityId, long kdsPlanId, int type, String seatId, int uploadve, long createTime, long updateTime, long opTime, int isValid, int lastVer) {
        this.id = id;
        this.entityId = entityId;
        this.kdsPlanId = kdsPlanId;
        this.type = type;
        this.seatId = seatId;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
    }

    public KdsPlanSeatTable() {
    }


    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    @Override
    public String getSyncName() {
        return SYNC_NAME_PLAN_SEAT;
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
     * Leaves this row unchanged: it copies this row's id onto the incoming object and returns that
     * object, so the caller stores the incoming values under the existing key. For example, a
     * stored id of 42 and an incoming id of 0 give back the incoming object with id 42.
     */
    @Override
    public KdsPlanSeatTable update(KdsPlanSeatTable shopInfoDo) {
        shopInfoDo.setPrimaryValue(getPrimaryValue());
        return shopInfoDo;
    }

    /**
     * Passes this new row through KdsTableUtils.init and returns the same instance so the call can
     * be chained.
     */
    @Override
    public KdsPlanSeatTable insert() {
        KdsTableUtils.init(this);
        return this;
    }

    /**
     * Returns true only when the stored row's lastVer is strictly greater than this one's. A
     * stored 5 against 4 gives true, and 5 against 5 gives false, so equal versions never count as
     * newer.
     */
    @Override
    public boolean isUpdateValid(KdsPlanSeatTable dbData) {
        return dbData.getLastVer() > getLastVer();
    }

    /**
     * Copies every column except uploadve and updateTime. The business object's update time is
     * filled from opTime, so the two local timestamps are not interchangeable.
     */
    @Override
    public KdsPlanSeat transToChef() {
        KdsPlanSeat kdsPlanSeat = new KdsPlanSeat();
        kdsPlanSeat.setId(getId());
        kdsPlanSeat.setEntityId(getEntityId());
        kdsPlanSeat.setKdsPlanId(getKdsPlanId());
        kdsPlanSeat.setType(getType());
        kdsPlanSeat.setSeatId(getSeatId());
        kdsPlanSeat.setIsValid(getIsValid());
        kdsPlanSeat.setLastVer(getLastVer());
        kdsPlanSeat.setCreateTime(getCreateTime());
        kdsPlanSeat.setUpdateTime(getOpTime());
        return kdsPlanSeat;
    }

    /**
     * Reverses transToChef: the business object's update time is stored in opTime, while uploadve
     * and the local updateTime keep their current values.
     */
    @Override
    public void transFromChef(KdsPlanSeat tmpData) {
        this.setId(tmpData.getId());
        this.setEntityId(tmpData.getEntityId());
        this.setKdsPlanId(tmpData.getKdsPlanId());
        this.setType(tmpData.getType());
        this.setSeatId(tmpData.getSeatId());
        this.setIsValid(tmpData.getIsValid());
        this.setLastVer(tmpData.getLastVer());
        this.setCreateTime(tmpData.getCreateTime());
        this.setOpTime(tmpData.getUpdateTime());
    }

    @Override
    public String getPrimaryColumnName() {
        return KdsPlanSeatTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(this.getId());
    }

    /**
     * Parses with Long.valueOf, so a null or non-numeric string throws NumberFormatException. A
     * value from getPrimaryValue, such as "42", gives back id 42.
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
}
