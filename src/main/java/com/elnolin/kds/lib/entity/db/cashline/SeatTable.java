/*
 * Stores one seat record as a bean of nullable columns keyed by cashid, with the shared sync
 * hooks. getSyncName is a constant, getPrimaryColumnName reads the Cashid column from
 * SeatTableDao, and getPrimaryValue/setPrimaryValue go through cashid. areaId, name, code and
 * sortCode are copied and returned unchanged, with no lookups or ordering logic here.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.SeatTableDao;

/**
 * Row of the cash register's "SEAT" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class SeatTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    private Long createTime;
    private Long opTime;
    private Short isValid;
    private Integer lastVer;
    private String entityId;
    /**
     * Key of the row, read and written by both the cashid accessors and the primary-value
     * accessors.
     */
    private String cashid;
    /**
     * Stored as a plain String. This class never resolves it to another row or checks that it is
     * non-null.
     */
    private String areaId;
    private String name;
    private String code;
    /**
     * Boxed Integer, so it may be null. Sorting seats by it with compareTo throws
     * NullPointerException unless nulls are handled first.
     */
    private Integer sortCode;

    public SeatTable() {
    }

    /**
     * Takes ten parameters in field-declaration order. entityId, cashid, areaId, name and code are
     * five Strings in a row, so a swapped pair compiles and lands in the wrong columns.
     */
    public SeatTable(Long createTime, Long opTime, Short isValid, Integer lastVer, String entityId, String cashid, String areaId, String name, String code, Integer sortCode) {
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.entityId = entityId;
        this.cashid = cashid;
        this.areaId = areaId;
        this.name = name;
        this.code = code;
        this.sortCode = sortCode;
    }

    @Override
    public String getSyncName() {
        return "SEAT";
    }

    /**
     * The column name comes from SeatTableDao rather than a literal, so it matches the column the
     * DAO maps cashid to.
     */
    @Override
    public String getPrimaryColumnName() {
        return SeatTableDao.Properties.Cashid.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return cashid;
    }

    /**
     * Writes the same field as setCashid.
     */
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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }
}
