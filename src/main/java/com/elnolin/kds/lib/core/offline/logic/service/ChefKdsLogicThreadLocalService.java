/*
 * Adds no members to KdsLogicThreadLocalService. It exists so that the base behaviour can be
 * injected under the @PerFragment scope.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicThreadLocalService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;

import javax.inject.Inject;

/**
 * Description：ThreadLocal管理服务
 */
@PerFragment
public class ChefKdsLogicThreadLocalService extends KdsLogicThreadLocalService {
    @Inject
    public ChefKdsLogicThreadLocalService() {

    }



}
