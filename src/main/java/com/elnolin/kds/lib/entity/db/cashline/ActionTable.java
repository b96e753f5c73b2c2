/*
 * Entity for one row of the ACTION table on this device: plain fields with accessors, plus four
 * overrides that tell the sync code which table the row belongs to and which column and value key
 * it. The key is the cashid field, reached both through getCashid/setCashid and through
 * getPrimaryValue/setPrimaryValue, so the two paths always agree. Boxed field types let every
 * column be null.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.ActionTableDao;

/**
 * Row of the cash register's "ACTION" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class ActionTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    /**
     * Boxed Long, so an absent time stays null instead of 0.
     */
    private Long createTime;
    private Long opTime;
    private Short isValid;
    /**
     * lastVer is an Integer copied as received; nothing here compares or increments it.
     */
    private Integer lastVer;
    private String entityId;
    /**
     * Key of the row; null until set, and the only field the sync overrides read.
     */
    private String cashid;
    private String moduleId;
    private String parentId;
    private String name;
    private String code;
    /**
     * Short columns are stored as given; no values are checked or converted here.
     */
    private Short isMenu;
    private String icon;
    private String urlPath;
    /**
     * sortCode is a nullable Integer here, while KindMenuTable keeps its sortCode as text.
     */
    private Integer sortCode;
    private Short isLog;
    private Short status;
    private String systemTypeId;
    private String reportPath;

    /**
     * Empty constructor leaves every field null; fields are then filled through setters.
     */
    public ActionTable() {
    }

    /**
     * Assigns all eighteen columns in field order; entityId through code are six Strings in a row,
     * so a swapped argument compiles without error.
     */
    public ActionTable(Long createTime, Long opTime, Short isValid, Integer lastVer, String entityId, String cashid, String moduleId, String parentId, String name, String code, Short isMenu, String icon, String urlPath, Integer sortCode, Short isLog, Short status, String systemTypeId, String reportPath) {
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.entityId = entityId;
        this.cashid = cashid;
        this.moduleId = moduleId;
        this.parentId = parentId;
        this.name = name;
        this.code = code;
        this.isMenu = isMenu;
        this.icon = icon;
        this.urlPath = urlPath;
        this.sortCode = sortCode;
        this.isLog = isLog;
        this.status = status;
        this.systemTypeId = systemTypeId;
        this.reportPath = reportPath;
    }

    @Override
    public String getSyncName() {
        // Fixed name by which this class is matched to its sync table; every ActionTable reports
        // the same value.
        return "ACTION";
    }

    @Override
    public String getPrimaryColumnName() {
        // Takes the column name from the DAO's generated Cashid property rather than from a
        // literal, so the key column follows whatever name the DAO maps cashid to.
        return ActionTableDao.Properties.Cashid.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return cashid;
    }

    @Override
    public void setPrimaryValue(String value) {
        // Writes the same field as setCashid, so a key set here is what getCashid and
        // getPrimaryValue return.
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

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public Short getIsMenu() {
        return isMenu;
    }

    public void setIsMenu(Short isMenu) {
        this.isMenu = isMenu;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public Short getIsLog() {
        return isLog;
    }

    public void setIsLog(Short isLog) {
        this.isLog = isLog;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getSystemTypeId() {
        return systemTypeId;
    }

    public void setSystemTypeId(String systemTypeId) {
        this.systemTypeId = systemTypeId;
    }

    public String getReportPath() {
        return reportPath;
    }

    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }
}
