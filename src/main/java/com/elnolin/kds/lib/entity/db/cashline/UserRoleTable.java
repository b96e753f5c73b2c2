/*
 * Stores one user-to-role link as a bean of nullable columns keyed by cashid, with the shared sync
 * hooks. getSyncName is a constant, the key column name comes from UserRoleTableDao, and the
 * primary-value accessors go through cashid. roleId and userId are plain strings; this class never
 * checks them against RoleTable or UserTable rows.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.UserRoleTableDao;

/**
 * Row of the cash register's "USERROLE" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class UserRoleTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    /**
     * Key of the row. It is the link's own identifier, separate from the roleId and userId it
     * connects.
     */
    private String cashid;
    private String entityId;
    private Integer lastVer;
    private Short isValid;
    private Long createTime;
    private Long opTime;
    /**
     * roleId and userId are adjacent String fields and adjacent constructor parameters, so passing
     * them in swapped order compiles and reverses the link.
     */
    private String roleId;
    private String userId;

    public UserRoleTable() {
    }

    /**
     * The key comes first and the two link columns come last, which is the same order as
     * RoleAction but not RoleTable or UserTable.
     */
    public UserRoleTable(String cashid, String entityId, Integer lastVer, Short isValid, Long createTime, Long opTime, String roleId, String userId) {
        this.cashid = cashid;
        this.entityId = entityId;
        this.lastVer = lastVer;
        this.isValid = isValid;
        this.createTime = createTime;
        this.opTime = opTime;
        this.roleId = roleId;
        this.userId = userId;
    }

    @Override
    public String getSyncName() {
        return "USERROLE";
    }

    /**
     * Takes the key column name from UserRoleTableDao, keeping it in step with that DAO's mapping
     * of cashid.
     */
    @Override
    public String getPrimaryColumnName() {
        return UserRoleTableDao.Properties.Cashid.columnName;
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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
