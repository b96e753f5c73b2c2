/*
 * Wraps a Dish together with a fixed status and exposes the dish's record as flat getters, most of
 * which read a field of dish.getData() on every call with no caching. The status chosen at
 * construction drives two things: the sub-item list, where each sub becomes a new GoodsDish with
 * that same status, and the remaining count taken from getStatusCount. A few derived values add
 * formatting or time checks on top: HH:mm strings, elapsed minutes, a timeout flag and a dish kind
 * mapped from the type code.
 */
package com.elnolin.kds.library.sdk.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.constants.BusinessConstants;
import com.elnolin.library.comm.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDish {

    /**
     * Underlying dish that every getter reads through, so it must be non-null for all of them
     * except getData.
     */
    private Dish dish;

    /**
     * Status filter fixed at construction and never reassigned in this class; it is handed
     * unchanged to every child and also used for the remaining count.
     */
    private int status;

    public GoodsDish(Dish dish, int status) {
        this.dish = dish;
        this.status = status;
    }

    /**
     * Uses this wrapper's own status, so children are filtered and counted by the same status as
     * their parent.
     */
    public List<GoodsDish> getChilds() {
        return getChilds(status);
    }

    private List<GoodsDish> getChilds(int status) {
        List<GoodsDish> goodsDishList = new ArrayList<>(); // 如果没有子项，则传空列表
        List<Instance> instanceList = dish.getSubs(status);
        for (Instance dish : instanceList) {
            // Each sub is cast to Dish, so a sub of any other Instance type raises
            // ClassCastException; the child wrappers are built anew on every call rather than
            // cached.
            goodsDishList.add(new GoodsDish((Dish) dish, status));
        }
        return goodsDishList;
    }

    public long getId() {
        return dish.getData().id;
    }

    public String getEntityId() {
        return dish.getData().getEntityId();
    }

    public long getSplitId() {
        return dish.getData().getSplitId();
    }

    public String getUserId() {
        return dish.getData().getUserId();
    }

    public String getOrderId() {
        return dish.getData().getOrderId();
    }

    public int getType() {
        return dish.getData().getType();
    }

    public long getParentSplitUserId() {
        return dish.getData().parentSplitUserId;
    }

    public int getCombineLock() {
        return dish.getData().combineLock;
    }

    public Double getNum() {
        return dish.getData().num;
    }

    public Double getAccountNum() {
        return dish.getData().accountNum;
    }

    public Double getDisplayNum() {
        return dish.getData().displayNum;
    }

    public Double getDisplayAccountNum() {
        return dish.getData().displayAccountNum;
    }

    public Double getCookedNum() {
        return dish.getData().cookedNum;
    }

    public Double getMarkedNum() {
        return dish.getData().markedNum;
    }

    public int getIsAdd() {
        return dish.getData().isAdd;
    }

    public int getInstanceCancelConfirmFlag() {
        return dish.getData().instanceCancelConfirmFlag;
    }

    public int getOrderCancelConfirmFlag() {
        return dish.getData().orderCancelConfirmFlag;
    }

    /**
     * Returns the record's timeoutMillis field unchanged; getTimeoutFlag adds this value directly
     * to a millisecond load time.
     */
    public int getTimeoutMinutes() {
        return dish.getData().timeoutMillis;
    }

    public int getConfirmFlag() {
        return dish.getData().confirmFlag;
    }

    public String getOrderSeatCode() {
        return dish.getData().orderSeatCode;
    }

    public String getOrderSeatId() {
        return dish.getData().orderSeatId;
    }

    public String getSeatName() {
        return dish.getData().orderSeatName;
    }

    public int getCode() {
        return dish.getData().orderCode;
    }

    public String getOrderAreaId() {
        return dish.getData().orderAreaId;
    }

    private int getOrderOrderFrom() {
        return dish.getData().orderOrderFrom;
    }

    public String getOrderMealMark() {
        return dish.getData().orderMealMark;
    }

    public String getSeatMark() {
        return dish.getData().orderSeatMark;
    }

    public int getOrderStatus() {
        return dish.getData().orderStatus;
    }

    public String getOrderMemo() {
        return dish.getData().orderMemo;
    }

    public int getOrderIsWait() {
        return dish.getData().orderIsWait;
    }

    public long getOrderOpenTime() {
        return dish.getData().orderOpenTime;
    }

    public long getOrderLoadTime() {
        return dish.getData().orderLoadTime;
    }

    public String getInstanceId() {
        return dish.getData().instanceId;
    }

    public String getInstanceName() {
        return dish.getData().instanceName;
    }

    public String getMenuId() {
        return dish.getData().menuId;
    }

    public String getMenuSpell() {
        return dish.getData().menuSpell;
    }

    public String getKindMenuId() {
        return dish.getData().kindMenuId;
    }

    public String getInstanceParentId() {
        return dish.getData().instanceParentId;
    }

    public String getComboInstanceName() {
        return dish.getData().comboInstanceName;
    }

    public int getComboInstanceCombineFlag() {
        return dish.getData().comboInstanceCombineFlag;
    }

    public int getOldCode() {
        return dish.getData().oldCode;
    }

    public String getOldSeatCode() {
        return dish.getData().oldSeatCode;
    }

    public String getSeatNameSpell() {
        return dish.getData().seatNameSpell;
    }

    public String getUnit() {
        return dish.getData().unit;
    }

    public String getAccountUnit() {
        return dish.getData().accountUnit;
    }

    public int getInstanceStatus() {
        return dish.getData().instanceStatus;
    }

    public int getChangeStatus() {
        return dish.getData().changeStatus;
    }

    public String getMakename() {
        return dish.getData().makename;
    }

    public String getTaste() {
        return dish.getData().taste;
    }

    public String getComboInstanceTaste() {
        return dish.getData().getComboInstanceTaste();
    }

    public String getSpecDetailName() {
        return dish.getData().specDetailName;
    }

    public int getIsWait() {
        return dish.getData().isWait;
    }

    public int getHurryFlag() {
        return dish.getData().hurryFlag;
    }

    public long getInstanceLoadTime() {
        return dish.getData().instanceLoadTime;
    }

    public int getCookStatus() {
        return dish.getData().cookStatus;
    }

    public long getCookTime() {
        return dish.getData().cookTime;
    }

    public String getCookUser() {
        return dish.getData().cookUser;
    }

    public int getMarkStatus() {
        return dish.getData().markStatus;
    }

    public long getMarkTime() {
        return dish.getData().markTime;
    }

    public String getMarkUser() {
        return dish.getData().markUser;
    }

    public String getMenuCode() {
        return dish.getData().menuCode;
    }

    public long getCreateTime() {
        return dish.getData().createTime;
    }

    public long getUpdateTime() {
        return dish.getData().updateTime;
    }

    public int getKdsType() {
        return dish.getData().kdsType;
    }

    /**
     * Reads the same needUpload field as getNeedUpload, so the two getters always return the same
     * value.
     */
    public int getUploaded() {
        return dish.getData().needUpload;
    }

    public int getNeedUpload() {
        return dish.getData().needUpload;
    }

    public int getOperateVer() {
        return dish.getData().operateVer;
    }

    public int getIndexInstanceStatus() {
        return dish.getData().indexInstanceStatus;
    }

    public boolean isRetreatMarked() {
        return dish.getData().isRetreatMarked();
    }

    public String getStringOrderTime() {
        // Formats orderOpenTime with the FORMAT_HH_MM pattern; getStringHundTime and
        // getStringMarkTime do the same for cookTime and markTime.
        return TimeUtils.millis2String(getOrderOpenTime(), TimeUtils.FORMAT_HH_MM);
    }

    public String getStringHundTime() {
        return TimeUtils.millis2String(getCookTime(), TimeUtils.FORMAT_HH_MM);
    }

    public boolean isSetMeal() {
        return dish.isSetMeal();
    }

    public boolean isSetMealSub() {
        return dish.isSetMealSub();
    }

    public boolean isNormal() {
        return dish.isNormal();
    }

    public boolean isCombined() {
        return dish.isCombined();
    }

    public boolean isCombinedSub() {
        return dish.isCombinedSub();
    }

    public boolean isOrder() {
        return dish.isOrder();
    }

    public boolean isMenu() {
        return dish.isMenu();
    }

    public String getElapsedTime() {
        // Asks TimeUtils for the span from the instance load time to now, using a unit of 60000 ms
        // (one minute), then appends the minutes suffix.
        return TimeUtils.getTimeSpanByNow(getInstanceLoadTime(), 60000) + "分钟";
    }

    public int getOrderFrom() {
        // Public alias for the private getOrderOrderFrom, which reads the orderOrderFrom field.
        return getOrderOrderFrom();
    }

    public int getTimeoutFlag() {
        // Yields 1 only when a timeout is set (non-zero) and the current time is past
        // instanceLoadTime plus that value, added as milliseconds; otherwise it yields 0. Example:
        // load time 1,000,000, timeout 600,000, now 1,700,000 gives 1,700,000 - 1,600,000 =
        // 100,000 > 0, so the flag is 1. At exactly 1,600,000 the difference is 0 and the flag
        // stays 0.
        return getTimeoutMinutes() != 0 && System.currentTimeMillis() - (getInstanceLoadTime() + getTimeoutMinutes()) > 0 ? 1 : 0;
    }

    public Dish getData() {
        // Returns the wrapped Dish itself, so changes made through it show up in this wrapper's
        // getters.
        return dish;
    }

    public Double getRemainNum() {
        // Counts against the status given at construction, not one passed in, so two wrappers of
        // the same dish with different statuses may report different remainders.
        return getData().getStatusCount(status);
    }

    public String getStringMarkTime() {
        return TimeUtils.millis2String(getMarkTime(), TimeUtils.FORMAT_HH_MM);
    }

    // 类型映射：3 → 2，12 → 5，其他为 1
    public int getKind() {
        if (getType() == Instance.SETMEAL) {
            return BusinessConstants.DISH_TYPE_TAOCAN;
        } else if (getType() == Instance.ADDITION) {
            return BusinessConstants.DISH_TYPE_JIALIAO;
        }

        return BusinessConstants.DISH_TYPE_NORMAL;
    }

}
