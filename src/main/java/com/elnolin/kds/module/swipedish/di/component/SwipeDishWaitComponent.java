/*
 * Declares the per-fragment Dagger component that injects a SwipeDishWaitFragment, drawing on
 * SwipeDishModule and the services exposed by ApiComponent.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.goods.wait.view.SwipeDishWaitFragment;

import dagger.Component;

/**
 * 等菜的组件
 */

@Component(
        modules = SwipeDishModule.class
        , dependencies = ApiComponent.class
)
@PerFragment
public interface SwipeDishWaitComponent {

    /**
     * The fragment is updated in place; DaggerSwipeDishWaitComponent gives it a new presenter on
     * every call.
     */
    void inject(SwipeDishWaitFragment swipeDishWaitFragment);
}
