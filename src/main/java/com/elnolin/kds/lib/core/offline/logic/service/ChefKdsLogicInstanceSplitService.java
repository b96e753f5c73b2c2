/*
 * Exposes the base split service to dependency injection. An empty injectable constructor is
 * paired with three injected setters that pass the split mapper, the id service and the statistics
 * service up to the superclass, which holds them.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicInstanceSplitService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicInstanceSplitService extends KdsLogicInstanceSplitService {
    /**
     * Does nothing; dependencies arrive only through the setters after construction.
     */
    @Inject
    public ChefKdsLogicInstanceSplitService() {

    }

    @Inject
    public void setKdsInstanceSplitMapper(KdsInstanceSplitDao kdsInstanceSplitMapper) {
        super.setKdsInstanceSplitMapper(kdsInstanceSplitMapper);
    }

    @Inject
    public void setKdsIdService(KdsIdService kdsIdService) {
        super.setKdsIdService(kdsIdService);
    }

    @Inject
    public void setKdsStatisticsService(KdsStatisticsService kdsStatisticsService) {
        super.setKdsStatisticsService(kdsStatisticsService);
    }
}
