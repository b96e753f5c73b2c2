/*
 * Only the refund code has a constant here; any other status value has no named entry in this
 * enum.
 */
package com.ralsalor.kds.enums;

/**
 * Instance status of a split; 3 is a refunded dish, as in InstanceSplitUserTable.instanceStatus.
 */
public enum InstanceStatus {
    REFUND(3);

    private final int status;

    InstanceStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
