package com.ralsalor.kds.logic.api.common;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.bo.KdsSplitStatus;
import com.ralsalor.kds.po.KdsChangeOrderPo;

public interface IKdsStatisticsService {
    /***
     * 更新等待数量
     *
     * @param entityId, shopId, isAdd, amount, count, menuType
     *
     */
    void updateWaitCount(String entityId, String shopId, boolean isAdd, double amount, long count, String menuType);
    /***
     * 更新总数量
     *
     * @param order, oldInstance, instance, bill, parentInstance
     *
     */
    void updateOrderAllCount(KdsOrder order,KdsInstance oldInstance,KdsInstance instance,KdsInstanceBill bill,KdsInstance parentInstance);
    /**
     * 插入总数量数据
     *
     * @param order
     */
    void insertOrderCount(KdsOrder order);
    void addParentInstanceCount(KdsInstance instance);
    /***
     * 更新总数量
     * @param po
     *
     */
    void changeOrder(KdsChangeOrderPo po);

    /***
     * 通知不等待
     * @param entityId, shopId
     */
    void chefModeNotifyNotWait(String entityId, String shopId);

    /**
     * Insert-or-update, so callers do not have to check first whether the split already exists.
     */
    void insertOrUpdateSplit(KdsInstanceSplit split);

    /**
     * The V2 variant works from a KdsSplitStatus and also receives the instance as it was before
     * the change.
     */
    void insertOrUpdateSplitV2(KdsSplitStatus split,KdsInstance oldInstance);
}
