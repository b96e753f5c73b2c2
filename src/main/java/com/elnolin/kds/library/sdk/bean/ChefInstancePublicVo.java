/*
 * Display-side extension of ChefInstance that adds merge, timing, timeout and order-source state
 * for showing dishes on screen. The self-bounded type parameter lets a concrete subclass hold a
 * list of children of its own type, as ChefInstanceVo does by naming itself. The inherited
 * order-time formatter is overridden to read splitCreateTime, so split sub-orders show their own
 * time. ChefInstanceVo.toInstanceGetBill reads unit, num, orderMemo, orderFromString, seatMark and
 * mealMark from here.
 */
package com.elnolin.kds.library.sdk.bean;

import java.util.Date;
import java.util.List;

public class ChefInstancePublicVo<T extends ChefInstancePublicVo> extends ChefInstance {
    private static final long serialVersionUID = 1L;
    /**
     * toInstanceGetBill copies unit and num into the bill's unit and realNum, apart from the
     * inherited accountUnit and accountNum.
     */
    private String unit; //后厅出单数量用
    private Double num; //后厅出单数量用
    /**
     * 以下用于后厅展示场景
     */
    //临时加时时间用于拆分子单用
    private Date splitCreateTime;
    //序列，用于区分每一个子菜，保证在进行合并操作转换成json之前处于一个增序状态
    private int seq;
    //合单数量
    private int combineCount;
    //合单key
    private String combineKey;
    //合单状态
    private int combineLock;
    /**
     * No list is created here, so childs stays null until setChilds is called.
     */
    private List<T> childs;
    /** true 则当前满足所有操作条件 false 不满足操作条件 */
    private boolean operationLock = true;
    //剩余时间
    private int remainTime;
    /**
     * Defaults to 0; toInstanceGetBill does not copy it and writes 0 to the bill instead.
     */
    private int isAdd; //是否加单后
    //已经逝去时间
    private long elapsedTime;
    //是否超时 默认否
    private int timeoutFlag;
    //成单时间 默认否
    private int orderTimeoutFlag;
    //订单优先级(服务员标记)
    private String orderMemo;
    //订单来源
    private int orderFrom;
    /**
     * Base text of the bill's order source; toInstanceGetBill appends "-" and seatMark when
     * seatMark is non-empty.
     */
    private String orderFromString;
    //来源标签
    private String seatMark;
    //用餐标签
    private String mealMark;

    /**
     * No-argument constructor; every field starts at its Java default except operationLock, which
     * is initialised to true.
     */
    public ChefInstancePublicVo() {
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getTimeoutFlag() {
        return timeoutFlag;
    }

    public void setTimeoutFlag(int timeoutFlag) {
        this.timeoutFlag = timeoutFlag;
    }

    /**
     * Same HH:mm formatting as the parent but taken from splitCreateTime: 8:07 gives "08:07", and
     * a null splitCreateTime gives an empty string even when the inherited times are set.
     */
    @Override
    public String getStringOrderTime() {
        String time = "";
        if(null != splitCreateTime){
            String hour = "";
            String minute = "";
            if(splitCreateTime.getHours() >= 10){
                hour += splitCreateTime.getHours();
            }else{
                hour = "0"+splitCreateTime.getHours();
            }
            if(splitCreateTime.getMinutes() >= 10){
                minute += splitCreateTime.getMinutes();
            }else{
                minute = "0"+splitCreateTime.getMinutes();
            }
            time += hour+":"+minute;
        }
        return time;
    }

    public Date getSplitCreateTime() {
        return splitCreateTime;
    }

    public void setSplitCreateTime(Date splitCreateTime) {
        this.splitCreateTime = splitCreateTime;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCombineCount() {
        return combineCount;
    }

    public void setCombineCount(int combineCount) {
        this.combineCount = combineCount;
    }

    public String getCombineKey() {
        return combineKey;
    }

    public void setCombineKey(String combineKey) {
        this.combineKey = combineKey;
    }

    public int getCombineLock() {
        return combineLock;
    }

    public void setCombineLock(int combineLock) {
        this.combineLock = combineLock;
    }

    /**
     * Returns the stored list reference, so changes made through it affect this object.
     */
    public List<T> getChilds() {
        return childs;
    }

    public void setChilds(List<T> childs) {
        this.childs = childs;
    }

    public boolean isOperationLock() {
        return operationLock;
    }

    public void setOperationLock(boolean operationLock) {
        this.operationLock = operationLock;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public Double getNum() {
        return num;
    }

    public void setNum(Double num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getOrderTimeoutFlag() {
        return orderTimeoutFlag;
    }

    public void setOrderTimeoutFlag(int orderTimeoutFlag) {
        this.orderTimeoutFlag = orderTimeoutFlag;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getSeatMark() {
        return seatMark;
    }

    public void setSeatMark(String seatMark) {
        this.seatMark = seatMark;
    }

    public String getOrderFromString() {
        return orderFromString;
    }

    public void setOrderFromString(String orderFromString) {
        this.orderFromString = orderFromString;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }
}
