/*
 * Declares a fragment-scoped Dagger component that takes its network APIs from ApiComponent and
 * its Context from ChefModule, and injects a ChefSoaService.
 */
package com.elnolin.kds.lib.core.offline.logic.di;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;

import dagger.Component;

@PerFragment
@Component(dependencies = ApiComponent.class, modules = {ChefModule.class})
public interface ChefComponet {

    void inject(ChefSoaService service);

}
