/*
 * Provides a fragment-scoped KdsEnvConfig that is set to ENV_KDS_MASTER when it is constructed.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.api.common.KdsEnvConfig;
import com.solvavex.frame.lib.base.di.scope.PerFragment;

import javax.inject.Inject;

@PerFragment
public class ChefKdsEnvConfig extends KdsEnvConfig {

    @Inject
    public ChefKdsEnvConfig() {
        // Set in the constructor, so every new instance starts in the master environment.
        super.setEnv(ENV_KDS_MASTER);
    }
}
