/*
 * Records one operation on an order line as a plain mutable bean extending KdsBaseBo, with a
 * getter and setter for each private field and no other behaviour. It carries an instanceId string
 * with the same name as the field on KdsInstance. It also holds num and accountNum next to
 * currentNum and currentAccountNum, plus a cook status and a mark status, each with its own time
 * and user. The setters store values without checking, so callers must keep related fields
 * consistent.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

public class KdsInstanceBill extends KdsBaseBo {
	private String instanceBillId;
	private String entityId;
	private String instanceId;
	/**
	 * opNum and opType are primitive int, so both read 0 until set.
	 */
	private int opNum;
	private int opType;
	private String menuId;
	private String makeId;
	private String specDetailId;
	/**
	 * The four quantities are boxed Double and start null. getNum, getAccountNum, getCurrentNum
	 * and getCurrentAccountNum can return null, and unboxing such a result throws
	 * NullPointerException.
	 */
	private Double num;
	private Double accountNum;
	private Double currentNum;
	private Double currentAccountNum;
	private String workerId;
	private String opUserId;
	private String memo;
	/**
	 * Primitive long, 0 until setOpTime is called.
	 */
	private long opTime; // 操作时间
	private String areaId;
	/**
	 * The status and flag ints start at 0. The class defines no named constants, so callers decide
	 * what each value means.
	 */
	private int isDealed;
	private int cookStatus;
	/**
	 * cookTime and markTime start at 0 and are set apart from cookStatus and markStatus. Changing
	 * a status does not record a time.
	 */
	private long cookTime;
	/**
	 * cookUser and markUser start null, unlike the user strings that KdsInstance and
	 * KdsInstanceSplit give an empty-string default.
	 */
	private String cookUser;
	private int markStatus;
	private long markTime;
	private String markUser;
	private int confirmFlag;
	private int kdsLastVer;

	public String getInstanceBillId() {
		return instanceBillId;
	}

	public void setInstanceBillId(String instanceBillId) {
		this.instanceBillId = instanceBillId;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public int getOpNum() {
		return opNum;
	}

	public void setOpNum(int opNum) {
		this.opNum = opNum;
	}

	public int getOpType() {
		return opType;
	}

	public void setOpType(int opType) {
		this.opType = opType;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMakeId() {
		return makeId;
	}

	public void setMakeId(String makeId) {
		this.makeId = makeId;
	}

	public String getSpecDetailId() {
		return specDetailId;
	}

	public void setSpecDetailId(String specDetailId) {
		this.specDetailId = specDetailId;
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

	public Double getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(Double currentNum) {
		this.currentNum = currentNum;
	}

	public Double getCurrentAccountNum() {
		return currentAccountNum;
	}

	public void setCurrentAccountNum(Double currentAccountNum) {
		this.currentAccountNum = currentAccountNum;
	}

	public String getWorkerId() {
		return workerId;
	}

	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}

	public String getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(String opUserId) {
		this.opUserId = opUserId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public int getIsDealed() {
		return isDealed;
	}

	public void setIsDealed(int isDealed) {
		this.isDealed = isDealed;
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

	public int getConfirmFlag() {
		return confirmFlag;
	}

	public void setConfirmFlag(int confirmFlag) {
		this.confirmFlag = confirmFlag;
	}

	public int getKdsLastVer() {
		return kdsLastVer;
	}

	public void setKdsLastVer(int kdsLastVer) {
		this.kdsLastVer = kdsLastVer;
	}

	public long getOpTime() {
		return opTime;
	}

	/**
	 * Accepts any long and does not check it against the other times on the bill.
	 */
	public void setOpTime(long opTime) {
		this.opTime = opTime;
	}

}
