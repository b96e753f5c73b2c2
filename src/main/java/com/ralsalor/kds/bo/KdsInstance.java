/*
 * Holds one order line as a plain mutable bean that extends KdsBaseBo. Each private field has a
 * public getter and setter, and nothing else happens beyond storing and returning values. Other
 * code fills the bean field by field, so nothing here makes sure any field is set or that related
 * fields agree. Quantities use boxed Double and stay null until set. Counters and flags use int
 * and times use long, and both start at 0. serveUser alone starts as an empty string.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

public class KdsInstance extends KdsBaseBo {

	/**
	 * Fixes the version number that Java serialization writes for this class when it is
	 * serialized. Changing it makes data serialized under the old number fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String entityId;
	private String instanceId;
	private String orderId;
	private String originId;
	private String instanceName;
	private String menuId;
	private String menuCode;
	private String menuSpell;
	private String kindMenuId;
	/**
	 * Kind, status, gift, the flags and the counters are primitive int. An unset value reads as 0
	 * and cannot be told apart from an explicit 0.
	 */
	private int kind;
	private String parentId;
	private String comboInstanceName;
	private String specDetailName;// 规格
	private int comboInstanceCombineFlag;
	private int code;
	/**
	 * num and accountNum are boxed Double, so they are null until set. Comparing two of them with
	 * == compares object identity, not numeric value.
	 */
	private Double num;
	private String unit;
	private Double accountNum;
	private String accountUnit;
	private int gift;// 赠送
	private int status;
	private String seatCode;
	private String oldSeatCode;// 合单前的座位号
	private String seatName;
	private String seatNameSpell;
	private String taste;
	private String makename;
	/**
	 * The long time fields start at 0, and this class fixes no unit or epoch for them. Callers
	 * must agree on one.
	 */
	private long startTime;
	private int isWait;
	private int hasAddition;
	private int hurryFlag;
	private long loadTime;
	private long modifyTime;
	private int changeStatus;
	private int kdsLastVer;
	private int serveFlag;
	/**
	 * Starts as an empty string rather than null, so a read before any setter call returns "".
	 * setServeUser can still store null.
	 */
	private String serveUser = "";
	private long serveTime;

	/**
	 * Kept apart from code, and setCode never touches it. A caller that needs the previous value
	 * must copy it here itself.
	 */
	private int oldCode;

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

	public String getMenuSpell() {
		return menuSpell;
	}

	public void setMenuSpell(String menuSpell) {
		this.menuSpell = menuSpell;
	}

	public String getKindMenuId() {
		return kindMenuId;
	}

	public void setKindMenuId(String kindMenuId) {
		this.kindMenuId = kindMenuId;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getComboInstanceName() {
		return comboInstanceName;
	}

	public void setComboInstanceName(String comboInstanceName) {
		this.comboInstanceName = comboInstanceName;
	}

	public int getComboInstanceCombineFlag() {
		return comboInstanceCombineFlag;
	}

	public void setComboInstanceCombineFlag(int comboInstanceCombineFlag) {
		this.comboInstanceCombineFlag = comboInstanceCombineFlag;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getOldCode() {
		return oldCode;
	}

	public void setOldCode(int oldCode) {
		this.oldCode = oldCode;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	public String getOldSeatCode() {
		return oldSeatCode;
	}

	/**
	 * Stores the value exactly as given and does not depend on setSeatCode. Setting one seat code
	 * never changes the other.
	 */
	public void setOldSeatCode(String oldSeatCode) {
		this.oldSeatCode = oldSeatCode;
	}

	public String getSeatName() {
		return seatName;
	}

	public void setSeatName(String seatName) {
		this.seatName = seatName;
	}

	public String getSeatNameSpell() {
		return seatNameSpell;
	}

	public void setSeatNameSpell(String seatNameSpell) {
		this.seatNameSpell = seatNameSpell;
	}

	/**
	 * Returns null if num was never set. Unboxing that result into a double then throws
	 * NullPointerException.
	 */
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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMakename() {
		return makename;
	}

	public void setMakename(String makename) {
		this.makename = makename;
	}

	public String getTaste() {
		return taste;
	}

	public void setTaste(String taste) {
		this.taste = taste;
	}

	public String getSpecDetailName() {
		return specDetailName;
	}

	public void setSpecDetailName(String specDetailName) {
		this.specDetailName = specDetailName;
	}

	public int getIsWait() {
		return isWait;
	}

	public void setIsWait(int isWait) {
		this.isWait = isWait;
	}

	public int getHurryFlag() {
		return hurryFlag;
	}

	public void setHurryFlag(int hurryFlag) {
		this.hurryFlag = hurryFlag;
	}

	public long getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public int getChangeStatus() {
		return changeStatus;
	}

	public void setChangeStatus(int changeStatus) {
		this.changeStatus = changeStatus;
	}

	/**
	 * Has no range check, so any int is stored, including a negative one.
	 */
	public int getKdsLastVer() {
		return kdsLastVer;
	}

	public void setKdsLastVer(int kdsLastVer) {
		this.kdsLastVer = kdsLastVer;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public int getHasAddition() {
		return hasAddition;
	}

	public void setHasAddition(int hasAddition) {
		this.hasAddition = hasAddition;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getGift() {
		return gift;
	}

	public void setGift(int gift) {
		this.gift = gift;
	}

	public int getServeFlag() {
		return serveFlag;
	}

	public void setServeFlag(int serveFlag) {
		this.serveFlag = serveFlag;
	}

	public String getServeUser() {
		return serveUser;
	}

	public void setServeUser(String serveUser) {
		this.serveUser = serveUser;
	}

	public long getServeTime() {
		return serveTime;
	}

	public void setServeTime(long serveTime) {
		this.serveTime = serveTime;
	}
}
