/*
 * Declares the injection entry points for DataSyncServiceImpl and CashPatchServiceImpl; any
 * implementation must be built on an ApiComponent and uses DataSyncModule for its bindings.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.module.DataSyncModule;
import com.elnolin.kds.lib.core.service.impl.CashPatchServiceImpl;
import com.elnolin.kds.lib.core.service.impl.DataSyncServiceImpl;

import dagger.Component;

@PerFragment
@Component(dependencies = ApiComponent.class, modules = DataSyncModule.class)
public interface DataSyncServiceComponent {
    void inject(DataSyncServiceImpl dataSyncService);

    void inject(CashPatchServiceImpl cashPatchService);
}
