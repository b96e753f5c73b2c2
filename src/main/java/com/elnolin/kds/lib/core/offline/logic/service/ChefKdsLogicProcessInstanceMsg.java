/*
 * Makes the kitchen-side instance message processor injectable by subclassing
 * KdsLogicProcessInstanceMsg and exposing one @Inject setter per collaborator. Each setter
 * forwards its argument to the superclass setter. The logic-service setters take the Chef
 * variants, so injection supplies those implementations rather than the base types.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicProcessInstanceMsg;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import javax.inject.Inject;

/**
 * 後廚消息處理类
 *
 */
@PerFragment
public class ChefKdsLogicProcessInstanceMsg extends KdsLogicProcessInstanceMsg {
    @Inject
    public ChefKdsLogicProcessInstanceMsg() {
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    @Inject
    public void setKdsLogicInstanceService(ChefKdsLogicInstanceService kdsLogicInstanceService) {
        super.setKdsLogicInstanceService(kdsLogicInstanceService);
    }

    @Inject
    public void setKdsLogicInstanceSplitService(ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        super.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
    }

    @Inject
    public void setKdsLogicInstanceSplitUserService(ChefKdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
        super.setKdsLogicInstanceSplitUserService(kdsLogicInstanceSplitUserService);
    }

    @Inject
    public void setKdsLogicOrderService(ChefKdsLogicOrderService kdsLogicOrderService) {
        super.setKdsLogicOrderService(kdsLogicOrderService);
    }

    /**
     * Unlike the logic services, the lock, logger, statistics and split-status collaborators are
     * taken as their shared api types, not as Chef subclasses.
     */
    @Inject
    public void setKdsLockService(KdsLockService kdsLockService) {
        super.setKdsLockService(kdsLockService);
    }

    @Inject
    public void setKdsStatisticsService(KdsStatisticsService kdsStatisticsService) {
        super.setKdsStatisticsService(kdsStatisticsService);
    }

    @Inject
    public void setKdsLogicConfigService(ChefKdsLogicConfigService kdsLogicConfigService) {
        super.setKdsLogicConfigService(kdsLogicConfigService);
    }

    @Inject
    public void setKdsSplitStatusMapper(KdsSpliteStatusDao kdsSplitStatusMapper) {
        super.setKdsSplitStatusMapper(kdsSplitStatusMapper);
    }
}
