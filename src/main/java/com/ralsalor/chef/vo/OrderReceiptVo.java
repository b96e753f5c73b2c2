/*
 * Serializable bean extending ChefOrder that builds receipt header texts on demand: a
 * pending-count title chosen by modelType and a formatted order time.
 */
package com.ralsalor.chef.vo;

import com.ralsalor.chef.bo.ChefOrder;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class OrderReceiptVo extends ChefOrder implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final int TYPE_COOK = 1;
    public static final int TYPE_MARK = 2;

    private final String TITLE_NOT_COOK = "个菜未配";
    private final String TITLE_NOT_MARK = "个菜未上";
    private final String TITLE_YES_COOK = "全部已配";
    private final String TITLE_YES_MARK = "全部已上";

    private final String TITLE_ORDER_TIME = "下单时间";

    private String orderTime;

    private String showTitle;

    private int modelType;

    private int alreadyMateNum;
    private int notYetMateNum;

    /**
     * Rebuilt on each call from modelType and notYetMateNum. For example, type 1 with 3 gives
     * "3个菜未配", and with 0 gives "全部已配". With a modelType other than 1 or 2 it returns the last
     * stored title, which is null if none was ever built.
     */
    public String getShowTitle() {
        if (TYPE_COOK == modelType) {
            if (notYetMateNum <= 0) {
                showTitle = TITLE_YES_COOK;
            } else {
                showTitle = notYetMateNum + TITLE_NOT_COOK;
            }
        } else if (TYPE_MARK == modelType) {
            if (notYetMateNum <= 0) {
                showTitle = TITLE_YES_MARK;
            } else {
                showTitle = notYetMateNum + TITLE_NOT_MARK;
            }
        }
        return showTitle;
    }

    public int getAlreadyMateNum() {
        return alreadyMateNum;
    }

    public void setAlreadyMateNum(int alreadyMateNum) {
        this.alreadyMateNum = alreadyMateNum;
    }

    public int getNotYetMateNum() {
        return notYetMateNum;
    }

    public void setNotYetMateNum(int notYetMateNum) {
        this.notYetMateNum = notYetMateNum;
    }

    /**
     * Rebuilt on each call by formatting getOpenTime as hours, minutes and seconds in the default
     * time zone, after the label and a space; there is no setter.
     */
    public String getOrderTime() {
        orderTime = TITLE_ORDER_TIME + " "
                + new SimpleDateFormat("HH:mm:ss").format(super.getOpenTime());
        return orderTime;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }
}
