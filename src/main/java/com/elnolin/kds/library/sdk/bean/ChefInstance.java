/*
 * Serializable kitchen-display record for one dish instance, holding order, seat, combo, quantity
 * and timing data as plain fields with getters and setters. Beyond field access, it formats a
 * stored time as zero-padded 24-hour HH:mm text and returns an empty string when that time is
 * null. ChefInstancePublicVo builds display state on top of these fields, and
 * ChefInstanceVo.toInstanceGetBill copies many of them into a bill.
 */
package com.elnolin.kds.library.sdk.bean;

import java.util.Date;

/**
 * 类说明 Kds服务员对外返回菜品信息包装类
 */
public class ChefInstance extends BaseDO {

	/**
	 * A fixed serial version stops Java serialization from computing its own id from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	//菜品实例Id
	private String instanceId;
	//菜品实例名称
	private String instanceName;
	//是否制作，0:未做，1:已做
	private int cookStatus;
	//0:表示普通，1:表示退，2:表示赠，3:表示催，4:表示划，5:表示当天退，6:表示隔天退，7:表示称重,8:表示剁,9:表示加单,10:表示整单划菜，11:表示会员免费送 ,12:表示会员打折, 13:表示顾客退
	private int kind;
	//是否称重数据, 0：不是称重数据，1：是称重数据
	private int isValid;
	//1主餐 2配菜 3套餐 4小料 5参与套餐的单品
	private int status;
	//订单Id
	private String orderId;
	//是否等叫，0：等叫，1：已经加入
	private int isWait;
	//菜品类型 0标准 1时令 2海鲜
	private int chefLastVer;
	//退菜标记，0:非退菜，2：退菜
	private int changeStatus;

	/**
	 * 以下用于后厨打印场景
	 */
	//套餐实例Id
	private String parentId;
	//套餐名称, 可空
	private String comboInstanceName;
	//套餐实例是否合并
	private int comboInstanceCombineFlag;
	//子菜加时时间
	private Date createTime;
	//子菜更新时间
	private Date updateTime;
	//订单创建时间, 近似加单时间
	private Date orderTime;
	//加工时间
	private Date handleTime;
	//订单编号
	private int code;
	//加单前的订单编号
	private int oldCode;
	//制法名称
	private String makename;
	//口味做法
	private String taste;
	//规格
	private String specDetailName;
	//是否催菜
	private int hurryFlag;
	//数量
	private Double accountNum;
	//单位
	private String accountUnit;
	//台号
	private String seatCode;
	//原台号
	private String oldSeatCode;
	//台位名
	private String seatName;
	//菜谱id
	private String menuId;
	//套餐整单备注
	private String parentMemo;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	/**
	 * Builds 24-hour HH:mm text from handleTime using Date's deprecated getHours and getMinutes,
	 * which read the JVM default time zone; a null handleTime yields an empty string.
	 */
	public String getStringHundTime() {
		String time = "";
		if(null != handleTime){
			String hour = "";
			String minute = "";
			// Values of 10 or more are appended as they are, and smaller ones get a leading zero:
			// hour 9 and minute 5 give "09:05", while 14 and 30 give "14:30".
			if(handleTime.getHours() >= 10){
				hour += handleTime.getHours();
			}else{
				hour = "0"+handleTime.getHours();
			}
			if(handleTime.getMinutes() >= 10){
				minute += handleTime.getMinutes();
			}else{
				minute = "0"+handleTime.getMinutes();
			}
			time += hour+":"+minute;
		}
		return time;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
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

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	private String entityId;

	/**
	 * toInstanceGetBill turns this int into the order code string, so an unset code becomes "0".
	 */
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

	public int getChangeStatus() {
		return changeStatus;
	}

	public void setChangeStatus(int changeStatus) {
		this.changeStatus = changeStatus;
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

	/**
	 * toInstanceGetBill uses loadTime, not createTime, as the bill's create time.
	 */
	public Date getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(Date loadTime) {
		this.loadTime = loadTime;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * toInstanceGetBill also reads this, as epoch milliseconds, for the bill's operation time.
	 */
	public Date getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(Date handleTime) {
		this.handleTime = handleTime;
	}

	public String getStringOrderTime() {
		String time = "";
		if(null != handleTime){
			String hour = "";
			String minute = "";
			if(handleTime.getHours() >= 10){
				hour += handleTime.getHours();
			}else{
				hour = "0"+handleTime.getHours();
			}
			if(handleTime.getMinutes() >= 10){
				minute += handleTime.getMinutes();
			}else{
				minute = "0"+handleTime.getMinutes();
			}
			time += hour+":"+minute;
		}
		return time;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * toInstanceGetBill passes this to the bill's used-time field as Date.toString text.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public int getCookStatus() {
		return cookStatus;
	}

	public void setCookStatus(int cookStatus) {
		this.cookStatus = cookStatus;
	}

	/**
	 * This int field is separate from BaseDO.isValid(), which returns a boolean and is not
	 * overridden here.
	 */
	public int getIsValid() {
		return isValid;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	/**
	 * A boxed Double, so it can be null, unlike the int fields, which default to 0.
	 */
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

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	public String getOldSeatCode() {
		return oldSeatCode;
	}

	public void setOldSeatCode(String oldSeatCode) {
		this.oldSeatCode = oldSeatCode;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public int getChefLastVer() {
		return chefLastVer;
	}

	public void setChefLastVer(int chefLastVer) {
		this.chefLastVer = chefLastVer;
	}

	public String getSeatName() {
		return seatName;
	}

	public void setSeatName(String seatName) {
		this.seatName = seatName;
	}

	public String getParentMemo() {
		return parentMemo;
	}

	public void setParentMemo(String parentMemo) {
		this.parentMemo = parentMemo;
	}

	/**
	 * Like the other Date fields it stays null until set, and toInstanceGetBill checks it for null
	 * before use.
	 */
	private Date loadTime;
}
