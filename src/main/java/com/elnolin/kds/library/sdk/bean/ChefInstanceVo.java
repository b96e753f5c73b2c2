/*
 * Concrete display item that closes the generic chain by naming itself as the child type and adds
 * handler, split id and selection state. Its conversion method copies its own and inherited fields
 * into a new InstanceGetBill for the outermost cooking list.
 */
package com.elnolin.kds.library.sdk.bean;

import com.elnolin.library.comm.utils.EmptyUtils;

/**
 * 描述: 操作相关属性，不保存到本地
 */
public class ChefInstanceVo extends ChefInstancePublicVo<ChefInstanceVo>{

	private static final long serialVersionUID = 1L;

	private String handler;//服务员执行人
	//所属拆单对象id
	private String splitId;
	/** true 表示当前被选中 false 表示未被选中*/
	public boolean selectStatus = false;

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getSplitId() {
		return splitId;
	}

	public void setSplitId(String splitId) {
		this.splitId = splitId;
	}

	public boolean isSelectStatus() {
		return selectStatus;
	}

	public void setSelectStatus(boolean selectStatus) {
		this.selectStatus = selectStatus;
	}

	/**
	 * @Description: 无分单的时候会用本地缓存数据显示菜单列表，构建的InstanceGetBill对象给CookingList最外层list用
	 */
	public InstanceGetBill toInstanceGetBill() {
		// Builds a new bill on each call; status, wait and validity are narrowed to short, and the
		// int order code becomes text, so code 12 gives "12".
		InstanceGetBill igb = new InstanceGetBill();

		igb.setInstanceId(this.getInstanceId());
		igb.setStatus((short) this.getStatus());
		igb.setMenuName(this.getInstanceName());
		igb.setMenuId(this.getMenuId());
		igb.setParentId(this.getParentId());
		igb.setOrderId(this.getOrderId());
		igb.setOrderCode(this.getCode() + "");
		igb.setSeatName(this.getSeatName());
		igb.setUnit(this.getUnit());
		igb.setRealNum(this.getNum());
		igb.setAccountUnit(this.getAccountUnit());
		igb.setRealAccountNum(this.getAccountNum());
		igb.setMakeName(this.getMakename());
		igb.setTaste(this.getTaste());
		igb.setSpecName(this.getSpecDetailName());
		igb.setIsWait((short) this.getIsWait());
		igb.setIsAdd((short) 0);
		// Each Date is copied only when non-null, as epoch milliseconds, so unset times leave the
		// bill's own defaults.
		if (null != this.getLoadTime()) {
			igb.setCreateTime(this.getLoadTime().getTime());
		}
		if (null != this.getHandleTime()) {
			igb.setOpTime(this.getHandleTime().getTime());
		}
		igb.setHandlerName(this.getHandler());
		igb.setIsValid((short) this.getIsValid());
		if (null != this.getUpdateTime()) {
			igb.setUsedTime(this.getUpdateTime().toString());
		}

		igb.setParentMenuName(this.getComboInstanceName());
		igb.setParentMemo(this.getParentMemo());
		igb.setOrderMemo(this.getOrderMemo());
		// Source text is orderFromString plus "-" and seatMark when the mark is non-empty: "APP"
		// with mark "A1" gives "APP-A1", and with an empty mark it stays "APP".
		String orderFrom = this.getOrderFromString();
		if (EmptyUtils.isNotEmpty(this.getSeatMark())) {
			orderFrom += "-" + this.getSeatMark();
		}
		igb.setOrderFrom(orderFrom);
		igb.setMealMark(this.getMealMark());

		return igb;
	}
}
