/*
 * Wraps an OrderUserTable row as an order-level handler whose sub-dishes are queried from
 * DBManager by status on every call rather than held in memory. hasUnHandled, hasHandled and
 * hasSuspend test for subs at statuses 1, 2 and 3. Each action method first applies the action to
 * the matching subs. Then, unless the order status is 3, it updates the row's cook fields for kds
 * type 1 or its mark fields otherwise, and saves. save bumps operateVersion and writes the row,
 * and a non-positive return marks the result as failed.
 */
package com.elnolin.kds.lib.entity.common;

import android.text.TextUtils;

import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.kds.OrderUserTable;

import java.util.ArrayList;
import java.util.List;

public class OrderDishDO extends AbstractInstanceHandler<OrderUserTable> {

    public OrderDishDO(OrderUserTable data) {
        setData(data);
        // Tags the instance as an order-level handler.
        setType(TYPE_ORDER);
    }

    public static List<OrderDishDO> trans2OrderDishDOList(List<OrderUserTable> orderUserTableList) {
        List<OrderDishDO> result = new ArrayList<>();
        // A null list throws; each row gets its own wrapper.
        for (OrderUserTable orderUserTable : orderUserTableList) {
            result.add(new OrderDishDO(orderUserTable));
        }
        return result;
    }

    public String getOrderId() {
        return data.getOrderId();
    }

    public int getOrderCode() {
        return data.getOrderCode();
    }

    public String getOrderSeatName() {
        return data.getOrderSeatName();
    }

    public String getOrderSeatMark() {
        return data.getOrderSeatMark();
    }

    public int getOrderKind() {
        return data.getOrderKind();
    }

    public int getOrderFrom() {
        return data.getOrderFrom();
    }

    public String getOrderMealMark() {
        return data.getOrderMealMark();
    }

    public int getOrderStatus() {
        return data.getOrderStatus();
    }

    public long getOrderLoadTime() {
        return data.getOrderLoadTime();
    }

    public int getIsValid() {
        return data.getIsValid();
    }

    public int getKdsType() {
        return data.getKdsType();
    }

    public long getElapsedTime() {
        // Elapsed time since the order was loaded, in units of 60000 ms, i.e. whole minutes.
        return (TimeUtils.getTimeSpanByNow((data.getOrderLoadTime()), 60000));
    }

    public int getHurryFlag() {
        return data.getHurryFlag();
    }

    public long getHurryTime() {
        return data.getHurryTime();
    }

    public int getHurryCount() {
        return data.getHurryCount();
    }

    public void setHurryCount(int hurryCount) {
        data.setHurryCount(hurryCount);
    }

    @Override
    public KdsHandleResult handle() {
        KdsHandleResult result = new KdsHandleResult();
        // isMatched is always true here, so this guard always passes. Both kds-type branches
        // handle the subs at status 1 and then at status 4 in the same way.
        if (isMatched()) {
            if (hasUnHandled()) {
                if (getKdsType() == 2) {//备货
                    for (GoodsDishDO sub : getSubs(1)) {
                        result.addResult(sub.handle());
                    }
                    for (GoodsDishDO sub : getSubs(4)) {
                        result.addResult(sub.handle());
                    }
                } else {
                    for (GoodsDishDO sub : getSubs(1)) {
                        result.addResult(sub.handle());
                    }
                    for (GoodsDishDO sub : getSubs(4)) {
                        result.addResult(sub.handle());
                    }
                }
            }
            // 只有制作类型处理暂停的子项
            if (hasSuspend() && getKdsType() == 1) {
                // Suspended subs (status 3) are handled only for kds type 1, the making type.
                for (GoodsDishDO sub : getSubs(3)) {
                    result.addResult(sub.handle());
                }
            }
            // A retreated order (status 3) still has its subs handled above, but its row is not
            // updated or saved.
            if (!isRetreatMarked()) {
                if (getKdsType() == 1) {
                    data.setCookStatus(2);
                    data.setCookTime(System.currentTimeMillis());
                } else {
                    data.setMarkStatus(2);
                    data.setMarkTime(System.currentTimeMillis());
                }
                data.setHasNeedHandle(0);
                data.setHasSuspend(0);
                data.setHasHandled(1);
                // save returns the row id from insertOrReplace; a value of 0 or less marks
                // failure, while sub results already applied remain.
                if (save() <= 0) {
                    result.fail();
                }
            }

        }

        return result;
    }

