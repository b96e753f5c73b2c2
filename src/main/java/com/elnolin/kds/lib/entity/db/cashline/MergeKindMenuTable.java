/*
 * Follows the same bean-plus-sync-hooks shape as the other row classes in this package, but its
 * key is entityId instead of cashid. getPrimaryColumnName takes the EntityId column from
 * MergeKindMenuTableDao, and the primary-value accessors read and write entityId. The only other
 * payload beside the common version, validity and time columns is mergedKindIds, held as one
 * string.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.MergeKindMenuTableDao;

/**
 * Row of the cash register's "MERGEDKINDMENU" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same entityId.
 */
public class MergeKindMenuTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    /**
     * Key of the row. setEntityId and setPrimaryValue both write this field, so either call
     * changes the key.
     */
    private String entityId;
    /**
     * Kept as a single String. This class never splits, parses or checks its contents.
     */
    private String mergedKindIds;
    private Integer lastVer;
    private Short isValid;
    private Long createTime;
    private Long opTime;

    public MergeKindMenuTable() {
    }

    /**
     * The key comes first here, followed by the payload and then the common columns. That order
     * differs from classes such as RoleTable, so check the parameter names rather than copying a
     * call from another row class.
     */
    public MergeKindMenuTable(String entityId, String mergedKindIds, Integer lastVer, Short isValid, Long createTime, Long opTime) {
        this.entityId = entityId;
        this.mergedKindIds = mergedKindIds;
        this.lastVer = lastVer;
        this.isValid = isValid;
        this.createTime = createTime;
        this.opTime = opTime;
    }

    @Override
    public String getSyncName() {
        return "MERGEDKINDMENU";
    }

    /**
     * Points at the EntityId property of the generated DAO, not at a Cashid column, because this
     * class has no cashid field.
     */
    @Override
    public String getPrimaryColumnName() {
        return MergeKindMenuTableDao.Properties.EntityId.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return entityId;
    }

    @Override
    public void setPrimaryValue(String value) {
        this.entityId = value;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getMergedKindIds() {
        return mergedKindIds;
    }

    public void setMergedKindIds(String mergedKindIds) {
        this.mergedKindIds = mergedKindIds;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public Short getIsValid() {
        return isValid;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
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
}
