/*
 * Wraps one KdsInstanceSplitUser record as a node of an indexed instance tree and turns
 * kitchen-display actions (handle, partial handle, recover, suspend, retreat confirm) into changes
 * to that record's cook or mark fields, which are then stored with save(). Most actions first pass
 * down to the sub-instances from index(getIndexedInstances().getIndexType()).getSubs() and merge
 * their KdsResult. Only then does the dish update itself and add a KdsSplitPo that describes the
 * change. The in-memory status bitmask is copied into the record's indexInstanceStatus before each
 * save, which keeps the two in step. The record's kdsType, compared with the WorkSetting work
 * modes, decides whether the cook fields or the mark fields change.
 */
package com.elnolin.kds.library.sdk.instanceprovider.bean;

import com.tencent.mars.xlog.Log;
import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.KdsSplitPo;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexedInstances;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.List;

/**
 * The type argument binds getData() to the split-user record that every action below reads and
 * writes.
 */
public class Dish extends Instance<KdsInstanceSplitUser> {

    public Dish() {
    }

    public Dish(KdsInstanceSplitUser kdsInstancePo, IndexedInstances indexedInstances) {
        super(kdsInstancePo, indexedInstances);
    }


    @Override
    protected void intialData(KdsInstanceSplitUser iData) {
        // A null or empty record leaves type and id unset instead of failing.
        if (EmptyUtils.isNotEmpty(iData)) {
            setType(iData.getType());
            setId(iData.getId());
        }
    }

    @Override
    public KdsResult handle() {

        KdsResult kdsResult = new KdsResult();
        KdsSplitPo po = new KdsSplitPo();

        // Runs only for a valid dish with unhandled or suspended parts; in every other case the
        // result comes back empty and the prepared po is dropped.
        if (isValid() && (hasUnHandled() || hasSuspend())) {

            //先处理子项
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                // Sub-instances are handled before this dish, so their results come ahead of this
                // dish's po in kdsResult.
                for (Instance sub : index(getIndexedInstances().getIndexType()).getSubs()) {
                    kdsResult.addResult(sub.handle());
                }
            }


            KdsInstanceSplitUser splitUser = getData();


            // A dish marked for retreat is not handled; the retreat is confirmed using the
            // record's retreat reason as the order-or-instance selector, and po carries retreat
            // info instead.
            if (isRetreatMarked()) {
                setRetreatConfirmed(splitUser.getRetreatReason());
                po.retreatInfo(this, splitUser.getRetreatReason());
            } else {
                // Make mode writes the cook fields and any other kdsType writes the mark fields;
                // either way the full displayNum is recorded. For example, displayNum 3 with
                // cookedNum 1 becomes cookedNum 3 and handledNum 3.
                if (splitUser.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                    splitUser.setCookStatus(COOK_HANDLED);
                    splitUser.setCookTime(System.currentTimeMillis());
                    splitUser.setCookedNum(splitUser.getDisplayNum());

                    po.setHandledNum(splitUser.getDisplayNum());
                } else {
                    splitUser.setMarkStatus(MARK_HANDLED);
                    splitUser.setMarkTime(System.currentTimeMillis());
                    splitUser.setMarkedNum(splitUser.getDisplayNum());

                    po.setHandledNum(splitUser.getDisplayNum());
                }

                // The status is set in memory first and then copied into the record, so the saved
                // indexInstanceStatus matches what this object reports.
                setHandlePartStatus(STATUS_HANDLED);
                //同步更新 splituser 的 status
                splitUser.setIndexInstanceStatus(getIndexInstanceStatus());
                splitUser.save();
                po.handledInfo(this);

            }

            kdsResult.addPo(po);

        }