    /**
     * @param statusFlag 1 直接标记为已处理，否则按状态 4 的子项判断
     * @return 保存成功返回 1，否则 0
     */
    public int setHasHandled(int statusFlag) {
        // statusFlag 1 forces hasHandled to 1; otherwise it becomes 1 only when at least one sub
        // is at status 4. Returns 1 after a successful save, and 0 for a retreated order or a
        // failed save.
        if (isMatched()) {
            if (!isRetreatMarked()) {
                if (getKdsType() == 2) {
                    if (statusFlag == 1) {
                        data.setHasHandled(1);
                    } else if (getSubs(4).size() > 0) {
                        data.setHasHandled(1);
                    } else {
                        data.setHasHandled(0);
                    }
                } else if (getKdsType() == 1) {
                    if (statusFlag == 1) {
                        data.setHasHandled(1);
                    } else if (getSubs(4).size() > 0) {
                        data.setHasHandled(1);
                    } else {
                        data.setHasHandled(0);
                    }
                }
                long save = save();
                if (save > 0) {
                    return 1;
                }
            }

        }
        return 0;
    }

    public KdsHandleResult suspend2handle() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            // Only the suspended subs of a kds type 1 order are handled. Unlike handle,
            // hasNeedHandle and the mark fields are not touched.
            if (hasSuspend() && getKdsType() == 1) {
                for (GoodsDishDO sub : getSubs(3)) {
                    result.addResult(sub.handle());
                }
            }
            if (!isRetreatMarked()) {
                if (getKdsType() == 1) {
                    data.setCookStatus(2);
                    data.setCookTime(System.currentTimeMillis());
                }
                data.setHasSuspend(0);
                data.setHasHandled(1);

                if (save() <= 0) {
                    result.fail();
                }
            }

        }
        return result;
    }

    /**
     * Like handle, but it calls forceHandle on the subs, covers only statuses 1 and 3, and sets
     * cook fields only for kds type 1.
     */
    public KdsHandleResult forceHandle() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            if (hasUnHandled()) {
                for (GoodsDishDO sub : getSubs(1)) {
                    result.addResult(sub.forceHandle());
                }
            }
            if (hasSuspend() && getKdsType() == 1) {
                for (GoodsDishDO sub : getSubs(3)) {
                    result.addResult(sub.forceHandle());
                }
            }
            if (!isRetreatMarked()) {
                if (getKdsType() == 1) {
                    data.setCookStatus(2);
                    data.setCookTime(System.currentTimeMillis());
                }

                data.setHasNeedHandle(0);
                data.setHasSuspend(0);
                data.setHasHandled(1);

                if (save() <= 0) {
                    result.fail();
                }
            }

        }
        return result;
    }


    protected boolean isRetreatMarked() {
        // Order status 3 counts as retreated, which blocks row updates in every action method.
        return getOrderStatus() == 3;
    }

    @Override
    public KdsHandleResult handlePart(int action) {
        return new KdsHandleResult();
    }


    @Override
    public KdsHandleResult unHandle() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            // Runs only when some sub is at status 2. Kds type 2 reverts the status-2 subs; other
            // types also revert the subs at MATCH_HANDLED_FORCE.
            if (hasHandled()) {
                if (getKdsType() == 2) {
                    for (GoodsDishDO sub : getSubs(2)) {
                        result.addResult(sub.unHandle());
                    }
                } else {
                    for (GoodsDishDO sub : getSubs(2)) {
                        result.addResult(sub.unHandle());
                    }
                    for (GoodsDishDO sub : getSubs(InstanceStatus.MATCH_HANDLED_FORCE)) {
                        result.addResult(sub.unHandle());
                    }
                }
                OrderUserTable orderInstance = getData();
                if (!isRetreatMarked()) {
                    if (getKdsType() == 1) {
                        orderInstance.setCookStatus(1);
                        orderInstance.setCookTime(System.currentTimeMillis());
                    } else {
                        orderInstance.setMarkStatus(1);
                        orderInstance.setMarkTime(System.currentTimeMillis());
                    }
                    // The row goes back to needing handling.
                    orderInstance.setHasNeedHandle(1);
                    orderInstance.setHasHandled(0);
                    if (save() <= 0) {
                        result.fail();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Only status-2 subs whose user id equals currentUserId are reverted; TextUtils.equals treats
     * two nulls as equal. For kds types other than 2, no subs are reverted, yet the row's handle
     * flags are still reset and saved.
     */
    public KdsHandleResult swipeDataUnHandle(String currentUserId) {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            if (hasHandled()) {
                // 只撤回当前用户处理的子项
                if (getKdsType() == 2) {
                    for (GoodsDishDO sub : getSubs(2)) {
                        if (TextUtils.equals(currentUserId, sub.getUserId())) {
                            result.addResult(sub.unHandle());
                        }
                    }
                }
                OrderUserTable orderInstance = getData();
                if (!isRetreatMarked()) {
                    if (getKdsType() == 2) {
                        orderInstance.setMarkStatus(1);
                        orderInstance.setMarkTime(System.currentTimeMillis());
                    }
                    orderInstance.setHasNeedHandle(1);
                    orderInstance.setHasHandled(0);
                    if (save() <= 0) {
                        result.fail();
                    }
                }
            }
        }
        return result;
    }

    @Override
    public KdsHandleResult suspend() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            // Only the unhandled subs (status 1) are suspended, and cookStatus 3 is set only for
            // kds type 1.
            if (hasUnHandled()) {
                for (GoodsDishDO sub : getSubs(1)) {
                    result.addResult(sub.suspend());
                }
                OrderUserTable orderInstance = getData();
                if (!isRetreatMarked()) {
                    if (getKdsType() == 1) {
                        orderInstance.setCookStatus(3);
                    }
                    orderInstance.setHasNeedHandle(0);
                    orderInstance.setHasSuspend(1);
                    if (save() <= 0) {
                        result.fail();
                    }
                }
            }
        }
        return result;
    }

    @Override
    public KdsHandleResult unSuspend() {
        // Unsuspend is not done at order level; null is returned.
        return null;
    }

    @Override
    public boolean isAllSuspend() {
        return false;
    }


    @Override
    public boolean isMatched() {
        return true;
    }

    @Override
    public List<GoodsDishDO> getSubs(int status) {
        // Each call runs a fresh DBManager query for this order at the given status.
        return DBManager.getInstance().getOrderSubs(this, status);
    }

    public List<GoodsDishDO> getSubsAllPlan(int status,boolean allSpecifyPlan) {
        // The raw rows from the all-shop query are converted to GoodsDishDO through
        // trans2GoodsDishs.
        return GoodsDishDO.trans2GoodsDishs(DBManager.getInstance().getOrderSubsAllShop(this,status,allSpecifyPlan), status);
    }

    public List<GoodsDishDO> getSubsAllStatus() {
        return DBManager.getInstance().getOrderSubsAllStatus(this);
    }

    @Override
    public List<GoodsDishDO> getSubsByMarkTime(int status) {
        return DBManager.getInstance().getOrderSubsByMarkTime(this, status);
    }

    public List<GoodsDishDO> getRetreatSubs() {
        return DBManager.getInstance().getOrderRetreatSubs(this);
    }

    @Override
    public int getSubsCount(int status) {
        return DBManager.getInstance().getOrderSubsCount(this, status);
    }

    public int getSubsCountAllPlanCount(int status,boolean allSpecifyPlan) {
        // Loads the full list only to count it.
        return DBManager.getInstance().getOrderSubsAllShop(this,status,allSpecifyPlan).size();
    }

    public int getRetreatSubsCount() {
        return DBManager.getInstance().getOrderRetreatSubsCount(this);
    }

    @Override
    public Double getStatusCount(int status) {
        // No count is kept at order level, so null is returned.
        return null;
    }

    @Override
    public Double getStatusAccountCount(int status) {
        return null;
    }

    @Override
    public boolean hasHandled() {
        // Each of these flags runs a count query, so the action methods issue several queries per
        // call.
        return getSubsCount(2) > 0;
    }

    @Override
    public boolean hasUnHandled() {
        return getSubsCount(1) > 0;
    }

    @Override
    public boolean hasSuspend() {
        return getSubsCount(3) > 0;
    }



    @Override
    public long save() {
        // The version is bumped in memory before the write, so even a failed save leaves it
        // incremented.
        data.setOperateVersion(data.getOperateVersion() + 1);
        return DBManager.getInstance().getDaoSession().getOrderUserTableDao().insertOrReplace(data);
    }

    public String getUserId() {
        return data.getUserId();
    }

    public String getEntityId() {
        return data.getEntityId();
    }

    @Override
    public KdsHandleResult confirmRetreat(int status) {
        return null;
    }
}
