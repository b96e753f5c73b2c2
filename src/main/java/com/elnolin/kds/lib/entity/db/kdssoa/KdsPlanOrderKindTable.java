/*
 * Holds a row pairing a kdsPlanId with an orderKind as a database entity and converts it both ways
 * with the KdsPlanOrderKind business object. update merges an incoming copy in place only when its
 * lastVer is strictly higher, and even then only the timestamps, orderKind and lastVer change. The
 * row is keyed by its numeric id through the string-based primary-value methods, and getSyncName
 * tags it with "KdsPlanOrderKind". There is no updateTime field; the business object's updateTime
 * maps to opTime in both directions.
 */
package com.elnolin.kds.lib.entity.db.kdssoa;

import com.ralsalor.kds.bo.KdsPlanOrderKind;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanOrderKindTableDao;

public class KdsPlanOrderKindTable extends BaseTable implements BaseChef<KdsPlanOrderKind, KdsPlanOrderKindTable>, SyncDo {
    public static final String SYNC_NAME_PLAN_ORDER = "KdsPlanOrderKind";


    /**
     * Starts at -1 for no-arg construction; update and the conversions never change it.
     */
    public int uploadve = -1;

    private long id;
    private String entityId;
    private long kdsPlanId;
    private int type;
    private int orderKind;
    public long createTime;
    public long opTime;
    public int isValid;
    public int lastVer;

    public KdsPlanOrderKindTable() {

    }

    public KdsPlanOrderKindTable(long id, String entityId, long kdsPlanId, int type, int orderKind, int uploadve, long createTime, long opTime, int isValid, int lastVer) {
        this.id = id;
        this.entityId = entityId;
        this.kdsPlanId = kdsPlanId;
        this.type = type;
        this.orderKind = orderKind;
        this.uploadve = uploadve;
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
    }

    @Override
    public KdsPlanOrderKind transToChef() {
        KdsPlanOrderKind kdsPlanOrderKind = new KdsPlanOrderKind();
        kdsPlanOrderKind.setEntityId(getEntityId());
        kdsPlanOrderKind.setId(getId());
        kdsPlanOrderKind.setOrderKind(getOrderKind());
        kdsPlanOrderKind.setType(getType());
        kdsPlanOrderKind.setKdsPlanId(getKdsPlanId());
        kdsPlanOrderKind.setIsValid(getIsValid());
        kdsPlanOrderKind.setLastVer(getLastVer());
        kdsPlanOrderKind.setCreateTime(getCreateTime());
        // The business object's updateTime is filled from opTime, and transFromChef stores it back
        // there, so the value round-trips through the same field.
        kdsPlanOrderKind.setUpdateTime(getOpTime());

        return kdsPlanOrderKind;
    }

    /**
     * Overwrites id and every content field from the business object, while uploadve keeps its
     * value.
     */
    @Override
    public void transFromChef(KdsPlanOrderKind chef) {
        setEntityId(chef.getEntityId());
        setId(chef.getId());
        setOrderKind(chef.getOrderKind());
        setType(chef.getType());
        setKdsPlanId(chef.getKdsPlanId());
        setIsValid(chef.getIsValid());
        setLastVer(chef.getLastVer());
        setCreateTime(chef.getCreateTime());
        setOpTime(chef.getUpdateTime());

    }

    /**
     * Changes this instance in place and always returns it; e.g. with a current lastVer of 5, an
     * incoming 5 changes nothing, while 6 copies opTime, createTime, orderKind and lastVer.
     * entityId, kdsPlanId, type and isValid are never taken from newAttr.
     */
    @Override
    public KdsPlanOrderKindTable update(KdsPlanOrderKindTable newAttr) {
        if (newAttr.getLastVer() > getLastVer()) {
            setOpTime(newAttr.getOpTime());
            setCreateTime(newAttr.getCreateTime());
            setOrderKind(newAttr.getOrderKind());
            setLastVer(newAttr.getLastVer());
        }
        return KdsPlanOrderKindTable.this;
    }

    @Override
    public KdsPlanOrderKindTable insert() {
        KdsTableUtils.init(KdsPlanOrderKindTable.this);
        return KdsPlanOrderKindTable.this;
    }

    /**
     * Uses the same strictly-greater lastVer test as update, so it tells in advance whether update
     * will change anything.
     */
    @Override
    public boolean isUpdateValid(KdsPlanOrderKindTable newKdsOrderTable) {
        return newKdsOrderTable.getLastVer() > KdsPlanOrderKindTable.this.getLastVer();
    }

    @Override
    public int getUploadve() {
        return uploadve;
    }

    @Override
    public void setUploadve(int uploadve) {
        this.uploadve = uploadve;
    }

    @Override
    public String getPrimaryColumnName() {
        return KdsPlanOrderKindTableDao.Properties.Id.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }

    /**
     * The primary key is the numeric id as text; Long.valueOf turns "42" into 42 and throws
     * NumberFormatException for null or non-numeric text.
     */
    @Override
    public void setPrimaryValue(String value) {
        setId(Long.valueOf(value));
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
    }

    /**
     * These three are boxed overloads of the interface setters: Java picks them when the argument
     * is a Long, Short or Integer, and a null argument throws NullPointerException on unboxing;
     * setIsValid(Short) widens the value to int.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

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

    @Override
    public String getSyncName() {
        return SYNC_NAME_PLAN_ORDER;
    }
}
