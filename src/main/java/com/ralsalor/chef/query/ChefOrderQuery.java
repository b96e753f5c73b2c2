package com.ralsalor.chef.query;

import com.jalmero.share.query.BaseQuery;

import java.util.Set;

import net.sf.oval.constraint.NotEmpty;
import net.sf.oval.constraint.NotNull;

public class ChefOrderQuery extends BaseQuery {
    private static final long serialVersionUID = 1L;
    /**
     * OVal's NotEmpty accepts null, so NotNull is paired with it to reject null as well as the
     * empty string.
     */
    @NotEmpty(errorCode = "0", message = "实体entityId不能为空")
    @NotNull(errorCode = "0", message = "实体entityId不能为空")
    private String entityId;
    private String orderId;
    private int startPos;
    /**
     * This starts at 1, unlike the other int fields, so a query that never calls setIsValid still
     * carries 1.
     */
    private int isValid = 1;//是否有效
    private Set<String> orderIdSet;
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
        return startPos;
    }

    /**
     * @param pos
     *            the one-based position; stored zero-based, never below 0
     */
    public void setStartPos(int pos) {
        // This converts one-based to zero-based, clamped at 0. For example, pos 2 gives 1, and pos
        // 1 or below gives 0.
        int i = pos - 1;
        if (i < 0) {
            i = 0;
        }
        this.startPos = i;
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
	 * @return the orderIdSet
	 */
	public Set<String> getOrderIdSet() {
		return orderIdSet;
	}

	/**
	 * @param orderIdSet the orderIdSet to set
	 */
	public void setOrderIdSet(Set<String> orderIdSet) {
		this.orderIdSet = orderIdSet;
	}

	/**
	 * @return the isValid
	 */
	public int getIsValid() {
		return isValid;
	}

	/**
	 * @param isValid the isValid to set
	 */
	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

}
