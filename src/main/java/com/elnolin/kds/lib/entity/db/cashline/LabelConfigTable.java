/*
 * Entity for one row of the FUNCFIELDDOWNLOAD table: one String per label field, such as shop
 * name, price, seat number and delivery address, plus type and the shared bookkeeping columns.
 * Unlike the other register tables, its fields are public, so callers may read or write them
 * directly or through the accessors, and both reach the same storage. The sync overrides key the
 * row by cashid.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.LabelConfigTableDao;

/**
 * Row of the cash register's "FUNCFIELDDOWNLOAD" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class LabelConfigTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    /**
     * Declared first, so cashid also leads the full constructor, unlike the other register tables,
     * where it follows entityId.
     */
    public String cashid;
    public Long createTime;
    public Long opTime;
    /**
     * isValid and lastVer are boxed and copied as received, with no meaning applied in this class.
     */
    public Short isValid;
    public Integer lastVer;
    /**
     * All label fields are Strings, prices and weight included; nothing here parses them as
     * numbers, so "12.50" stays text.
     */
    public String pm;
    public String specification;
    public String addMaterials;
    public String recipe;
    public String remark;
    public String weight;
    public String price;
    public String promotionPrice;
    /**
     * orderNumber, serialNumber and seatNumber are Strings too, so leading zeros such as "007" are
     * kept.
     */
    public String orderNumber;
    public String serialNumber;
    public String seatNumber;
    public String payee;
    /**
     * printTime is kept as a String, not a Long like createTime and opTime; no format is imposed
     * here.
     */
    public String printTime;
    public String shopName;
    public String shopPhone;
    /**
     * endnote is text, stored and returned unchanged.
     */
    public String endnote;
    /**
     * customerPhone and shopPhone are stored as text with no format check.
     */
    public String customerPhone;
    public String deliveryAddress;
    /**
     * entityId sits near the end here, after the label fields, so its position in the constructor
     * differs from the other tables.
     */
    public String entityId;
    /**
     * type is a free String; no set of allowed values is checked here.
     */
    public String type;

    /**
     * No-argument constructor; all fields start null.
     */
    public LabelConfigTable() {
    }

    /**
     * Assigns all twenty-five columns in declaration order; from pm through type, twenty String
     * parameters run in a row, so swapping two of them compiles and silently puts a value in the
     * wrong field.
     */
    public LabelConfigTable(String cashid, Long createTime, Long opTime, Short isValid, Integer lastVer, String pm, String specification, String addMaterials, String recipe, String remark, String weight, String price, String promotionPrice, String orderNumber, String serialNumber, String seatNumber, String payee, String printTime, String shopName, String shopPhone, String endnote, String customerPhone, String deliveryAddress, String entityId, String type) {
        this.cashid = cashid;
        this.createTime = createTime;
        this.opTime = opTime;
        this.isValid = isValid;
        this.lastVer = lastVer;
        this.pm = pm;
        this.specification = specification;
        this.addMaterials = addMaterials;
        this.recipe = recipe;
        this.remark = remark;
        this.weight = weight;
        this.price = price;
        this.promotionPrice = promotionPrice;
        this.orderNumber = orderNumber;
        this.serialNumber = serialNumber;
        this.seatNumber = seatNumber;
        this.payee = payee;
        this.printTime = printTime;
        this.shopName = shopName;
        this.shopPhone = shopPhone;
        this.endnote = endnote;
        this.customerPhone = customerPhone;
        this.deliveryAddress = deliveryAddress;
        this.entityId = entityId;
        this.type = type;
    }

    @Override
    public String getSyncName() {
        // The sync name differs from the class name, so code that looks the table up must use this
        // string.
        return "FUNCFIELDDOWNLOAD";
    }

    @Override
    public String getPrimaryColumnName() {
        // Column name read from LabelConfigTableDao's Cashid property, so it matches the DAO's
        // column for cashid.
        return LabelConfigTableDao.Properties.Cashid.columnName;
    }

    @Override
    public String getPrimaryValue() {
        return cashid;
    }

    @Override
    public void setPrimaryValue(String value) {
        // Same field as setCashid and the public cashid, so all three ways of setting the key
        // agree.
        this.cashid = value;
    }

    /**
     * Accessors return the public fields as they stand, so a direct write to cashid shows here at
     * once.
     */
    public String getCashid() {
        return cashid;
    }

    public void setCashid(String cashid) {
        this.cashid = cashid;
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

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getAddMaterials() {
        return addMaterials;
    }

    public void setAddMaterials(String addMaterials) {
        this.addMaterials = addMaterials;
    }

    public String getRecipe() {
        return recipe;
    }

    public void setRecipe(String recipe) {
        this.recipe = recipe;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getEndnote() {
        return endnote;
    }

    public void setEndnote(String endnote) {
        this.endnote = endnote;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
