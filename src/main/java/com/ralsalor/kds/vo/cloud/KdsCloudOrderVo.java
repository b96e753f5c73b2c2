/*
 * Carries one order for a cloud kitchen display: ids, seat, code, timing values, memo, hurry and
 * add markers, and the order's item instances as a list of KdsCloudInstanceVo. Callers fill the
 * fields through setters. Items are filled either by replacing the whole list or by appending one
 * at a time with addInstance.
 */
package com.ralsalor.kds.vo.cloud;

import com.elnolin.kds.lib.entity.headchef.KdsCloudInstanceVo;
import com.ralsalor.kds.vo.BaseKdsVo;

import java.util.ArrayList;
import java.util.List;

public class KdsCloudOrderVo extends BaseKdsVo {
    private long id;

    private String orderId;

    private String seatName;

    private String code;

    /**
     * Held as a double, so the item total can carry a fractional part.
     */
    private double instanceCount;

    private long loadTime;

    private String memo;

    private int timeout;

    /**
     * Starts as an empty list, so addInstance works on a new object without a prior
     * setInstanceVoList call.
     */
    private List<KdsCloudInstanceVo> instanceVoList = new ArrayList<KdsCloudInstanceVo>();

    private int hurryFlag;

    /**
     * A boxed Boolean, so unlike the primitive fields it stays null until set, giving three
     * states: true, false or unset.
     */
    private Boolean pickup;

    private long cookTime;
    /**
     * 订单是否加菜
     */
    private int add;

    public Boolean getPickup() {
        return pickup;
    }

    public void setPickup(Boolean pickup) {
        this.pickup = pickup;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object.
     */
    public List<KdsCloudInstanceVo> getInstanceVoList() {
        return instanceVoList;
    }

    /**
     * Stores the passed list as is, with no copy, so later addInstance calls append to that same
     * list.
     */
    public void setInstanceVoList(List<KdsCloudInstanceVo> instanceVoList) {
        this.instanceVoList = instanceVoList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(double instanceCount) {
        this.instanceCount = instanceCount;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void addInstance(KdsCloudInstanceVo vo) {
        instanceVoList.add(vo);
    }

    public long getCookTime() {
        return cookTime;
    }

    public void setCookTime(long cookTime) {
        this.cookTime = cookTime;
    }

    public int getAdd() {
        return add;
    }

    public void setAdd(int add) {
        this.add = add;
    }

    public int getHurryFlag() {
        return hurryFlag;
    }

    public void setHurryFlag(int hurryFlag) {
        this.hurryFlag = hurryFlag;
    }
}
