/*
 * Hands the base instance service its dependencies through dependency injection. The no-argument
 * constructor creates an empty object, and each injected setter passes one collaborator up to the
 * base class, so the service is usable only after all six setters have run. The setters keep no
 * state here; the superclass stores everything they receive.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicInstanceService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicInstanceService extends KdsLogicInstanceService {
    @Inject
    public ChefKdsLogicInstanceService() {
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    @Inject
    public void setKdsInstanceMapper(KdsInstanceDao kdsInstanceMapper) {
        super.setKdsInstanceMapper(kdsInstanceMapper);
    }

    /**
     * Asks the graph for ChefKdsLogicOrderService itself, so that concrete order service is what
     * the base class receives.
     */
    @Inject
    public void setKdsLogicOrderService(ChefKdsLogicOrderService kdsLogicOrderService) {
        super.setKdsLogicOrderService(kdsLogicOrderService);
    }

    @Inject
    public void setKdsExternalDataService(KdsExternalDataService kdsExternalDataService) {
        super.setKdsExternalDataService(kdsExternalDataService);
    }

    @Inject
    public void setKdsStatisticsService(KdsStatisticsService kdsStatisticsService) {
        super.setKdsStatisticsService(kdsStatisticsService);
    }

    @Inject
    public void setKdsLockService(KdsLockService kdsLockService) {
        super.setKdsLockService(kdsLockService);
    }
}
