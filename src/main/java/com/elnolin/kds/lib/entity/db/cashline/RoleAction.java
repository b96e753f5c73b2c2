/*
 * Stores one role-to-action link as a bean of nullable columns keyed by cashid, plus the four sync
 * hooks shared by the row classes in this package. getSyncName returns a constant,
 * getPrimaryColumnName reads the Cashid column from RoleActionDao, and the primary-value accessors
 * go through cashid. actionId, roleId and systemTypeId are plain strings with no lookups or
 * checks.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.RoleActionDao;

/**
 * Row of the cash register's "ROLEACTION" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class RoleAction extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    /**
     * Key of the row, shared by getCashid/setCashid and getPrimaryValue/setPrimaryValue.
     */
    private String cashid;
    /**
     * An ordinary column here, not part of the key.
     */
    private String entityId;
    private Integer lastVer;
    private Short isValid;
    private Long createTime;
    private Long opTime;
    private String actionId;
    /**
     * Stored as given. This class never checks that a RoleTable row with this cashid exists.
     */
    private String roleId;
    private String systemTypeId;

    public RoleAction() {
    }

    /**
     * Six of the nine parameters are Strings, and actionId, roleId and systemTypeId sit next to
     * each other. Swapping any of them compiles without error, so the argument order has to follow
     * the parameter names.
     */
    public RoleAction(String cashid, String entityId, Integer lastVer, Short isValid, Long createTime, Long opTime, String actionId, String roleId, String systemTypeId) {
        this.cashid = cashid;
        this.entityId = entityId;
        this.lastVer = lastVer;
        this.isValid = isValid;
        this.createTime = createTime;
        this.opTime = opTime;
        this.actionId = actionId;
        this.roleId = roleId;
        this.systemTypeId = systemTypeId;
    }

    @Override
    public String getSyncName() {
        return "ROLEACTION";
    }

    /**
     * The key column name comes from RoleActionDao, so it follows that DAO's mapping of cashid.
     */
    @Override
    public String getPrimaryColumnName() {
        return RoleActionDao.Properties.Cashid.columnName;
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

    public String getCashid() {
        return cashid;
    }

    public void setCashid(String cashid) {
        this.cashid = cashid;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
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

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getSystemTypeId() {
        return systemTypeId;
    }

    public void setSystemTypeId(String systemTypeId) {
        this.systemTypeId = systemTypeId;
    }
}
