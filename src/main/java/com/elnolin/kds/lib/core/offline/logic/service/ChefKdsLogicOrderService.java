/*
 * Adapts the KdsLogicOrderService base class for injection. It has an empty injectable constructor
 * and four setters marked @Inject, and each setter only hands its argument to the same-named
 * setter of the base class. The injector uses these setters to fill the logger, order data access,
 * external data and statistics dependencies after the object is constructed.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicOrderService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;

import javax.inject.Inject;

/**
 * Scoped with PerFragment, so a component of that scope hands out one shared instance rather than
 * building a new one for each request.
 */
@PerFragment
public class ChefKdsLogicOrderService extends KdsLogicOrderService {

    @Inject
    public ChefKdsLogicOrderService() {
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    @Inject
    public void setKdsOrderMapper(KdsOrderDao kdsOrderMapper) {
        super.setKdsOrderMapper(kdsOrderMapper);
    }

    @Inject
    public void setKdsExternalDataService(KdsExternalDataService kdsExternalDataService) {
        super.setKdsExternalDataService(kdsExternalDataService);
    }

    @Inject
    public void setKdsStatisticsService(KdsStatisticsService kdsStatisticsService) {
        super.setKdsStatisticsService(kdsStatisticsService);
    }
}
