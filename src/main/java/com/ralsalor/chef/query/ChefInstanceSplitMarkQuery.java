package com.ralsalor.chef.query;

import com.jalmero.share.query.BaseQuery;

import net.sf.oval.constraint.NotEmpty;
import net.sf.oval.constraint.NotNull;

public class ChefInstanceSplitMarkQuery extends BaseQuery {
    private static final long serialVersionUID = 1L;
    /**
     * NotEmpty in OVal lets null through, so NotNull is added. Together they reject null and the
     * empty string with error code "0".
     */
    @NotEmpty(errorCode = "0", message = "实体entityId不能为空")
    @NotNull(errorCode = "0", message = "实体entityId不能为空")
    private String entityId;
    private String instanceId;
    private String orderId;
    private String splitId;
    /**
     * This is a primitive int, so an unset mark status reads as 0.
     */
    private int markStatus;

    /**
     * This is the zero-based offset written by setStartPos; it is 0 when never set.
     */
    private int startPos;
    private String markUser;

    private String splitMarkId;
    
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
     * @return the startPos
     */
    @Override
    public int getStartPos() {
        // This returns the stored zero-based value; the one-based conversion happens only in the
        // setter.
        return startPos;
    }

    /**
     * @param pos
     *            the one-based position; stored zero-based, never below 0
     */
    public void setStartPos(int pos) {
        // This converts one-based to zero-based, clamped at 0. For example, pos 1 gives 0, pos 3
        // gives 2, and pos 0 or below gives 0.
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
     * @return the markStatus
     */
    public int getMarkStatus() {
        return markStatus;
    }

    /**
     * @param markStatus
     *            the markStatus to set
     */
    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    /**
     * @return the markUser
     */
    public String getMarkUser() {
        return markUser;
    }

    /**
     * @param markUser
     *            the markUser to set
     */
    public void setMarkUser(String markUser) {
        this.markUser = markUser;
    }

    /**
     * @return the splitId
     */
    public String getSplitId() {
        return splitId;
    }

    /**
     * @param splitId
     *            the splitId to set
     */
    public void setSplitId(String splitId) {
        this.splitId = splitId;
    }

    /**
     * @return the splitMarkId
     */
    public String getSplitMarkId() {
        return splitMarkId;
    }

    /**
     * @param splitMarkId
     *            the splitMarkId to set
     */
    public void setSplitMarkId(String splitMarkId) {
        this.splitMarkId = splitMarkId;
    }

    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param orderId
     *            the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
