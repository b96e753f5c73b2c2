/*
 * Subclass of KdsLogicExchangeService that Dagger can build: an empty injectable constructor, then
 * thirteen injectable setters that each hand one collaborator straight to the matching superclass
 * setter. The constructor must run first. The setters are then called on the new instance by
 * ChefKdsLogicExchangeService_Factory.get or by
 * ChefKdsLogicExchangeService_MembersInjector.injectMembers, and both call them in the same order.
 * Nothing is stored here; all state lives in the superclass.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicExchangeService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicExchangeService extends KdsLogicExchangeService {

    /**
     * Marked for injection so the container can construct the object with no arguments; every
     * collaborator arrives afterwards through the setters below, so none is available inside this
     * constructor.
     */
    @Inject
    public ChefKdsLogicExchangeService() {
        super();
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    /**
     * The parameter is the ChefKdsLogicInstanceSplitUserService class itself, so the container
     * must supply that type; the same holds for the other Chef-typed setters below.
     */
    @Inject
    public void setKdsLogicInstanceSplitUserService(ChefKdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
        super.setKdsLogicInstanceSplitUserService(kdsLogicInstanceSplitUserService);
    }

    @Inject
    public void setKdsLogicInstanceSplitService(ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
        super.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
    }

    @Inject
    public void setKdsLogicPlanService(ChefKdsLogicPlanService kdsLogicPlanService) {
        super.setKdsLogicPlanService(kdsLogicPlanService);
    }

    @Inject
    public void setKdsNotifyService(KdsNotifyService kdsNotifyService) {
        super.setKdsNotifyService(kdsNotifyService);
    }

    @Inject
    public void setKdsLogicConfigService(ChefKdsLogicConfigService kdsLogicConfigService) {
        super.setKdsLogicConfigService(kdsLogicConfigService);
    }

    @Inject
    public void setKdsLogicInstanceService(ChefKdsLogicInstanceService kdsLogicInstanceService) {
        super.setKdsLogicInstanceService(kdsLogicInstanceService);
    }

    @Inject
    public void setKdsExternalDataService(KdsExternalDataService kdsExternalDataService) {
        super.setKdsExternalDataService(kdsExternalDataService);
    }

    /**
     * The five data-access setters take Dao interfaces and pass them to superclass setters whose
     * names end in Mapper, so the name and the type differ between the two layers.
     */
    @Inject
    public void setKdsInstanceSplitMapper(KdsInstanceSplitDao kdsInstanceSplitMapper) {
        super.setKdsInstanceSplitMapper(kdsInstanceSplitMapper);
    }

    @Inject
    public void setKdsInstanceMapper(KdsInstanceDao kdsInstanceMapper) {
        super.setKdsInstanceMapper(kdsInstanceMapper);
    }

    @Inject
    public void setKdsOrderMapper(KdsOrderDao kdsOrderMapper) {
        super.setKdsOrderMapper(kdsOrderMapper);
    }

    @Inject
    public void setKdsSplitStatusMapper(KdsSpliteStatusDao kdsSplitStatusMapper) {
        super.setKdsSplitStatusMapper(kdsSplitStatusMapper);
    }

    @Inject
    public void setKdsSplitUserMapper(KdsSplitUserDao kdsSplitUserMapper) {
        super.setKdsSplitUserMapper(kdsSplitUserMapper);
    }
}
