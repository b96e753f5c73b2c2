/*
 * Binds the shared bill-message processing logic of KdsLogicProcessBillMsg into this module's
 * Dagger graph. Each @Inject setter receives one dependency and passes it straight to the
 * superclass setter, so the superclass holds all the state. Several setters ask for the module's
 * Chef-prefixed service classes, which makes Dagger supply those concrete types.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicProcessBillMsg;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;
import com.elnolin.kds.lib.core.offline.logic.api.service.KdsCreateSplitUserService;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicProcessBillMsg extends KdsLogicProcessBillMsg {

    @Inject
    public ChefKdsLogicProcessBillMsg() {
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }
    @Inject
    public void setKdsCreateSplitUserService(KdsCreateSplitUserService kdsCreateSplitUserService) {
        super.setKdsCreateSplitUserService(kdsCreateSplitUserService);
    }

    @Inject
    public void setKdsLockService(KdsLockService kdsLockService) {
        super.setKdsLockService(kdsLockService);
    }

    /**
     * The parameter is declared as ChefKdsLogicInstanceService, so the graph must provide that
     * exact class. It is passed to the superclass setter, so it must be assignable to that
     * setter's parameter type.
     */
    @Inject
    public void setKdsLogicInstanceService(ChefKdsLogicInstanceService kdsLogicInstanceService) {
        super.setKdsLogicInstanceService(kdsLogicInstanceService);
    }

    @Inject
    public void setKdsLogicInstanceSplitService(ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        super.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
    }

    @Inject
    public void setKdsLogicInstanceBillService(ChefKdsLogicInstanceBillService kdsLogicInstanceBillService) {
        super.setKdsLogicInstanceBillService(kdsLogicInstanceBillService);
    }

    @Inject
    public void setKdsLogicOrderService(ChefKdsLogicOrderService kdsLogicOrderService) {
        super.setKdsLogicOrderService(kdsLogicOrderService);
    }

    @Inject
    public void setKdsLogicConfigService(ChefKdsLogicConfigService kdsLogicConfigService) {
        super.setKdsLogicConfigService(kdsLogicConfigService);
    }

    /**
     * The KdsSpliteStatusDao argument goes into setKdsSplitStatusMapper, the same dependency under
     * two names.
     */
    @Inject
    public void setKdsSplitStatusMapper(KdsSpliteStatusDao kdsSplitStatusDao) {
        super.setKdsSplitStatusMapper(kdsSplitStatusDao);
    }

}
