/*
 * Entity for one row of the AREA table: area name, code, memo and sort order plus the shared
 * bookkeeping columns, with four sync overrides keyed on cashid. All fields are boxed or String,
 * so unset columns read back as null.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.AreaTableDao;

/**
 * Row of the cash register's "AREA" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class AreaTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    private Long createTime;
    /**
     * opTime, like createTime, is a nullable Long stored as given, with no unit conversion here.
     */
    private Long opTime;
    private Short isValid;
    private Integer lastVer;
    private String entityId;
    private String cashid;
    private String name;
    /**
     * Nullable Integer; an area without a sort order keeps null rather than 0.
     */
    private Integer sortCode;
    private String memo;
    private String code;

    public AreaTable() {
    }

    /**
     * Sets all ten columns in field order; name comes first, then sortCode, memo and code, so memo
     * and code are adjacent Strings that are easy to swap at a call site.
     */
    public AreaTable(Long createTime, Long opTime, Short isValid, Integer lastVer, String entityId, String cashid, String name, Integer sortCode, String memo, String code) {
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.entityId = entityId;
        this.cashid = cashid;
        this.name = name;
        this.sortCode = sortCode;
        this.memo = memo;
        this.code = code;
    }

    @Override
    public String getSyncName() {
        // Does not depend on row state; it returns the same name before any field is set.
        return "AREA";
    }

    @Override
    public String getPrimaryColumnName() {
        // Column name comes from AreaTableDao's Cashid property, keeping it in step with the DAO's
        // mapping of cashid.
        return AreaTableDao.Properties.Cashid.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return cashid;
    }

    @Override
    public void setPrimaryValue(String value) {
        // Alias of setCashid: both write the single cashid field.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
