/*
 * Holds a single order with its instance and bill lists as a Serializable bean. Unlike
 * OrderInfoV3, its getters return the fields as set, so any of them may be null.
 */
package com.elnolin.kds.lib.core.offline.cashline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean also needs BaseOrder, BaseInstance, BaseInstanceBill and the
 * list objects to be serializable.
 */
public class OrderInfoVo4 implements Serializable{

    private BaseOrder order;

    private List<BaseInstance> instances;

    private List<BaseInstanceBill> instanceBills;

    public BaseOrder getOrder() {
        return order;
    }

    public void setOrder(BaseOrder order) {
        this.order = order;
    }

    public List<BaseInstance> getInstances() {
        return instances;
    }

    public void setInstances(List<BaseInstance> instances) {
        this.instances = instances;
    }

    public List<BaseInstanceBill> getInstanceBills() {
        return instanceBills;
    }

    public void setInstanceBills(List<BaseInstanceBill> instanceBills) {
        this.instanceBills = instanceBills;
    }
}
