/*
 * Adapts KdsLogicParentService for injection. It has an empty injectable constructor and five
 * setters marked @Inject, each only forwarding its argument to the same-named base class setter.
 * Through these setters the injector supplies the logger, both split user data access objects, the
 * id service and the config service.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicParentService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicParentService extends KdsLogicParentService {

    @Inject
    public ChefKdsLogicParentService() {
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    @Inject
    public void setKdsInstanceSplitUserMapper(KdsInstanceSplitUserDao kdsInstanceSplitUserMapper) {
        super.setKdsInstanceSplitUserMapper(kdsInstanceSplitUserMapper);
    }

    @Inject
    public void setKdsIdService(KdsIdService kdsIdService) {
        super.setKdsIdService(kdsIdService);
    }

    /**
     * Takes the concrete ChefKdsLogicConfigService rather than a base type, so the injector must
     * be able to build or find that exact class.
     */
    @Inject
    public void setKdsLogicConfigService(ChefKdsLogicConfigService kdsLogicConfigService) {
        super.setKdsLogicConfigService(kdsLogicConfigService);
    }

    @Inject
    public void setKdsSplitUserMapper(KdsSplitUserDao kdsSplitUserMapper) {
        super.setKdsSplitUserMapper(kdsSplitUserMapper);
    }
}
