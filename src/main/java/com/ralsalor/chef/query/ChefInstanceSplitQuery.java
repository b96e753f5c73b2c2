package com.ralsalor.chef.query;

import com.jalmero.share.query.BaseQuery;

import net.sf.oval.constraint.NotEmpty;
import net.sf.oval.constraint.NotNull;

/**
 * Only entityId is validated; cookStatus is a primitive int and reads as 0 when unset.
 */
public class ChefInstanceSplitQuery extends BaseQuery {
    private static final long serialVersionUID = 1L;
    /**
     * NotNull is needed beside NotEmpty because OVal's NotEmpty treats null as valid.
     */
    @NotEmpty(errorCode = "0", message = "实体entityId不能为空")
    @NotNull(errorCode = "0", message = "实体entityId不能为空")
    private String entityId;
    private String instanceId;
    private String orderId;
    private int cookStatus;
    private String handler;
    private int startPos;

    /**
     * @return the entityId
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * @param entityId
     *            the entityId to set
     */
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * @return the cookStatus
     */
    public int getCookStatus() {
        return cookStatus;
    }

    /**
     * @param cookStatus
     *            the cookStatus to set
     */
    public void setCookStatus(int cookStatus) {
        this.cookStatus = cookStatus;
    }

    /**
     * @return the handler
     */
    public String getHandler() {
        return handler;
    }

    /**
     * @param handler
     *            the handler to set
     */
    public void setHandler(String handler) {
        this.handler = handler;
    }

    /**
     * @return the startPos
     */
    @Override
    public int getStartPos() {
        // This returns the stored zero-based offset; the conversion happens only in setStartPos.
        return startPos;
    }

    /**
     * @param pos
     *            the one-based position; stored zero-based, never below 0
     */
    public void setStartPos(int pos) {
        // This subtracts 1 and clamps at 0. For example, pos 10 gives 9, pos 1 gives 0, and pos 0
        // or negative gives 0.
        int i = pos - 1;
        if (i < 0) {
            i = 0;
        }
        this.startPos = i;
    }

    /**
     * @return the instanceId
     */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * @param instanceId
     *            the instanceId to set
     */
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
