package com.ralsalor.chef.query;

import com.jalmero.share.query.BaseQuery;

import java.util.List;

import net.sf.oval.constraint.NotEmpty;
import net.sf.oval.constraint.NotNull;

/**
 * Only entityId carries validation constraints; every other field is an optional bean property
 * left at its default when not set.
 */
public class ChefInstanceMemberMarkQuery extends BaseQuery {
    private static final long serialVersionUID = 1L;
    /**
     * OVal's NotEmpty treats null as valid, so NotNull is paired with it to reject null as well as
     * the empty string. Both report error code "0", and they apply only when an OVal validator
     * checks the object.
     */
    @NotEmpty(errorCode = "0", message = "实体entityId不能为空")
    @NotNull(errorCode = "0", message = "实体entityId不能为空")
    private String entityId;
    private String orderId;
    /**
     * status, markStatus, allCookedFlag and cookStatus are primitive ints, so an unset value reads
     * as 0 and cannot be told apart from an explicit 0.
     */
    private int status;
    private String userId;
    private String splitMarkId;
    /**
     * This is a boxed Integer, unlike the other numeric fields, so it stays null until set.
     */
    private Integer combineLock;
    private String menuId;
    private String combineKey;
    /**
     * This holds the zero-based offset written by setStartPos, not the one-based value passed in,
     * and it starts at 0.
     */
    private int startPos;
    /**
     * List fields keep the caller's own reference, so later changes to that list show here. They
     * stay null until set, and null and an empty list remain distinct values.
     */
    private List<String> combineKeyList;
    /**
     * Timestamp fields are primitive longs and default to 0 when never set.
     */
    private long startLoadTime;
    private int markStatus;
    private long startMarkTime;
    private String markUser;
    private String seatCode;
    private String seatId;
    private List<String> orderIdList;
    private int allCookedFlag;
    private int cookStatus;
    
    private String kindMenuId;
    
    /**
     * Entries are Integer objects, so a null element can be stored; order and duplicates are kept
     * as given.
     */
    private List<Integer> markStatusList;
    
    private List<String> menuIdList;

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

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the combineLock
     */
    public Integer getCombineLock() {
        return combineLock;
    }

    /**
     * @param combineLock
     *            the combineLock to set
     */
    public void setCombineLock(Integer combineLock) {
        this.combineLock = combineLock;
    }

    /**
     * @return the menuId
     */
    public String getMenuId() {
        return menuId;
    }

    /**
     * @param menuId
     *            the menuId to set
     */
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * @return the combineKey
     */
    public String getCombineKey() {
        return combineKey;
    }

    /**
     * @param combineKey
     *            the combineKey to set
     */
    public void setCombineKey(String combineKey) {
        this.combineKey = combineKey;
    }

    /**
     * @return the startPos
     */
    @Override
    public int getStartPos() {
        // This overrides the base accessor to return this class's own field, already zero-based;
        // do not subtract 1 again here.
        return startPos;
    }

    /**
     * @param pos
     *            the one-based position; stored zero-based, never below 0
     */
    public void setStartPos(int pos) {
        // This converts the one-based position to zero-based and clamps at 0. For example, pos 1
        // gives 0, pos 5 gives 4, and pos 0 or -3 gives 0.
        int i = pos - 1;
        if (i < 0) {
            i = 0;
        }
        this.startPos = i;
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
     * @return the combineKeyList
     */
    public List<String> getCombineKeyList() {
        return combineKeyList;
    }

    /**
     * @param combineKeyList
     *            the combineKeyList to set
     */
    public void setCombineKeyList(List<String> combineKeyList) {
        this.combineKeyList = combineKeyList;
    }

    /**
     * @return the startLoadTime
     */
    public long getStartLoadTime() {
        return startLoadTime;
    }

    /**
     * @param startLoadTime
     *            the startLoadTime to set
     */
    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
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
     * @return the startMarkTime
     */
    public long getStartMarkTime() {
        return startMarkTime;
    }

    /**
     * @param startMarkTime
     *            the startMarkTime to set
     */
    public void setStartMarkTime(long startMarkTime) {
        this.startMarkTime = startMarkTime;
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
     * @return the seatCode
     */
    public String getSeatCode() {
        return seatCode;
    }

    /**
     * @param seatCode
     *            the seatCode to set
     */
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    /**
     * @return the seatId
     */
    public String getSeatId() {
        return seatId;
    }

    /**
     * @param seatId
     *            the seatId to set
     */
    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    /**
     * @return the orderIdList
     */
    public List<String> getOrderIdList() {
        return orderIdList;
    }

    /**
     * @param orderIdList
     *            the orderIdList to set
     */
    public void setOrderIdList(List<String> orderIdList) {
        this.orderIdList = orderIdList;
    }

    /**
     * @return the allCookedFlag
     */
    public int getAllCookedFlag() {
        return allCookedFlag;
    }

    /**
     * @param allCookedFlag
     *            the allCookedFlag to set
     */
    public void setAllCookedFlag(int allCookedFlag) {
        this.allCookedFlag = allCookedFlag;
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
	 * @return the kindMenuId
	 */
	public String getKindMenuId() {
		return kindMenuId;
	}

	/**
	 * @param kindMenuId the kindMenuId to set
	 */
	public void setKindMenuId(String kindMenuId) {
		this.kindMenuId = kindMenuId;
	}

	/**
	 * @return the markStatusList
	 */
	public List<Integer> getMarkStatusList() {
		return markStatusList;
	}

	/**
	 * @param markStatusList the markStatusList to set
	 */
	public void setMarkStatusList(List<Integer> markStatusList) {
		this.markStatusList = markStatusList;
	}

	/**
	 * @return the menuIdList
	 */
	public List<String> getMenuIdList() {
		return menuIdList;
	}

	/**
	 * @param menuIdList the menuIdList to set
	 */
	public void setMenuIdList(List<String> menuIdList) {
		this.menuIdList = menuIdList;
	}
    
    
}
