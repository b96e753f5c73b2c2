/*
 * Serializable bean extending ChefOrder with a list of child item beans and order-level counts,
 * times and a timeout flag, all held in plain fields with direct accessors.
 */
package com.ralsalor.chef.vo;

import com.ralsalor.chef.bo.ChefOrder;

import java.io.Serializable;
import java.util.List;

/**
 * T is bounded by ChefInstancePublicVo, so the same order bean can carry base items or a subclass
 * such as ChefInstanceMarkVo.
 */
public class ChefOrderVo<T extends ChefInstancePublicVo> extends ChefOrder implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<T> childs;
    /**
     * Stored as set, not computed from childs, so it can differ from the list's size unless the
     * caller keeps them equal.
     */
    private int instanceNum;
    private long orderTime;
    private long elapsedTime;
    private int orderTimeoutFlag;
    private String orderFromString;

    public List<T> getChilds() {
        return childs;
    }

    public void setChilds(List<T> childs) {
        this.childs = childs;
    }
    public int getInstanceNum() {
        return instanceNum;
    }
    public void setInstanceNum(int instanceNum) {
        this.instanceNum = instanceNum;
    }
    public long getElapsedTime() {
        return elapsedTime;
    }
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
    public long getOrderTime() {
        return orderTime;
    }
    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }
    public int getOrderTimeoutFlag() {
        return orderTimeoutFlag;
    }
    public void setOrderTimeoutFlag(int orderTimeoutFlag) {
        this.orderTimeoutFlag = orderTimeoutFlag;
    }

    public String getOrderFromString() {
        return orderFromString;
    }

    public void setOrderFromString(String orderFromString) {
        this.orderFromString = orderFromString;
    }
}