        return kdsResult;
    }


    @Override
    public KdsResult handlePart(int partNum) {
        KdsResult kdsResult = new KdsResult();
        KdsSplitPo po = new KdsSplitPo();
        // Unlike handle(), a dish whose parts are only suspended does not pass this check.
        if (isValid() && hasUnHandled()) {
            //先处理子项
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                for (Instance sub : index(getIndexedInstances().getIndexType()).getSubs()) {
                    // Sub-instances get a full handle(), not a partial one with partNum.
                    kdsResult.addResult(sub.handle());
                }
            }

            KdsInstanceSplitUser splitUser = getData();

            if (isRetreatMarked()) {
                setRetreatConfirmed(splitUser.getRetreatReason());
                po.retreatInfo(this, splitUser.getRetreatReason());
            } else {//非退菜操作
                // Only swipe mode supports partial counts. For any other kdsType the record is
                // left alone, but an empty po is still added.
                if (splitUser.getKdsType() == WorkSetting.WORK_MODE_SWIPE) {//配菜

                    Double newNum = Double.valueOf(partNum);
                    // Caps the new marked count at displayNum: markedNum 2, partNum 3, displayNum
                    // 4 gives 5 > 4, so 4, and realMarkedNum is 4 - 2 = 2.
                    Double markedNum = splitUser.getMarkedNum() + newNum > splitUser.getDisplayNum() ? splitUser.getDisplayNum() : splitUser.getMarkedNum() + newNum;
                    Double realMarkedNum = markedNum - splitUser.getMarkedNum();
                    splitUser.setMarkTime(System.currentTimeMillis());

                    splitUser.setMarkedNum(markedNum);

                    //全部菜品都已经配菜
                    if (markedNum >= splitUser.getDisplayNum()) {
                        splitUser.setMarkStatus(MARK_HANDLED); //标记配菜完成
                        setHandlePartStatus(STATUS_HANDLED);
                    } else {
                        splitUser.setMarkStatus(MARK_PART_HANDLED);//标记配菜中
                        setHandlePartStatus(getHandlePartStatus() | STATUS_HANDLED);
                    }

                    splitUser.setIndexInstanceStatus(getIndexInstanceStatus());
                    splitUser.save();
                    po.handledInfo(this);
                    // Reports the amount actually applied after the cap, not the requested
                    // partNum.
                    po.setHandledNum(realMarkedNum);
                }
                kdsResult.addPo(po);
            }
        }
        return kdsResult;

    }


    @Override
    public KdsResult recoverHandled(int recoverTostatus) {
        KdsResult kdsResult = new KdsResult();
        if (isValid() && hasHandled()) {

            KdsSplitPo po = new KdsSplitPo();
            if (hasHandled()) {

                //先处理子项
                if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                    for (Instance sub : index(getIndexedInstances().getIndexType()).getSubs()) {
                        // Each sub-instance gets the same target status.
                        kdsResult.addResult(sub.recoverHandled(recoverTostatus));
                    }
                }

                KdsInstanceSplitUser splitUser = getData();

                if (isRetreatMarked()) {
                    setRetreatConfirmed(splitUser.getRetreatReason());
                    po.retreatInfo(this, splitUser.getRetreatReason());
                } else {
                    // Only make mode honours STATUS_SUSPEND as a target; in mark mode
                    // recoverTostatus is ignored and the dish always returns to need-handled.
                    int TmpHandlePartStatus = STATUS_NEED_HANDLED;
                    if (splitUser.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                        if (recoverTostatus == STATUS_SUSPEND) {
                            splitUser.setCookStatus(COOK_SUSPEND);
                            TmpHandlePartStatus = STATUS_SUSPEND;
                        } else {
                            splitUser.setCookStatus(COOK_NEED_HANDLE);
                            TmpHandlePartStatus = STATUS_NEED_HANDLED;
                        }

                        // Clearing the cooked count makes getStatusCount for need-handled or
                        // suspend return the full displayNum again.
                        splitUser.setCookTime(0L);
                        splitUser.setCookUser(null);
                        splitUser.setCookedNum(0.0d);


                    } else {
                        // Resets the mark state, time, count and user so the dish reads as not yet
                        // prepared.
                        splitUser.setMarkStatus(MARK_NEED_HANDLE);
                        splitUser.setMarkTime(0L);
                        splitUser.setMarkedNum(0.0d);
                        splitUser.setMarkUser(null);
                    }

                    setHandlePartStatus(TmpHandlePartStatus);
                    splitUser.setIndexInstanceStatus(getIndexInstanceStatus());
                    splitUser.save();
                    po.handledInfo(this);
                }
                kdsResult.addPo(po);
            }
        }
        return kdsResult;

    }

    @Override
    public KdsResult confirmRetreat(int orderOrInstance) {
        KdsResult kdsResult = new KdsResult();

        // Both operands are evaluated because the operator is the non-short-circuit &, but the
        // body runs only for a valid dish marked for retreat.
        if ((isValid()) & isRetreatMarked()) {
            KdsSplitPo po = new KdsSplitPo(this);
            //先传递到子项
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                for (Instance sub : index(getIndexedInstances().getIndexType()).getSubs()) {
                    kdsResult.addResult(sub.confirmRetreat(orderOrInstance));
                }
            }

            // The caller's orderOrInstance value decides which confirm flag and status bit
            // setRetreatConfirmed sets.
            setRetreatConfirmed(orderOrInstance);
            po.retreatInfo(this, orderOrInstance);
            kdsResult.addPo(po);

        }

        return kdsResult;

    }

    @Override
    public KdsResult suspend() {
        KdsResult kdsResult = new KdsResult();

        // po is built from this dish up front, but it is added to the result only inside the
        // branch below.
        KdsSplitPo po = new KdsSplitPo(this);

        if (isValid() && hasUnHandled()) {
            //先处理子项
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                for (Instance sub : index(getIndexedInstances().getIndexType()).getSubs()) {
                    kdsResult.addResult(sub.suspend());
                }
            }

            KdsInstanceSplitUser splitUser = getData();

            if (isRetreatMarked()) {
                setRetreatConfirmed(splitUser.getRetreatReason());
                po.retreatInfo(this, splitUser.getRetreatReason());
            }//非退菜操作
            else {
                // Suspension applies only in make mode. In mark mode without a retreat, an
                // unchanged po is still added.
                if (splitUser.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                    splitUser.setCookStatus(COOK_SUSPEND);
                    setHandlePartStatus(STATUS_SUSPEND);
                    // Reads the status field directly, just after setHandlePartStatus has updated
                    // it.
                    splitUser.setIndexInstanceStatus(indexInstanceStatus);
                    splitUser.save();
                    po.handledInfo(this);


                }

            }
            kdsResult.addPo(po);

        }

        return kdsResult;
    }


    @Override
    public KdsResult unSuspend() {
        // Returns an empty result and changes no state.
        KdsResult kdsResult = new KdsResult();

        return kdsResult;
    }

    @Override
    protected void notifyOtherParentStatus() {

    }

    @Override
    protected void setRetreatConfirmed(int orderOrInstance) {
        KdsInstanceSplitUser splitUser = getData();
        // Starts from the current bitmask so that flags already set are kept.
        int newStatus = getIndexInstanceStatus();
        // An order-cancel confirmation sets the order flag and 0x20; any other value sets the
        // instance flag and 0x40. These are the same bits instanceStatusFomrData sets from
        // isOrderCancelConfirmed and isInstanceCancelConfirmed, so reloading the record rebuilds
        // them.
        if (orderOrInstance == RETREAT_CONFIRMED_OREDE_CANCEL) {
            splitUser.setOrderCancelConfirmFlag(1);
            newStatus = newStatus | 0x20;
        } else {
            splitUser.setInstanceCancelConfirmFlag(1);
            newStatus = newStatus | 0x40;
        }

        splitUser.setIndexInstanceStatus(newStatus);
        splitUser.save();
        // The in-memory status is updated only after the record has been saved with the same
        // value.
        setSelfStatus(newStatus);

    }


    @Override
    protected void initalStatus(KdsInstanceSplitUser kdsInstanceSplitUser) {
        // Rebuilds the whole status from the stored record rather than merging it with any earlier
        // in-memory value.
        int finalInstanceStatus = instanceStatusFomrData(kdsInstanceSplitUser);
        setSelfStatus(finalInstanceStatus);

    }

    private int handleStatusFromData(KdsInstanceSplitUser kdsSplitUser) {
        // Any cook or mark status not listed maps to 0. Make mode has no part-handled case and
        // mark mode has no suspend case.
        int handleSatus = 0;
        if (kdsSplitUser.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
            switch (kdsSplitUser.getCookStatus()) {
                case COOK_NEED_HANDLE:
                    handleSatus = STATUS_NEED_HANDLED;
                    break;
                case COOK_HANDLED:
                    handleSatus = STATUS_HANDLED;
                    break;
                case COOK_SUSPEND:
                    handleSatus = STATUS_SUSPEND;
                    break;
            }
        } else {

            switch (kdsSplitUser.getMarkStatus()) {
                case MARK_NEED_HANDLE:
                    handleSatus = STATUS_NEED_HANDLED;
                    break;
                case MARK_HANDLED:
                    handleSatus = STATUS_HANDLED;
                    break;
                case MARK_PART_HANDLED:
                    // Part-handled sets both the handled and the need-handled bits.
                    handleSatus = STATUS_HANDLED | STATUS_NEED_HANDLED;
                    break;
            }


        }
        return handleSatus;

    }

    private int instanceStatusFomrData(KdsInstanceSplitUser kdsSplitUser) {
        int finalInstanceStatus = 0;
        // Layers the status: handle bits from the cook or mark state, then 0x10 for a retreat
        // mark, then 0x20 and 0x40 for the two cancel confirmations.
        finalInstanceStatus |= handleStatusFromData(kdsSplitUser);

        if (kdsSplitUser.isRetreatMarked()) {
            finalInstanceStatus |= 0x10;
        }

        if (kdsSplitUser.isOrderCancelConfirmed()) {
            finalInstanceStatus |= 0x20;
        }

        if (kdsSplitUser.isInstanceCancelConfirmed()) {
            finalInstanceStatus |= 0x40;
        }
        // The matched bit is cleared and then set only from the current setting's matched() result
        // for this record.
        finalInstanceStatus &= ~STATUS_MATCHED;
        finalInstanceStatus |= getIndexedInstances().getSetting().matched(kdsSplitUser);

        return finalInstanceStatus;
    }


    @Override
    public int getSubsCount(int status) {
        // Counts sub-instances that have the given status, with no sorting.
        return getSubsNoSort(status).size();
    }


    @Override
    public Double getStatusCount(int status) {
        Double count = 0d;

        // A combined dish sums its subs' counts for the status and logs each sub's share.
        if (isCombined()) {

            List<Instance> subs = getSubs(status);
            for (Instance instance : subs) {

                count += instance.getStatusCount(status);
                Log.d("combine ", getData().getInstanceName() + " " + getId() + " add " + instance.getId() + " " + (instance.getStatusCount(status)));
            }
            Log.d("combine ", getData().getInstanceName() + " " + getId() + " count " + count);
        } else {
            // For a single dish, handled returns the cooked or marked count, while need-handled
            // and suspend share the remainder. For example, displayNum 5 and cookedNum 2 give 3.
            // Any other status gives 0.
            switch (status) {
                case STATUS_HANDLED:
                    if (getData().getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                        count = getData().getCookedNum();
                    } else {
                        count = getData().getMarkedNum();
                    }
                    break;
                case STATUS_NEED_HANDLED:

                case STATUS_SUSPEND:
                    if (getData().getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                        count = getData().getDisplayNum() - getData().getCookedNum();
                    } else {
                        count = getData().getDisplayNum() - getData().getMarkedNum();
                    }

                    break;
                default:
                    break;
            }

        }

        return count;
    }

    @Override
    public String getName() {
        // Returns an empty name when there is no record.
        return EmptyUtils.isNotEmpty(getData()) ? getData().getInstanceName() : "";
    }


    @Override
    public String toString() {
        // The parent shows its orderId when it is an order and its id otherwise; both addresses
        // are hashCode values.
        return "Dish{" +
                "indexInstanceStatus=" + indexInstanceStatus +
                ", dataIndexInstanceStatus=" + (getData() != null ? getData().getIndexInstanceStatus() : "null") +
                ", id=" + getId() +
                ", type=" + getType() +
                ", splitparentid=" + (getData() != null ? getData().getParentSplitUserId() : "null") +
                ", parent={id=" + (index(getIndexedInstances().getIndexType()).getParent() == null ? "null" : (index(getIndexedInstances().getIndexType()).getParent().isOrder() ? "orderid " + ((Order) index(getIndexedInstances().getIndexType()).getParent()).getOrderId() : index(getIndexedInstances().getIndexType()).getParent().getId())) +
                ",type=" + (index(getIndexedInstances().getIndexType()).getParent() == null ? "null" : (index(getIndexedInstances().getIndexType()).getParent().getType())) +
                ",address=" + (index(getIndexedInstances().getIndexType()).getParent() == null ? "null" : (index(getIndexedInstances().getIndexType()).getParent().hashCode())) +
                "}" +
                ", menuid=" + (getData() != null ? getData().getMenuId() : "null") +
                ", menukindId=" + (getData() != null ? getData().getKindMenuId() : "null") +
                ", orderId=" + (getData() != null ? getData().getOrderId() : "null") +
                ", name=" + getName() +
                ", isMatched=" + isMatched() +
                ", isCustomed=" + isCustomed() +
                ", address=" + hashCode() +
                '}';


    }

    /**
     * 是否是规格菜品，即含有加料
     */
    @Override
    public boolean hasAddition(){
        // Delegates to the record's mayHasAddition.
        return getData().mayHasAddition();
    }

    /**
     * 是否是规格菜品，即含有加料
     */
    @Override
    public boolean isCustomed(){
        // Falls back to the Instance default when there is no record.
        if(EmptyUtils.isNotEmpty(getData())){
            return getData().isCustomedDish();
        }else{
            return super.isCustomed();
        }
    }
}
