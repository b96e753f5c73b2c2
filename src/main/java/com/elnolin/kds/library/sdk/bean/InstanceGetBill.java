/*
 * Holds one bill entry tied to a dish instance as a serializable bean, with main-unit and
 * account-unit quantities each split into origin, back and real amounts. reduceBuyNumber and
 * reduceNumber move quantity from real to back with two-decimal rounding and report how much was
 * actually taken. refreshRealAccountNum recomputes the account real amount as origin minus back.
 * update copies a chosen set of fields from another bill, and equality and hashing depend only on
 * instanceId, so two bills with the same instanceId count as one entry in hashed collections.
 */
package com.elnolin.kds.library.sdk.bean;

import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.StringUtils;

import java.io.Serializable;

public class InstanceGetBill implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Status codes are boxed Short constants, so compare them with equals or shortValue rather
     * than ==; STATUS_GARNISH and STATUS_BACK below share the value 2, so a status of 2 matches
     * both.
     */
    public static final Short STATUS_CONFIRM = 1;
    /**
     * 出单已取菜
     */
    public static final Short STATUS_GARNISH = 2;
    /**
     * 拒绝退号
     */
    public static final Short STATUS_BACK = 2;
    /**
     * 出单已划菜
     */
    public static final Short STATUS_END = 9;
    /**
     * 出单已上菜
     */
    public static final Short STATUS_END_PAY = 10;

    private String instanceId;

    private String orderId;

    private String orderCode;

    private String prodPlanId;

    private String areaId;

    private String pantryPointId;

    private String parentId;

    private String menuId;

    private Short kind;

    private String seatName;

    private String menuName;

    private String parentMenuName;

    private String makeName;

    private String specName;

    private String taste;

    /**
     * The main-unit quantities keep real = origin - back as long as only the reduce methods change
     * them; all three are boxed and must be non-null before reduceBuyNumber runs.
     */
    private Double originNum;

    private Double backNum;

    private Double realNum;

    private String addMaterials;// 加料

    private String unit;

    /**
     * Account-unit counterparts of the three main quantities, changed by reduceNumber and
     * refreshRealAccountNum.
     */
    private Double originAccountNum;

    private Double backAccountNum;

    private Double realAccountNum;

    private String accountUnit;

    private Short isWait;

    /**
     * orderFrom and mealMark start as empty strings, while the other string fields start as null.
     */
    private String orderFrom = "";

    private String mealMark = "";

    private Short status;

    private String pantryCard;

    private String workerId;

    private String opUserName;

    private String orderMemo; // 整单备注

    private String parentMemo;//子菜备注

    private Short isAdd; // 是不是加菜

    /**
     * Epoch milliseconds, since refreshUsedTime subtracts it from System.currentTimeMillis; it
     * must be set before that method runs.
     */
    private Long createTime;

    private Long opTime;

    private String originInstanceGetBillId; // 关联的原取菜单Id

    /**
     * Minutes-and-seconds text written by refreshUsedTime; it changes only when that method or a
     * setter is called.
     */
    private String usedTime;

    private String handlerName;

    private Short isValid;

    private Short isFirstKindMenu;

    private String kindName;

    public static Double round(Double val) {
        // Rounds to two decimals with halves going up, by scaling by 100, adding 0.5 and flooring:
        // 1.006 gives floor(101.1)/100 = 1.01, and -1.006 gives floor(-100.1)/100 = -1.01. A null
        // argument fails when unboxed.
        return (Math.floor((val * 100) + 0.5)) / 100;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public Short getIsValid() {
        return isValid;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Short getIsFirstKindMenu() {
        return isFirstKindMenu;
    }

    public void setIsFirstKindMenu(Short isFirstKindMenu) {
        this.isFirstKindMenu = isFirstKindMenu;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPantryPointId() {
        return pantryPointId;
    }

    public void setPantryPointId(String pantryPointId) {
        this.pantryPointId = pantryPointId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getProdPlanId() {
        return prodPlanId;
    }

    public void setProdPlanId(String prodPlanId) {
        this.prodPlanId = prodPlanId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public Short getKind() {
        return kind;
    }

    public void setKind(Short kind) {
        this.kind = kind;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getParentMenuName() {
        return parentMenuName;
    }

    /**
     * Unlike the other setters, this one returns this, so calls can be chained.
     */
    public InstanceGetBill setParentMenuName(String parentMenuName) {
        this.parentMenuName = parentMenuName;
        return this;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public Double getOriginNum() {
        return originNum;
    }

    public void setOriginNum(Double originNum) {
        this.originNum = originNum;
    }

    public Double getBackNum() {
        return backNum;
    }

    public void setBackNum(Double backNum) {
        this.backNum = backNum;
    }

    public Double getRealNum() {
        return realNum;
    }

    public void setRealNum(Double realNum) {
        this.realNum = realNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Short getIsWait() {
        return isWait;
    }

    public void setIsWait(Short isWait) {
        this.isWait = isWait;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getPantryCard() {
        return pantryCard;
    }

    public void setPantryCard(String pantryCard) {
        this.pantryCard = pantryCard;
    }

    public Double getOriginAccountNum() {
        return originAccountNum;
    }

    public void setOriginAccountNum(Double originAccountNum) {
        this.originAccountNum = originAccountNum;
    }

    public Double getBackAccountNum() {
        return backAccountNum;
    }

    public void setBackAccountNum(Double backAccountNum) {
        this.backAccountNum = backAccountNum;
    }

    public Double getRealAccountNum() {
        return realAccountNum;
    }

    public void setRealAccountNum(Double realAccountNum) {
        this.realAccountNum = realAccountNum;
    }

    public String getAccountUnit() {
        return accountUnit;
    }

    public void setAccountUnit(String accountUnit) {
        this.accountUnit = accountUnit;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public String getAddMaterials() {
        return addMaterials;
    }

    public void setAddMaterials(String addMaterials) {
        this.addMaterials = addMaterials;
    }

    public String getOriginInstanceGetBillId() {
        return originInstanceGetBillId;
    }

    public void setOriginInstanceGetBillId(String originInstanceGetBillId) {
        this.originInstanceGetBillId = originInstanceGetBillId;
    }

    public Short getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Short isAdd) {
        this.isAdd = isAdd;
    }

    // return actual reduced buy number
    public Double reduceBuyNumber(Double number) {
        // A null request, or a null real, origin or back value, fails when unboxed in the
        // comparison or arithmetic below.
        Double bn = number;
        // Takes the whole remaining real quantity when the request is larger than it or within
        // 1e-7 of it, so floating-point noise cannot leave a tiny leftover. In that case back is
        // set to origin, which equals back plus the remainder as long as real was origin minus
        // back.
        if (bn > getRealNum() || Math.abs(bn - getRealNum()) < 0.0000001) {
            bn = getRealNum();
            setRealNum(0D);
            setBackNum(getOriginNum());
        } else {
            // In the partial case, real and back move by the same amount, each rounded to two
            // decimals. Example: origin 5, back 1, real 4 and a request of 1.5 give real 2.5, back
            // 2.5 and a return of 1.5; a request of 6 instead returns 4 and leaves real 0, back 5.
            setRealNum(round(getRealNum() - bn));
            setBackNum(round(getBackNum() + bn));
        }

        return bn;
    }

    // return actual reduced account number
    public Double reduceNumber(Double number) {
        Double bn = number;
        // Same clamp-or-subtract rule as reduceBuyNumber, applied to the account-unit quantities.
        // Requesting 1.99999999 when realAccountNum is 2 falls within 1e-7, so it takes and
        // returns the full 2.
        if (bn > getRealAccountNum() || Math.abs(bn - getRealAccountNum()) < 0.0000001) {
            bn = getRealAccountNum();
            setRealAccountNum(0D);
            setBackAccountNum(getOriginAccountNum());
        } else {
            setRealAccountNum(round(getRealAccountNum() - bn));
            setBackAccountNum(round(getBackAccountNum() + bn));
        }

        return bn;
    }

    public void refreshRealAccountNum() {
        // Recomputes the account real amount from origin and back instead of adjusting it: origin
        // 3 and back 1.25 give 1.75. The main-unit quantities are left untouched.
        setRealAccountNum(round(getOriginAccountNum() - getBackAccountNum()));
    }

    public void refreshUsedTime() {
        // Elapsed milliseconds since createTime; a null createTime fails when unboxed.
        Long usedTime = System.currentTimeMillis() - getCreateTime();
        StringBuilder sb = new StringBuilder();
        // Whole minutes, then the leftover seconds, both truncated by integer division: 125,000 ms
        // gives 2分5秒.
        sb.append(usedTime / 1000 / 60);
        sb.append("分");
        sb.append((usedTime / 1000) % 60);
        sb.append("秒");
        setUsedTime(sb.toString());
    }

    public boolean isTwoAccount() {
        // 只要有辅计量单位，且与主计量单位不同就是双单位
        return EmptyUtils.isNotEmpty(getAccountUnit()) && !StringUtils.equals(getUnit(), getAccountUnit());
    }

    /**
     * 更新属性
     */
    public void update(InstanceGetBill instanceGetBill) {
        // 可更新属性
        setAccountUnit(instanceGetBill.getAccountUnit());
        // Fields not copied here keep this bill's own values: createTime, opTime, workerId,
        // handlerName, isValid, parentId, addMaterials, originInstanceGetBillId, isFirstKindMenu,
        // kindName, both memos, orderFrom and mealMark. A null argument raises
        // NullPointerException.
        setAreaId(instanceGetBill.getAreaId());
        setBackAccountNum(instanceGetBill.getBackAccountNum());
        setBackNum(instanceGetBill.getBackNum());
        // instanceId is copied too, and it alone drives equals and hashCode, so changing it on a
        // bill already stored in a hashed set or map leaves that entry under its old hash.
        setInstanceId(instanceGetBill.getInstanceId());
        setIsWait(instanceGetBill.getIsWait());
        setKind(instanceGetBill.getKind());
        setMakeName(instanceGetBill.getMakeName());
        setMenuId(instanceGetBill.getMenuId());
        setMenuName(instanceGetBill.getMenuName());
        setOpUserName(instanceGetBill.getOpUserName());
        setOrderCode(instanceGetBill.getOrderCode());
        setOrderId(instanceGetBill.getOrderId());
        setOriginAccountNum(instanceGetBill.getOriginAccountNum());
        setOriginNum(instanceGetBill.getOriginNum());
        setPantryCard(instanceGetBill.getPantryCard());
        setPantryPointId(instanceGetBill.getPantryPointId());
        setParentMenuName(instanceGetBill.getParentMenuName());
        setProdPlanId(instanceGetBill.getProdPlanId());
        setRealAccountNum(instanceGetBill.getRealAccountNum());
        setRealNum(instanceGetBill.getRealNum());
        setSeatName(instanceGetBill.getSeatName());
        setSpecName(instanceGetBill.getSpecName());
        setStatus(instanceGetBill.getStatus());
        setTaste(instanceGetBill.getTaste());
        setUnit(instanceGetBill.getUnit());
        setUsedTime(instanceGetBill.getUsedTime());
        setIsAdd(instanceGetBill.getIsAdd());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only instanceId feeds the hash, matching equals; a null id hashes to 31, from 31 * 1 +
        // 0.
        result = prime * result + ((instanceId == null) ? 0 : instanceId.hashCode()); // 以菜品Id作为key
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else {
            if (obj instanceof InstanceGetBill) {
                InstanceGetBill change = (InstanceGetBill) obj;
                // Bills match on instanceId alone, so two bills for the same instance with
                // different statuses or quantities are still equal.
                return StringUtils.equals(getInstanceId(), change.getInstanceId());
            } else {
                return false;
            }
        }
    }

    public String getParentMemo() {
        return parentMemo;
    }

    public void setParentMemo(String parentMemo) {
        this.parentMemo = parentMemo;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getMealMark() {
        return mealMark;
    }

    public void setMealMark(String mealMark) {
        this.mealMark = mealMark;
    }


}
