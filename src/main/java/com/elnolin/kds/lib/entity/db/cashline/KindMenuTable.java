/*
 * Entity for one row of the KINDMENU table: a kind's name, codes, parent and group links, and
 * deduction and consume values, alongside the shared bookkeeping columns. Four sync overrides name
 * the table and key each row by cashid, which getCashid and getPrimaryValue both return. Every
 * field is boxed or String, so missing columns stay null.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.KindMenuTableDao;

/**
 * Row of the cash register's "KINDMENU" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class KindMenuTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    private Long createTime;
    private Long opTime;
    private Short isValid;
    private Integer lastVer;
    private String entityId;
    private String cashid;
    /**
     * consume is a nullable Integer, stored as received and null when absent.
     */
    private Integer consume;
    private Short deductKind;
    /**
     * deduct is a Double paired with the Short deductKind; the two are stored side by side, and
     * nothing here combines them.
     */
    private Double deduct;
    private String groupKindId;
    /**
     * innerCode and code are separate Strings; nothing here derives one from the other.
     */
    private String innerCode;
    /**
     * parentId refers to another kind by id, held as a plain String; nothing here resolves it to a
     * row.
     */
    private String parentId;
    /**
     * Sort order is text here, unlike AreaTable's Integer; as strings, "10" sorts before "9".
     */
    private String sortCode;
    private String name;
    /**
     * isInclude is a Short flag kept as received; its values are not interpreted in this class.
     */
    private Short isInclude;
    private String code;

    public KindMenuTable() {
    }

    /**
     * Sets all sixteen columns in field order; groupKindId, innerCode, parentId, sortCode and name
     * are five Strings in a row, so a misplaced argument is not caught at compile time.
     */
    public KindMenuTable(Long createTime, Long opTime, Short isValid, Integer lastVer, String entityId, String cashid, Integer consume, Short deductKind, Double deduct, String groupKindId, String innerCode, String parentId, String sortCode, String name, Short isInclude, String code) {
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.entityId = entityId;
        this.cashid = cashid;
        this.consume = consume;
        this.deductKind = deductKind;
        this.deduct = deduct;
        this.groupKindId = groupKindId;
        this.innerCode = innerCode;
        this.parentId = parentId;
        this.sortCode = sortCode;
        this.name = name;
        this.isInclude = isInclude;
        this.code = code;
    }

    @Override
    public String getSyncName() {
        // Returns the fixed name whatever the row holds.
        return "KINDMENU";
    }

    @Override
    public String getPrimaryColumnName() {
        // Key column name taken from KindMenuTableDao's generated Cashid property, so it tracks
        // the DAO's mapping.
        return KindMenuTableDao.Properties.Cashid.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return cashid;
    }

    @Override
    public void setPrimaryValue(String value) {
        // Writes cashid, the same field that setCashid writes.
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

    public Integer getConsume() {
        return consume;
    }

    public void setConsume(Integer consume) {
        this.consume = consume;
    }

    public Short getDeductKind() {
        return deductKind;
    }

    public void setDeductKind(Short deductKind) {
        this.deductKind = deductKind;
    }

    public Double getDeduct() {
        return deduct;
    }

    public void setDeduct(Double deduct) {
        this.deduct = deduct;
    }

    public String getGroupKindId() {
        return groupKindId;
    }

    public void setGroupKindId(String groupKindId) {
        this.groupKindId = groupKindId;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Short getIsInclude() {
        return isInclude;
    }

    public void setIsInclude(Short isInclude) {
        this.isInclude = isInclude;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
