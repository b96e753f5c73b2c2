/*
 * Entity for one row of the USERSESSION table, holding only the shared bookkeeping columns and a
 * deviceId, with four sync overrides that key the row by cashid.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.CashSessionTableDao;

/**
 * Row of the cash register's "USERSESSION" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class CashSessionTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    private Long createTime;
    private Long opTime;
    /**
     * isValid is a nullable Short copied as received; no value is interpreted here.
     */
    private Short isValid;
    private Integer lastVer;
    private String entityId;
    private String cashid;
    /**
     * The only column outside the bookkeeping set; stored as given and null until set.
     */
    private String deviceId;

    /**
     * Leaves all fields null so they can be filled by setters.
     */
    public CashSessionTable() {
    }

    /**
     * Assigns all seven columns; entityId, cashid and deviceId are three Strings in a row, so the
     * compiler does not check their order at a call site.
     */
    public CashSessionTable(Long createTime, Long opTime, Short isValid, Integer lastVer, String entityId, String cashid, String deviceId) {
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.entityId = entityId;
        this.cashid = cashid;
        this.deviceId = deviceId;
    }

    @Override
    public String getSyncName() {
        // Table name returned regardless of field values.
        return "USERSESSION";
    }

    @Override
    public String getPrimaryColumnName() {
        // Key column name read from CashSessionTableDao's Cashid property rather than written out.
        return CashSessionTableDao.Properties.Cashid.columnName;
    }

    @Override
    public String getPrimaryValue() {
        // Same value as getCashid; null when the row has no key yet.
        return cashid;
    }

    @Override
    public void setPrimaryValue(String value) {
        this.cashid = value;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public Short getIsValid() {
        return isValid;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getCashid() {
        return cashid;
    }

    public void setCashid(String cashid) {
        this.cashid = cashid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
