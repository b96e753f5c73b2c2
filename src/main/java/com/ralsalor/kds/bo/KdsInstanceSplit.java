/*
 * Holds one split record as a plain mutable bean extending KdsBaseBo, with private fields, a
 * getter and setter for each, and no logic. It carries instanceBillId, instanceId and orderId
 * strings, which share names with fields on KdsInstanceBill and KdsInstance. It also has its own
 * long splitId and a parentSplitId for combined rows. Several quantity sets sit side by side: num,
 * the display pair, cookedNum and markedNum. Nothing here keeps them consistent, so callers must
 * update each one themselves.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

public class KdsInstanceSplit extends KdsBaseBo {
	/**
	 * Primitive long defaulting to 0, so a bean whose id was never set looks the same as one with
	 * id 0.
	 */
	private long splitId;//编号
	private String entityId;//岗位所属实体
	private String instanceBillId;
	private String instanceId;
	private String orderId;
	private int splitType;
	private int combineLock;
	private String instanceName;
	private String menuId;
	/**
	 * num, accountNum and the display pair are boxed Double and null until set. Their getters can
	 * return null, and unboxing that result throws NullPointerException.
	 */
	private Double num;
	private Double accountNum;

	private Double displayNum;
	private Double displayAccountNum;

	/**
	 * cookedNum and markedNum are not derived from num or from cookStatus and markStatus. Each
	 * setter stores only its own field.
	 */
	private Double cookedNum;
	private Double markedNum;

	private int cookStatus;
	private long cookTime;
	private String cookUser;
	private int markStatus;
	private long markTime;
	private String markUser;
	private int orderStatus;
	private int instanceStatus;

	private int instanceCancelConfirmFlag;
	private int orderCancelConfirmFlag;
	/**
	 * An int of milliseconds tops out at 2147483647, which is about 24.8 days. setTimeoutMillis
	 * accepts zero and negative values without checking.
	 */
	private int timeoutMillis;
	/**
	 * Defaults to 0 like splitId, so an unset parent reads as id 0.
	 */
	private long parentSplitId;// 如果是组合后的数据 每行出品的时候显示的partent id
	/**
	 * Plain int with no link to how many rows actually name this row's splitId as their
	 * parentSplitId.
	 */
	private int combineNum;// 组合的数量
	private int isAdd;// 是否是加单
	private int isWait;// 是否是等叫

	private long loadTime;//加载时间

	private int makeStatus;//上菜状态
	private long makeTime;//上菜时间
	/**
	 * Starts as an empty string rather than null, unlike cookUser and markUser, so a read before
	 * any setter call returns "".
	 */
	private String makeUser ="";//上菜用户

	private String comboInstanceTaste;//套菜口味
	private int comboInstanceCombineFlag; //是否组合
	/**
	 * startTime, loadTime, cookTime, markTime and makeTime are long values that start at 0. The
	 * class fixes no unit for them.
	 */
	private long startTime;

	public long getSplitId() {
		return splitId;
	}

	public void setSplitId(long splitId) {
		this.splitId = splitId;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getInstanceBillId() {
		return instanceBillId;
	}

	public void setInstanceBillId(String instanceBillId) {
		this.instanceBillId = instanceBillId;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getSplitType() {
		return splitType;
	}

	public void setSplitType(int splitType) {
		this.splitType = splitType;
	}

	public int getCombineLock() {
		return combineLock;
	}

	/**
	 * combineLock is a plain int, and setting it does not stop the other setters from changing the
	 * row.
	 */
	public void setCombineLock(int combineLock) {
		this.combineLock = combineLock;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public Double getNum() {
		return num;
	}

	public void setNum(Double num) {
		this.num = num;
	}

	public Double getAccountNum() {
		return accountNum;
	}

	public void setAccountNum(Double accountNum) {
		this.accountNum = accountNum;
	}

	public Double getDisplayNum() {
		return displayNum;
	}

	public void setDisplayNum(Double displayNum) {
		this.displayNum = displayNum;
	}

	public Double getDisplayAccountNum() {
		return displayAccountNum;
	}

	public void setDisplayAccountNum(Double displayAccountNum) {
		this.displayAccountNum = displayAccountNum;
	}

	public Double getCookedNum() {
		return cookedNum;
	}

	public void setCookedNum(Double cookedNum) {
		this.cookedNum = cookedNum;
	}

	public Double getMarkedNum() {
		return markedNum;
	}

	public void setMarkedNum(Double markedNum) {
		this.markedNum = markedNum;
	}

	public int getIsAdd() {
		return isAdd;
	}

	public void setIsAdd(int isAdd) {
		this.isAdd = isAdd;
	}

	public int getCookStatus() {
		return cookStatus;
	}

	public void setCookStatus(int cookStatus) {
		this.cookStatus = cookStatus;
	}

	public long getCookTime() {
		return cookTime;
	}

	public void setCookTime(long cookTime) {
		this.cookTime = cookTime;
	}

	public String getCookUser() {
		return cookUser;
	}

	public void setCookUser(String cookUser) {
		this.cookUser = cookUser;
	}

	public int getMarkStatus() {
		return markStatus;
	}

	public void setMarkStatus(int markStatus) {
		this.markStatus = markStatus;
	}

	public long getMarkTime() {
		return markTime;
	}

	public void setMarkTime(long markTime) {
		this.markTime = markTime;
	}

	public String getMarkUser() {
		return markUser;
	}

	public void setMarkUser(String markUser) {
		this.markUser = markUser;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getInstanceStatus() {
		return instanceStatus;
	}

	public void setInstanceStatus(int instanceStatus) {
		this.instanceStatus = instanceStatus;
	}

	public int getInstanceCancelConfirmFlag() {
		return instanceCancelConfirmFlag;
	}

	public void setInstanceCancelConfirmFlag(int instanceCancelConfirmFlag) {
		this.instanceCancelConfirmFlag = instanceCancelConfirmFlag;
	}

	public int getOrderCancelConfirmFlag() {
		return orderCancelConfirmFlag;
	}

	public void setOrderCancelConfirmFlag(int orderCancelConfirmFlag) {
		this.orderCancelConfirmFlag = orderCancelConfirmFlag;
	}

	public int getTimeoutMillis() {
		return timeoutMillis;
	}

	public void setTimeoutMillis(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public long getParentSplitId() {
		return parentSplitId;
	}

	/**
	 * Stores any value, including this row's own splitId. Nothing stops a row from naming itself
	 * as its parent.
	 */
	public void setParentSplitId(long parentSplitId) {
		this.parentSplitId = parentSplitId;
	}

	public int getCombineNum() {
		return combineNum;
	}

	public void setCombineNum(int combineNum) {
		this.combineNum = combineNum;
	}

	public long getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	public String getComboInstanceTaste() {
		return comboInstanceTaste;
	}

	public void setComboInstanceTaste(String comboInstanceTaste) {
		this.comboInstanceTaste = comboInstanceTaste;
	}

	public int getMakeStatus() {
		return makeStatus;
	}

	public void setMakeStatus(int makeStatus) {
		this.makeStatus = makeStatus;
	}

	public long getMakeTime() {
		return makeTime;
	}

	public void setMakeTime(long makeTime) {
		this.makeTime = makeTime;
	}

	public String getMakeUser() {
		return makeUser;
	}

	/**
	 * Can replace the empty-string default with null.
	 */
	public void setMakeUser(String makeUser) {
		this.makeUser = makeUser;
	}

	public int getComboInstanceCombineFlag() {
		return comboInstanceCombineFlag;
	}

	public void setComboInstanceCombineFlag(int comboInstanceCombineFlag) {
		this.comboInstanceCombineFlag = comboInstanceCombineFlag;
	}

	public int getIsWait() {
		return isWait;
	}

	public void setIsWait(int isWait) {
		this.isWait = isWait;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
