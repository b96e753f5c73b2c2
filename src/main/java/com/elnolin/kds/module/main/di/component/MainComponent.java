/*
 * Declares a Dagger component scoped with PerActivity that depends on ApiComponent and includes
 * MainModule; each inject overload fills the injectable members of one main-module activity.
 */
package com.elnolin.kds.module.main.di.component;

import com.solvavex.frame.lib.base.di.scope.PerActivity;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.main.di.module.MainModule;
import com.elnolin.kds.module.main.initdata.view.InitDataActivity;
import com.elnolin.kds.module.main.selectmode.view.SelectModeActivity;
import com.elnolin.kds.module.main.selectplan.view.SelectWorkingPlanActivity;
import com.elnolin.kds.module.main.selectshop.view.SelectShopActivity;
import com.elnolin.kds.module.main.view.MainActivity;

import dagger.Component;

/**
 * Because of the ApiComponent dependency, the component's builder must be given an ApiComponent
 * before build, and presenters for these activities are made from its exposed APIs.
 */
@PerActivity
@Component(dependencies = ApiComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);
    void inject(InitDataActivity initDataActivity);
    void inject(SelectWorkingPlanActivity selectWorkingPlanActivity);
    void inject(SelectShopActivity selectShopActivity);
    void inject(SelectModeActivity selectModeActivity);
}
