/*
 * Models an order as the parent node of a work-item tree. It wraps a KdsOrderUser record and
 * reaches its children through the index type of the shared AbstractIndexedInstances. suspend,
 * recoverHandled and handle each pass the call to every child first and merge the children's
 * KdsResults. They then update the record's order, cook or mark fields according to whether its
 * KDS type is WORK_MODE_MAKE, set the handle status, copy the resulting index status into the
 * record and save it. Whatever their guard decides, all three end by resetting the order's own
 * status from watchChildren(). Retreat confirmation also handles the children first, and the
 * starting status is rebuilt as a bit mask from the record's fields.
 */
package com.elnolin.kds.library.sdk.instanceprovider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsOrderUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.AbstractIndexedInstances;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.library.comm.utils.EmptyUtils;

/**
 * 订单
 */
public class Order extends Instance<KdsOrderUser> {
    /**
     * Copied from the record in intialData and printed by toString.
     */
    private String orderId;
    /**
     * Passes the record and the shared index to the superclass; the ORDER type and the persisted
     * index status are only set after that call has returned.
     */
    public Order(KdsOrderUser data, AbstractIndexedInstances iIndexedInstances) {
        super(data, iIndexedInstances);
        setType(ORDER);
        setIndexInstanceStatus(data.getIndexInstanceStatus());
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void intialData(KdsOrderUser data) {
        // With empty data neither id nor orderId is set, so both keep their previous values.
        if(EmptyUtils.isNotEmpty(data)){
            setId(data.getId());
            setOrderId(data.getOrderId());
        }
    }

    /**
     * 挂起下层工作项，并记录订单状态
     */
    @Override
    public KdsResult suspend() {
        KdsResult kdsResult = new KdsResult();
        // Only a valid order with unhandled parts and no retreat mark is suspended and saved;
        // otherwise nothing is changed or saved, but the status is still re-derived from the
        // children below.
        if (isValid() && !isRetreatMarked() && hasUnHandled()) {
            KdsOrderUser kdsOrderUser = getData();
            // Children are looked up under the index type currently held by the shared indexed
            // instances; each child's suspend result is merged into the returned result, and an
            // empty child list skips the loop.
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                for (Instance i : index(getIndexedInstances().getIndexType()).getSubs()) {
                    kdsResult.addResult(i.suspend());
                }
            }

            // The handle status must be set before the copy below, so the saved record carries an
            // index status that already includes the suspend.
            setHandlePartStatus(STATUS_SUSPEND);
            kdsOrderUser.setIndexInstanceStatus(getIndexInstanceStatus());
            kdsOrderUser.save();
        }
        // Runs even when the guard failed, so after the call the order's own status always follows
        // its children.
        setSelfStatus(watchChildren());
        return kdsResult;
    }

    /**
     * 订单 不会处于suspend状态，suspend状态是由下层菜品决定的
     */
    @Override
    public KdsResult unSuspend() {
        // Does nothing and returns an empty result; the order's suspended state changes only
        // through its children and the other operations.
        return new KdsResult();
    }

