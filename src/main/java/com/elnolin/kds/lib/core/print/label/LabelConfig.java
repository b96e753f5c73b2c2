/*
 * Label printing settings built on LabelConfigTable. The copy constructor takes the stored row's
 * fields, and getDefaultSetting builds a fresh config for one of four label sizes. A size appears
 * in two forms: the text kept in type, such as "40*30", and the constant names such as
 * LABEL_W40_H30. getTypeString maps a name to its text, and getLabelType maps the text back. The
 * item switches use the strings "1" for on and "0" for off, and direction exists only in this
 * class.
 */
package com.elnolin.kds.lib.core.print.label;

import com.elnolin.kds.lib.entity.db.cashline.LabelConfigTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description：标签配置（先设置type，再将type(40*30类似的)转化为labelType(label_w40_h30类似的)）
 */
public class LabelConfig extends LabelConfigTable {

    /**
     * Candidate keys for the detail and bottom areas. The detail list has seven keys against the
     * limit of six, and the bottom list has five against the limit of two. Both are wrapped in
     * ArrayList, so they can be changed at run time, and every user of the class sees the change.
     */
    public static final List<String> LABEL_DETAIL_ALL_ITEMS
            = new ArrayList<String>(Arrays.asList("WEIGHT", "PRICE", "ORDERNUMBER", "SERIALNUMBER", "SEATNUMBER", "PAYEE", "PRINTTIME"));
    public static final List<String> LABEL_BOTTOM_ALL_ITEMS
            = new ArrayList<String>(Arrays.asList("CUSTOMERPHONE", "DELIVERYADDRESS", "SHOPNAME", "SHOPPHONE", "ENDNOTE"));
    public final static String LABEL_W40_H30 = "label_w40_h30";//"40*30"
    public final static String LABEL_W40_H20 = "label_w40_h20";//"40*20"
    public final static String LABEL_W58_H40 = "label_w58_h40";//"58*40"
    public final static String LABEL_W68_H35 = "label_w68_h35";//"68*35"
    public static final int LABEL_DETAIL_MAX_NUM = 6;//标签详情页限制的标签项个数
    public static final int LABEL_BOTTOM_MAX_NUM = 2;//标签底部可设置项个数
    public static final String WEIGHT = "WEIGHT";
    public static final String PRICE = "PRICE";//原价总价
    public static final String SERIALNUMBER = "SERIALNUMBER";//序列号
    public static final String SEATNUMBER = "SEATNUMBER";//排号
    public static final String SHOPNAME = "SHOPNAME";
    public static final String SHOPPHONE = "SHOPPHONE";//餐厅电话
    public static final String DELIVERYADDRESS = "DELIVERYADDRESS";
    public static final String CUSTOMERPHONE = "CUSTOMERPHONE";
    public static final String PAYEE = "PAYEE";//收款方
    public static final String ENDNOTE = "ENDNOTE";//尾注
    public static final String ORDERNUMBER = "ORDERNUMBER";//订单号
    public static final String PRINTTIME = "PRINTTIME";//打印时间
    public static final String PM = "PM";
    public static final Short DIRECTION_TRUE = 1;//横向
    public static final Short DIRECTION_FALSE = 0;//纵向
    private String labelType;
    private Short direction;//打印方向,纵向（0）和横向（1）两个值

    /**
     * table must be non-null, and so must table.type, because getLabelType switches on it and
     * switching on a null String throws NullPointerException. direction is not copied and stays
     * null.
     */
    public LabelConfig(LabelConfigTable table) {
        cashid = table.cashid;
        createTime = table.createTime;
        opTime = table.opTime;
        isValid = table.isValid;
        lastVer = table.lastVer;
        pm = table.pm;

        specification = table.specification;
        addMaterials = table.addMaterials;
        recipe = table.recipe;
        remark = table.remark;
        weight = table.weight;
        price = table.price;
        promotionPrice = table.promotionPrice;
        orderNumber = table.orderNumber;
        serialNumber = table.serialNumber;
        seatNumber = table.seatNumber;
        payee = table.payee;
        printTime = table.printTime;
        shopName = table.shopName;
        shopPhone = table.shopPhone;
        endnote = table.endnote;
        customerPhone = table.customerPhone;
        deliveryAddress = table.deliveryAddress;

        entityId = table.entityId;
        type = table.type;

        // The result is not stored, so the labelType field stays null. getLabelType works the
        // value out again from type on every call.
        getLabelType();
    }


