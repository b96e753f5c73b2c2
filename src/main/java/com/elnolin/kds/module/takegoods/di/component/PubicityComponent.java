/*
 * Declares the fragment-scoped injector for PublicityFragment, taking its API from ApiComponent
 * and listing TakeGoodsModule; DaggerPubicityComponent implements it.
 */
package com.elnolin.kds.module.takegoods.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.takegoods.di.module.TakeGoodsModule;
import com.elnolin.kds.module.takegoods.main.view.PublicityFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApiComponent.class,modules = {TakeGoodsModule.class})
public interface PubicityComponent{
    void inject(PublicityFragment publicityFragment);
}
