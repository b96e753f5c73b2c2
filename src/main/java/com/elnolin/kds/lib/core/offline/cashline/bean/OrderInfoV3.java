/*
 * Holds instances, bills and orders as three lists, with each getter returning an empty list in
 * place of null so callers can iterate without checks.
 */
package com.elnolin.kds.lib.core.offline.cashline.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoV3 {

    private List<BaseInstance> instances;

    private List<BaseInstanceBill> instanceBills;
    private List<BaseOrder> order;

    /**
     * The empty list is new on each call and is not stored, so items added to it are lost; use the
     * setter to keep a list.
     */
    public List<BaseInstance> getInstances() {
        return instances == null ? new ArrayList<BaseInstance>() : instances;
    }

    public void setInstances(List<BaseInstance> instances) {
        this.instances = instances;
    }


    public List<BaseInstanceBill> getInstanceBills() {
        return instanceBills == null ? new ArrayList<BaseInstanceBill>() : instanceBills;
    }

    public void setInstanceBills(List<BaseInstanceBill> instanceBills) {
        this.instanceBills = instanceBills;
    }


    public List<BaseOrder> getOrder() {
        return order == null ? new ArrayList<BaseOrder>() : order;
    }

    public void setOrder(List<BaseOrder> order) {
        this.order = order;
    }
}