    /**
     * 恢复下层工作项，并按恢复后的状态更新订单数据
     */
    @Override
    public KdsResult recoverHandled(int recoverTostatus) {
        KdsResult kdsResult = new KdsResult();
        // Unlike suspend, this needs at least one handled part; an invalid or retreat-marked order
        // is left unchanged apart from the status refresh at the end.
        if (isValid() && !isRetreatMarked() && hasHandled()) {
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                for (Instance i : index(getIndexedInstances().getIndexType()).getSubs()) {
                    kdsResult.addResult(i.recoverHandled(recoverTostatus));
                }
            }
            KdsOrderUser kdsOrderUser = getData();
            if (kdsOrderUser.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                //后厨
                if (recoverTostatus == STATUS_SUSPEND) {
                    kdsOrderUser.setOrderStatus(3);
                    kdsOrderUser.setCookStatus(COOK_SUSPEND);
                } else {
                    kdsOrderUser.setOrderStatus(1);
                    kdsOrderUser.setCookStatus(COOK_NEED_HANDLE);
                }
                kdsOrderUser.setCookTime(0L);

            } else {
                //配茶间
                kdsOrderUser.setOrderStatus(1);
                // The other mode ignores the target status for the record: it always writes order
                // status 1 and MARK_NEED_HANDLE, and stamps the mark time with the current time.
                kdsOrderUser.setMarkStatus(MARK_NEED_HANDLE);
                kdsOrderUser.setMarkTime(System.currentTimeMillis());
            }
            // The requested target becomes the order's handle status before the index status is
            // copied into the record and saved.
            setHandlePartStatus(recoverTostatus);
            kdsOrderUser.setIndexInstanceStatus(getIndexInstanceStatus());
            kdsOrderUser.save();
        }
        setSelfStatus(watchChildren());
        return kdsResult;
    }

    /**
     * 订单不需要通知其他父级状态
     */
    @Override
    protected void notifyOtherParentStatus() {

    }

    /**
     * 订单直接处理，不直接管理部分数量，参与数量计算的是下层工作项
     */
    @Override
    public KdsResult handlePart(int num) {
        // Returns an empty result without touching the order; quantities are handled by the child
        // work items.
        return new KdsResult();
    }

    /**
     * 处理订单：下层工作项全部做完
     */
    @Override
    public KdsResult handle() {
        KdsResult kdsResult = new KdsResult();
        // A suspended order can be handled as well, not only one with unhandled parts.
        if (isValid() && !isRetreatMarked() && (hasUnHandled() || hasSuspend())) {
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                for (Instance i : index(getIndexedInstances().getIndexType()).getSubs()) {
                    kdsResult.addResult(i.handle());
                }
            }
            KdsOrderUser kdsOrderUser = getData();
            // Both modes write order status 2; kitchen mode sets COOK_HANDLED and the cook time,
            // while the other mode sets MARK_HANDLED and the mark time, each to the current time.
            if (kdsOrderUser.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
                kdsOrderUser.setOrderStatus(2);
                kdsOrderUser.setCookStatus(COOK_HANDLED);
                kdsOrderUser.setCookTime(System.currentTimeMillis());

            } else {
                kdsOrderUser.setOrderStatus(2);
                //配茶间
                kdsOrderUser.setMarkStatus(MARK_HANDLED);
                kdsOrderUser.setMarkTime(System.currentTimeMillis());
            }
            // Marks the order handled before its index status is copied to the record and saved.
            setHandlePartStatus(STATUS_HANDLED);
            kdsOrderUser.setIndexInstanceStatus(getIndexInstanceStatus());
            kdsOrderUser.save();
        }
        setSelfStatus(watchChildren());
        return kdsResult;
    }

    /**
     * 标记订单退单已确认并保存
     */
    @Override
    protected void setRetreatConfirmed(int orderOrInstance) {
        // ORs bit 0x20 into the current status. instanceStatusFomrData adds the same bit for a
        // record that reports a confirmed retreat, so a reload gives the same status. Example:
        // 0x10 becomes 0x30. The record also gets cancel-confirm 1 and is saved before the order's
        // own status is updated.
        KdsOrderUser kdsOrderUser = getData();
        int status = this.getIndexInstanceStatus();
        status = status | 0x20;
        kdsOrderUser.setOrderCancelConfirm(1);
        kdsOrderUser.setIndexInstanceStatus(status);
        kdsOrderUser.save();
        setSelfStatus(status);
    }

    /**
     * 确认下层工作项及订单的退单
     */
    @Override
    public KdsResult confirmRetreat(int orderOrInstance) {
        KdsResult kdsResult = new KdsResult();
        // Only a valid, retreat-marked order is confirmed; otherwise nothing changes and an empty
        // result is returned.
        if (isValid() & isRetreatMarked()) {
            if (EmptyUtils.isNotEmpty(index(getIndexedInstances().getIndexType()).getSubs())) {
                for (Instance i : index(getIndexedInstances().getIndexType()).getSubs()) {
                    // Children always receive RETREAT_CONFIRMED_OREDE_CANCEL; the caller's
                    // argument goes only to setRetreatConfirmed, which runs after every child is
                    // confirmed.
                    kdsResult.addResult(i.confirmRetreat(RETREAT_CONFIRMED_OREDE_CANCEL));
                }
            }
            setRetreatConfirmed(orderOrInstance);
        }
        return kdsResult;
    }

    @Override
    protected void initalStatus(KdsOrderUser data) {
        // The starting status comes from the record's cook or mark fields and its retreat flags,
        // not from its stored index status.
        int finalInstanceStatus = instanceStatusFomrData(data);
        setSelfStatus(finalInstanceStatus);
    }

    /**
     * 根据状态，生成对应的纯业务状态和菜单状态
     */
    private int instanceStatusFomrData(KdsOrderUser kdsOrderUser) {
        // Builds a bit mask. Kitchen mode maps the cook status, other modes map the mark status,
        // and an unmatched value adds no bits. Bit 0x10 is added for a retreat-marked record and
        // 0x20 for a confirmed one. Example: a non-kitchen record with MARK_HANDLED and a retreat
        // mark yields STATUS_HANDLED | 0x10.
        int finalHandleStatus = 0;
        int instanceStatus = 0;
        if (kdsOrderUser.getKdsType() == WorkSetting.WORK_MODE_MAKE) {
            switch (kdsOrderUser.getCookStatus()) {
                case COOK_NEED_HANDLE:
                    instanceStatus = STATUS_NEED_HANDLED;
                    break;
                case COOK_HANDLED:
                    instanceStatus = STATUS_HANDLED;
                    break;
                case COOK_SUSPEND:
                    instanceStatus = STATUS_SUSPEND;
                    break;
                default:
                    break;
            }
            finalHandleStatus = finalHandleStatus | instanceStatus;

        } else {
            switch (kdsOrderUser.getMarkStatus()) {
                case MARK_NEED_HANDLE:
                    instanceStatus = STATUS_NEED_HANDLED;
                    break;
                case MARK_HANDLED:
                    instanceStatus = STATUS_HANDLED;
                    break;
                case MARK_PART_HANDLED:
                    // A partly handled mark status sets both the handled and the need-handle bits
                    // at once.
                    instanceStatus = STATUS_HANDLED | STATUS_NEED_HANDLED;
                    break;
                default:
                    break;
            }
            finalHandleStatus = finalHandleStatus | instanceStatus;
        }

        boolean isRetreatMarked = kdsOrderUser.isRetreatMarked();
        if (isRetreatMarked) {
            finalHandleStatus = finalHandleStatus | 0x10;
        }
        boolean isRetreatConfirmed = kdsOrderUser.isRetreatConfirmed();
        if (isRetreatConfirmed) {
            finalHandleStatus = finalHandleStatus | 0x20;
        }
        return finalHandleStatus;
    }

    /***
     * 判断指定类型汇总数，不需要实现
     */
    @Override
    public Double getStatusCount(int type) {
        // Always returns 0.0, whatever the type.
        return 0.0;
    }

    @Override
    public String getName() {
        // String concatenation turns the record's order code into text.
        return getData().getOrderCode() + "";
    }

    @Override
    public String toString() {
        // If there is no parent under the current index type, both the parent's id and type print
        // as "null".
        return "Order{" +
                "indexInstanceStatus=" + indexInstanceStatus +
                ", dataIndexInstanceStatus=" + (getData() == null ? "null" : getData().getIndexInstanceStatus()) +
                ", type=" + getType() +
                ", id=" + getId() +
                ", parent={id=" + (index(getIndexedInstances().getIndexType()).getParent() == null ? "null" : index(getIndexedInstances().getIndexType()).getParent().getId()) + ",type=" + (index(getIndexedInstances().getIndexType()).getParent() == null ? "null" : index(getIndexedInstances().getIndexType()).getParent().getType()) + "}" +
                ", name=" + getName() +
                ", orderId='" + orderId +
                ", isCustomed=" + isCustomed() +
                ", address=" + hashCode() +
                '}';
    }

    /**
     * 获取指定状态的子项数
     */
    @Override
    public int getSubsCount(int status) {
        // Counts the children in the given status using the unsorted list, since only the size is
        // needed.
        return getSubsNoSort(status).size();
    }
}
