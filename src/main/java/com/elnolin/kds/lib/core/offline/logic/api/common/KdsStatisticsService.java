/*
 * Offline statistics service that records nothing: the constructor and every counting, split and
 * wait-time method have empty bodies, so calls from order handling return at once and leave no
 * counts behind.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.bo.KdsSplitStatus;
import com.ralsalor.kds.logic.api.common.IKdsStatisticsService;
import com.ralsalor.kds.po.KdsChangeOrderPo;

import javax.inject.Inject;

/**
 * Carries no scope annotation, so Dagger builds a new instance for each request, which costs
 * nothing since it holds no state.
 */
public class KdsStatisticsService implements IKdsStatisticsService {

    @Inject
    public KdsStatisticsService() {

    }

    @Override
    public void insertOrderCount(KdsOrder order) {

    }

    @Override
    public void updateOrderAllCount(KdsOrder order, KdsInstance parent, KdsInstance instance, KdsInstanceBill instanceBill, KdsInstance oldInstance) {

    }

    @Override
    public void addParentInstanceCount(KdsInstance kdsInstance) {

    }

    @Override
    public void changeOrder(KdsChangeOrderPo kdsChangeOrderPo) {

    }

    @Override
    public void insertOrUpdateSplit(KdsInstanceSplit splitInstance) {

    }

    @Override
    public void insertOrUpdateSplitV2(KdsSplitStatus splitInstance, KdsInstance kdsInstance) {

    }

    /**
     * Parameters such as weight, light and orderTime are accepted to match the interface but are
     * not read.
     */
    @Override
    public void updateWaitCount(String areaId, String departmentId, boolean light, double weight, long orderTime, String instanceId) {

    }

    @Override
    public void chefModeNotifyNotWait(String instanceId, String time) {

    }
}
