/*
 * Adapts KdsLogicConfigService for dependency injection in a fragment scope. The no-argument
 * constructor builds a bare object, and six @Inject setters then pass the config and plan DAOs and
 * the id, notify, cache and logger services up to the parent. The constructor sets none of these,
 * so the parent has its collaborators only after the injector has called the setters.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.logic.service.KdsLogicConfigService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsConfigDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;

import java.util.List;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicConfigService extends KdsLogicConfigService {

    /**
     * Left empty; every collaborator arrives afterwards through the setters below.
     */
    @Inject
    public ChefKdsLogicConfigService() {
    }


    @Inject
    public void setKdsConfigMapper(KdsConfigDao kdsConfigMapper) {
        super.setKdsConfigMapper(kdsConfigMapper);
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
    public void setKdsCacheService(KdsCacheService kdsCacheService) {
        super.setKdsCacheService(kdsCacheService);
    }

    @Inject
    public void setKdsLoggerService(KdsLoggerService kdsLoggerService) {
        super.setKdsLoggerService(kdsLoggerService);
    }

    /**
     * The plan DAO is handed over the same way as the config DAO, so the parent gets both data
     * sources from the injector.
     */
    @Inject
    public void setKdsPlanMapper(KdsPlanDao kdsPlanMapper) {
        super.setKdsPlanMapper(kdsPlanMapper);
    }

    public List<KdsConfig> getAllConfigList(String filter) {
        return null;
    }
}