    /**
     * Leaves every field null, so type must be set before getLabelType is called.
     */
    public LabelConfig() {

    }

    /**
     * labelType must be non-null. A name other than the four constants gets type "" from
     * getTypeString and takes the else branch of every size check below.
     */
    public static final LabelConfig getDefaultSetting(String labelType) {
        LabelConfig labelConfig = new LabelConfig();
        labelConfig.setAddMaterials("1");
        labelConfig.setSpecification("1");
        labelConfig.setRecipe("1");
        labelConfig.setRemark("1");
        labelConfig.setWeight("0");
        labelConfig.setPrice("1");
        labelConfig.setPromotionPrice("0");
        labelConfig.setOrderNumber("1");
        labelConfig.setDirection(DIRECTION_FALSE);
        labelConfig.setLabelType(labelType);
        labelConfig.setType(getTypeString(labelType));
        labelConfig.setIsValid((short) 1);

        // Serial number and seat number are turned on only for the 40*30 and 58*40 sizes.
        if (labelType.equals(LabelConfig.LABEL_W40_H30) || labelType.equals(LabelConfig.LABEL_W58_H40)) {
            labelConfig.setSerialNumber("1");
        } else {
            labelConfig.setSerialNumber("0");

        }

        if (labelType.equals(LabelConfig.LABEL_W40_H30) || labelType.equals(LabelConfig.LABEL_W58_H40)) {
            labelConfig.setSeatNumber("1");
        } else {
            labelConfig.setSeatNumber("0");

        }
        // For example, LABEL_W40_H20 turns payee off and print time on, and every other size does
        // the reverse.
        if (labelType.equals(LabelConfig.LABEL_W40_H20)) {
            labelConfig.setPayee("0");
            labelConfig.setPrintTime("1");

        } else {
            labelConfig.setPayee("1");
            labelConfig.setPrintTime("0");

        }
        labelConfig.setShopName("0");
        labelConfig.setShopPhone("0");
        // Only 68*35 turns off the end note and turns on customer phone and delivery address. For
        // other sizes the end note is on, and those two fields are left unset here.
        if (labelType.equals(LabelConfig.LABEL_W68_H35)) {
            labelConfig.setEndnote("0");
            labelConfig.setCustomerPhone("1");
            labelConfig.setDeliveryAddress("1");

        } else {
            labelConfig.setEndnote("1");
        }
        return labelConfig;
    }

    /**
     * An unknown name returns "". A null name throws, because switching on a null String does.
     */
    public static String getTypeString(String labelType) {
        String type = "";
        switch (labelType) {
            case LABEL_W40_H30:
                type = "40*30";
                break;
            case LABEL_W40_H20:
                type = "40*20";
                break;
            case LABEL_W58_H40:
                type = "58*40";
                break;
            case LABEL_W68_H35:
                type = "68*35";
                break;
        }
        return type;
    }

    /**
     * A known size text always overrides the stored field, so "58*40" gives LABEL_W58_H40. For any
     * other text, the value from setLabelType is returned, which can be null.
     */
    public String getLabelType() {
        String labelType = this.labelType;
        switch (type) {
            case "40*30":
                labelType = LABEL_W40_H30;
                break;
            case "40*20":
                labelType = LABEL_W40_H20;
                break;
            case "58*40":
                labelType = LABEL_W58_H40;
                break;
            case "68*35":
                labelType = LABEL_W68_H35;
                break;
        }
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public Short getDirection() {
        return direction;
    }

    public void setDirection(Short direction) {
        this.direction = direction;
    }
}
