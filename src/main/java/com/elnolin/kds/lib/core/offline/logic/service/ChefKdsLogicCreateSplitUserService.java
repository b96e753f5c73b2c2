/*
 * Adapts KdsLogicCreateSplitUserService for dependency injection in a fragment scope. The empty
 * constructor is followed by seventeen @Inject setters that pass collaborators up to the parent.
 * They cover the Chef logic services for instance bills, instance splits, instances, split users,
 * config, plans and orders. They also cover the instance-split-user, split-status, split-user and
 * instance-split DAOs, and the logger, id, lock, parent, external-data and statistics services.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicCreateSplitUserService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;
import com.elnolin.kds.lib.core.offline.logic.api.service.KdsParentService;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicCreateSplitUserService extends KdsLogicCreateSplitUserService {

    /**
     * Sets nothing, so every collaborator comes from the setters below.
     */
    @Inject
    public ChefKdsLogicCreateSplitUserService() {
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    /**
     * This takes the concrete Chef class, so the injector must be able to build a
     * ChefKdsLogicInstanceBillService. The value is then passed up unchanged, as it is for the
     * other Chef-typed setters.
     */
    @Inject
    public void setKdsLogicInstanceBillService(ChefKdsLogicInstanceBillService kdsLogicInstanceBillService) {
        super.setKdsLogicInstanceBillService(kdsLogicInstanceBillService);
    }

    @Inject
    public void setKdsLogicInstanceSplitService(ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        super.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
    }

    @Inject
    public void setKdsLogicInstanceService(ChefKdsLogicInstanceService kdsLogicInstanceService) {
        super.setKdsLogicInstanceService(kdsLogicInstanceService);
    }

    @Inject
    public void setKdsLogicInstanceSplitUserService(ChefKdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
        super.setKdsLogicInstanceSplitUserService(kdsLogicInstanceSplitUserService);
    }

    @Inject
    public void setKdsLogicConfigService(ChefKdsLogicConfigService kdsLogicConfigService) {
        super.setKdsLogicConfigService(kdsLogicConfigService);
    }

    /**
     * This and the next three setters pass data-access objects, while the setters around them pass
     * logic and common services.
     */
    @Inject
    public void setKdsInstanceSplitUserMapper(KdsInstanceSplitUserDao kdsInstanceSplitUserMapper) {
        super.setKdsInstanceSplitUserMapper(kdsInstanceSplitUserMapper);
    }

    @Inject
    public void setKdsSplitStatusMapper(KdsSpliteStatusDao kdsSplitStatusMapper) {
        super.setKdsSplitStatusMapper(kdsSplitStatusMapper);
    }

    @Inject
    public void setKdsSplitUserMapper(KdsSplitUserDao kdsSplitUserMapper) {
        super.setKdsSplitUserMapper(kdsSplitUserMapper);
    }

    @Inject
    public void setKdsInstanceSplitMapper(KdsInstanceSplitDao kdsInstanceSplitMapper) {
        super.setKdsInstanceSplitMapper(kdsInstanceSplitMapper);
    }

    @Inject
    public void setKdsLogicPlanService(ChefKdsLogicPlanService kdsLogicPlanService) {
        super.setKdsLogicPlanService(kdsLogicPlanService);
    }

    @Inject
    public void setKdsIdService(KdsIdService kdsIdService) {
        super.setKdsIdService(kdsIdService);
    }

    @Inject
    public void setKdsLogicOrderService(ChefKdsLogicOrderService kdsLogicOrderService) {
        super.setKdsLogicOrderService(kdsLogicOrderService);
    }

    @Inject
    public void setKdsLockService(KdsLockService kdsLockService) {
        super.setKdsLockService(kdsLockService);
    }

    /**
     * KdsParentService is the only collaborator here from the api.service package. It is passed up
     * unchanged like the others.
     */
    @Inject
    public void setKdsParentService(KdsParentService kdsParentService) {
        super.setKdsParentService(kdsParentService);
    }

    @Inject
    public void setKdsExternalDataService(KdsExternalDataService kdsExternalDataService) {
        super.setKdsExternalDataService(kdsExternalDataService);
    }

    /**
     * Like every setter here, this one only forwards its argument. None of them reads another
     * collaborator, so their relative order has no effect within this class.
     */
    @Inject
    public void setKdsStatisticsService(KdsStatisticsService kdsStatisticsService) {
        super.setKdsStatisticsService(kdsStatisticsService);
    }
}
