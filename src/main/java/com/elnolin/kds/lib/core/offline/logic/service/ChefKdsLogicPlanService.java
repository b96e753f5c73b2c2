/*
 * Adapts KdsLogicPlanService for injection with an empty injectable constructor plus ten setters
 * marked @Inject, each forwarding its argument to a base class setter. Once the object exists, the
 * injector uses them to supply the id, notify, logger, external data and config services. The same
 * setters also supply the data access objects for plans and their seats, menus, order kinds and
 * users.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicPlanService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanMenuDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanOrderKindDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanSeatDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanUserDao;

import javax.inject.Inject;

/**
 * Scoped with PerFragment, so a component of that scope builds it once and shares that instance.
 */
@PerFragment
public class ChefKdsLogicPlanService extends KdsLogicPlanService {

    @Inject
    public ChefKdsLogicPlanService() {
    }

    @Inject
    public void setKdsIdService(KdsIdService kdsIdService) {
        super.setKdsIdService(kdsIdService);
    }

    @Inject
    public void setKdsNotifyService(KdsNotifyService kdsNotifyService) {
        super.setKdsNotifyService(kdsNotifyService);
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    @Inject
    public void setKdsPlanMapper(KdsPlanDao kdsPlanDao) {
        super.setKdsPlanMapper(kdsPlanDao);
    }

    /**
     * Takes the concrete ChefKdsLogicConfigService, so that exact class must be available to the
     * injector.
     */
    @Inject
    public void setKdsLogicConfigService(ChefKdsLogicConfigService kdsLogicConfigService) {
        super.setKdsLogicConfigService(kdsLogicConfigService);
    }

    @Inject
    public void setKdsPlanSeatMapper(KdsPlanSeatDao kdsPlanSeatDao) {
        super.setKdsPlanSeatMapper(kdsPlanSeatDao);
    }

    @Inject
    public void setKdsPlanMenuMapper(KdsPlanMenuDao kdsPlanMenuDao) {
        super.setKdsPlanMenuMapper(kdsPlanMenuDao);
    }

    @Inject
    public void setKdsExternalDataService(KdsExternalDataService kdsExternalDataService) {
        super.setKdsExternalDataService(kdsExternalDataService);
    }

    @Inject
    public void setKdsPlanOrderKindMapper(KdsPlanOrderKindDao kdsPlanOrderKindDao) {
        super.setKdsPlanOrderKindMapper(kdsPlanOrderKindDao);
    }

    /**
     * Unlike the other setters, its name differs from the base method it calls,
     * setKdsPlanUserMapper, so the injector sees it under this name.
     */
    @Inject
    public void setKdsPlanUserMapperMapper(KdsPlanUserDao kdsPlanUserMapper) {
        super.setKdsPlanUserMapper(kdsPlanUserMapper);
    }

}
