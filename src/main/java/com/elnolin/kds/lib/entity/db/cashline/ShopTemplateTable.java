/*
 * Stores one template record as a bean of nullable columns keyed by cashid, with the same four
 * sync hooks as the other row classes. Besides the common version, validity and time columns, it
 * carries two version/identifier pairs, attachmentVer with attachmentId and providerAttachmentVer
 * with providerAttachmentId, plus a template type, a print template identifier, and fullPath and
 * fileName. None of these are derived from one another. The class does no parsing, path handling
 * or version comparison; every getter returns exactly what the constructor or setter stored.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.ShopTemplateTableDao;

/**
 * Row of the cash register's "SHOPTEMPLATE" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class ShopTemplateTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    private Long createTime;
    private Long opTime;
    private Short isValid;
    private Integer lastVer;
    private String entityId;
    /**
     * Key of the row, shared by the cashid accessors and getPrimaryValue/setPrimaryValue.
     */
    private String cashid;
    private String name;
    /**
     * Boxed Integer, so null is possible. Comparing it with providerAttachmentVer or another row's
     * value by unboxing throws NullPointerException when either is null.
     */
    private Integer attachmentVer;
    private Integer providerAttachmentVer;
    /**
     * Kept as a free-form String. No set of allowed values is enforced here.
     */
    private String templateType;
    private String printTemplateId;
    private String attachmentId;
    private String providerAttachmentId;
    /**
     * fullPath and fileName are stored independently, and nothing here builds one from the other.
     * Updating one does not change the other.
     */
    private String fullPath;
    private String fileName;

    public ShopTemplateTable() {
    }

    /**
     * Takes fifteen parameters in field-declaration order, nine of them Strings. attachmentVer and
     * providerAttachmentVer are two adjacent Integers, and attachmentId, providerAttachmentId,
     * fullPath and fileName are four adjacent Strings. A swapped pair in either run compiles and
     * silently stores values in the wrong columns, so callers should match arguments to the
     * parameter names.
     */
    public ShopTemplateTable(Long createTime, Long opTime, Short isValid, Integer lastVer, String entityId, String cashid, String name, Integer attachmentVer, Integer providerAttachmentVer, String templateType, String printTemplateId, String attachmentId, String providerAttachmentId, String fullPath, String fileName) {
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.entityId = entityId;
        this.cashid = cashid;
        this.name = name;
        this.attachmentVer = attachmentVer;
        this.providerAttachmentVer = providerAttachmentVer;
        this.templateType = templateType;
        this.printTemplateId = printTemplateId;
        this.attachmentId = attachmentId;
        this.providerAttachmentId = providerAttachmentId;
        this.fullPath = fullPath;
        this.fileName = fileName;
    }

    @Override
    public String getSyncName() {
        return "SHOPTEMPLATE";
    }

    /**
     * Reads the column name from ShopTemplateTableDao's Cashid property, so it follows that DAO's
     * mapping.
     */
    @Override
    public String getPrimaryColumnName() {
        return ShopTemplateTableDao.Properties.Cashid.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return cashid;
    }

    /**
     * Writes the same field as setCashid, so getCashid reflects a key set here.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAttachmentVer() {
        return attachmentVer;
    }

    public void setAttachmentVer(Integer attachmentVer) {
        this.attachmentVer = attachmentVer;
    }

    public Integer getProviderAttachmentVer() {
        return providerAttachmentVer;
    }

    public void setProviderAttachmentVer(Integer providerAttachmentVer) {
        this.providerAttachmentVer = providerAttachmentVer;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getPrintTemplateId() {
        return printTemplateId;
    }

    public void setPrintTemplateId(String printTemplateId) {
        this.printTemplateId = printTemplateId;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getProviderAttachmentId() {
        return providerAttachmentId;
    }

    public void setProviderAttachmentId(String providerAttachmentId) {
        this.providerAttachmentId = providerAttachmentId;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
