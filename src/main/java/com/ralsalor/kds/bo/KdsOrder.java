/*
 * Holds one order's seat, area, source, kind, status, wait, hurry, memo, head-count and time
 * values as a plain data holder. Every setter stores its argument as given except those for
 * areaName, oldSeatCode and seatNameSpell, which ignore null. Since those three fields also start
 * as empty strings, their accessors never hand back null. No field is derived from another.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

/**
 * 订单
 */

public class KdsOrder extends KdsBaseBo {

    /**
     * id
     */
    private  String orderId;

    // 实体id

    private  String entityId;


    // 台位编号

    private  String seatCode;


    // 台位ID

    private  String seatId;


    // 台位名称

    private  String seatName;


    // 划位编号

    private  int code;


    // 区域id

    private  String areaId;


    // 下单来源

    private  int orderFrom;


    // 等叫吗

    private  String mealMark;


    // 等叫码

    private  String seatMark;


    // 状态

    private  int status;


    // 备注

    private  String memo;

    // 在先

    private  int isWait;

    // 催菜

    private  int hurryFlag;

    // 账单开台时间

    private  long openTime;


    // 账单入单时间

    private  long loadTime;


    // 修改的下单时间

    private  long modifyTime;


    // 账单订单类型

    private  int orderKind;


    // 用餐人数

    private  int peopleCount;

    /**
     * areaName, oldSeatCode and seatNameSpell start as empty strings, so their getters return ""
     * rather than null on an instance whose setters were never called.
     */
    private String areaName="";

    private String oldSeatCode="";

    private String seatNameSpell="";
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getEntityId() {
        return entityId;
    }
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
    public String getSeatCode() {
        return seatCode;
    }
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }
    public String getSeatId() {
        return seatId;
    }
    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }
    public String getSeatName() {
        return seatName;
    }
    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public String getAreaId() {
        return areaId;
    }
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
    /**
     * orderFrom and orderKind are free ints with no range check in their setters.
     */
    public int getOrderFrom() {
        return orderFrom;
    }
    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }
    public String getMealMark() {
        return mealMark;
    }
    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }
    public String getSeatMark() {
        return seatMark;
    }
    public void setSeatMark(String seatMark) {
        this.seatMark = seatMark;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getMemo() {
        return memo;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public int getIsWait() {
        return isWait;
    }
    public void setIsWait(int isWait) {
        this.isWait = isWait;
    }
    public int getHurryFlag() {
        return hurryFlag;
    }
    public void setHurryFlag(int hurryFlag) {
        this.hurryFlag = hurryFlag;
    }
    /**
     * openTime, loadTime and modifyTime are separate primitive longs; changing one does not change
     * the others, and each reads 0 when unset.
     */
    public long getOpenTime() {
        return openTime;
    }
    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
    public long getLoadTime() {
        return loadTime;
    }
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
    public long getModifyTime() {
        return modifyTime;
    }
    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
    public int getOrderKind() {
        return orderKind;
    }
    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
    }
    public int getPeopleCount() {
        return peopleCount;
    }
    /**
     * Any int is accepted, including 0 or negative head counts.
     */
    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        // A null argument is ignored and the previous value stays: after setAreaName("Hall") and
        // then setAreaName(null), getAreaName still returns "Hall". To clear the field, pass an
        // empty string instead.
        if(areaName==null){
            return ;
        }
        this.areaName = areaName;
    }

    public String getOldSeatCode() {
        return oldSeatCode;
    }

    public void setOldSeatCode(String oldSeatCode) {
        // Same null guard as setAreaName, unlike KdsInstanceSplitUser.setOldSeatCode, which stores
        // null.
        if(oldSeatCode==null){
            return ;
        }
        this.oldSeatCode = oldSeatCode;
    }

    public String getSeatNameSpell() {
        return seatNameSpell;
    }

    public void setSeatNameSpell(String seatNameSpell) {
        // Null is dropped here too, so seatNameSpell keeps its empty-string start value or its
        // last non-null value.
        if(seatNameSpell==null){
            return;
        }
        this.seatNameSpell = seatNameSpell;
    }
}
