/*
 * Adapts KdsLogicProcessOrderMsg for the kitchen side so that dependency injection can create it
 * and fill its collaborators. It has an empty @Inject constructor plus one @Inject setter per
 * dependency, and each setter passes its argument to the superclass setter. Logic services are
 * requested as their Chef variants, while the logger, lock and external-data services use the
 * shared api types.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicProcessOrderMsg;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;

import javax.inject.Inject;

/**
 * 後廚消息處理类
 *
 */
@PerFragment
public class ChefKdsLogicProcessOrderMsg extends KdsLogicProcessOrderMsg {

    /**
     * The constructor sets nothing, so the collaborators exist only after every setter has run.
     */
    @Inject
    public ChefKdsLogicProcessOrderMsg() {
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    @Inject
    public void setKdsLogicOrderService(ChefKdsLogicOrderService kdsLogicOrderService) {
        super.setKdsLogicOrderService(kdsLogicOrderService);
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
    public void setKdsLogicInstanceService(ChefKdsLogicInstanceService kdsLogicInstanceService) {
        super.setKdsLogicInstanceService(kdsLogicInstanceService);
    }

    @Inject
    public void setKdsLockService(KdsLockService kdsLockService) {
        super.setKdsLockService(kdsLockService);
    }

    /**
     * Unlike the instance-message processor, this class takes KdsExternalDataService and has no
     * statistics or split-status dependency.
     */
    @Inject
    public void setKdsExternalDataService(KdsExternalDataService kdsExternalDataService) {
        super.setKdsExternalDataService(kdsExternalDataService);
    }

    @Inject
    public void setKdsLogicConfigService(ChefKdsLogicConfigService kdsLogicConfigService) {
        super.setKdsLogicConfigService(kdsLogicConfigService);
    }
}
