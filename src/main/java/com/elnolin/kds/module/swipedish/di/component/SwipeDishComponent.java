/*
 * Declares a Dagger component, scoped per fragment, that injects a SwipeDishFragment using
 * SwipeDishModule and the bindings ApiComponent exposes.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.main.view.SwipeDishFragment;

import dagger.Component;

/**
 * 滑菜组件
 */

@Component(
    modules = SwipeDishModule.class
    , dependencies = ApiComponent.class
)
@PerFragment
public interface SwipeDishComponent {

    /**
     * The fragment is changed in place; DaggerSwipeDishComponent sets its presenter from the
     * swipe-dish and config APIs.
     */
    void inject(SwipeDishFragment swipeDishFragment);
}
