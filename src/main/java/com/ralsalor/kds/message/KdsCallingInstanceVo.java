/*
 * A serializable message about one dish instance of an order. It carries the ordered quantity and
 * unit, plus a second quantity and unit pair used for accounting.
 */
package com.ralsalor.kds.message;

import java.io.Serializable;

/**
 * A dish whose customer is called to collect it (pushed to the pickup screen).
 */
public class KdsCallingInstanceVo implements Serializable {

    /**
     * A fixed version, so serialized messages stay compatible for as long as the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String entityId;
    private String orderId;
    private String instanceId;
    private String instanceName;
    /**
     * A boxed Double, so a missing quantity stays null rather than 0; a reader has to check for
     * null before doing arithmetic with it.
     */
    private Double num;
    private String unit;
    /**
     * A second quantity and unit pair, separate from num and unit; nothing here keeps the two
     * pairs consistent, and either may be null.
     */
    private Double accountNum;
    private String accountUnit;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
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

    public Double getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(Double accountNum) {
        this.accountNum = accountNum;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }
}
