package com.ralsalor.chef.query;

import com.jalmero.share.query.BaseQuery;

import java.util.Set;

import net.sf.oval.constraint.NotEmpty;
import net.sf.oval.constraint.NotNull;

/**
 * Only entityId is validated; every other field is optional and keeps its default when never set.
 */
public class ChefInstanceQuery extends BaseQuery {
    private static final long serialVersionUID = 1L;
    /**
     * OVal's NotEmpty accepts null, so NotNull is needed beside it to reject null as well as the
     * empty string.
     */
    @NotEmpty(errorCode = "0", message = "实体entityId不能为空")
    @NotNull(errorCode = "0", message = "实体entityId不能为空")
    private String entityId;
    private String orderId;
    /**
     * status, cookStatus and kind are primitive ints, so an unset value reads as 0.
     */
    private int status;
    private int cookStatus;
    private String handler;
    /**
     * This is held as a Set, so duplicate ids collapse. The setter stores the caller's set itself,
     * and the field stays null until set.
     */
    private Set<String> parentIdList;
    /**
     * Timestamp fields default to 0 when never set.
     */
    private long startLoadTime;
    private long startHandleTime;
    private int kind;
    /**
     * Like parentIdList, this keeps the caller's set reference and stays null until set.
     */
    private Set<String> instanceIdSet;
    /**
     * @return the entityId
     */
    public String getEntityId() {
        return entityId;
    }
    /**
     * @param entityId the entityId to set
     */
    public void setEntityId(String entityId) {
        this.entityId = entityId;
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

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }
    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * @return the cookStatus
     */
    public int getCookStatus() {
        return cookStatus;
    }
    /**
     * @param cookStatus the cookStatus to set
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
     * @param handler the handler to set
     */
    public void setHandler(String handler) {
        this.handler = handler;
    }
    /**
     * @return the parentIdList
     */
    public Set<String> getParentIdList() {
        return parentIdList;
    }
    /**
     * @param parentIdList the parentIdList to set
     */
    public void setParentIdList(Set<String> parentIdList) {
        this.parentIdList = parentIdList;
    }
    /**
     * @return the startLoadTime
     */
    public long getStartLoadTime() {
        return startLoadTime;
    }
    /**
     * @param startLoadTime the startLoadTime to set
     */
    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }
    /**
     * @return the startHandleTime
     */
    public long getStartHandleTime() {
        return startHandleTime;
    }
    /**
     * @param startHandleTime the startHandleTime to set
     */
    public void setStartHandleTime(long startHandleTime) {
        this.startHandleTime = startHandleTime;
    }
    /**
     * @return the kind
     */
    public int getKind() {
        return kind;
    }
    /**
     * @param kind the kind to set
     */
    public void setKind(int kind) {
        this.kind = kind;
    }
    /**
     * @return the instanceIdSet
     */
    public Set<String> getInstanceIdSet() {
        return instanceIdSet;
    }
    /**
     * @param instanceIdSet the instanceIdSet to set
     */
    public void setInstanceIdSet(Set<String> instanceIdSet) {
        this.instanceIdSet = instanceIdSet;
    }
    
}
