/*
 * Declares the four member-injection entry points for the offline services. Its implementation,
 * DaggerOfflineServiceComponent, needs an ApiComponent to build and takes API objects from it,
 * while the offline logic graph comes from its own providers.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.module.OfflineModule;
import com.elnolin.kds.lib.core.offline.base.http.KdsHttpServiceImpl;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.core.service.impl.NetService;

import dagger.Component;

@PerFragment
@Component(dependencies = ApiComponent.class, modules = OfflineModule.class)
public interface OfflineServiceComponent {
    void inject(MasterService masterService);

    void inject(ClientService clientService);

    void inject(NetService netService);

    void inject(KdsHttpServiceImpl kdsHttpService);

}
