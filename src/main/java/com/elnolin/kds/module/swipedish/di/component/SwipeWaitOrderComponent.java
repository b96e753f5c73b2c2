/*
 * Declares the per-fragment Dagger component that injects a SwipeWaitOrderFragment, using
 * SwipeDishModule and the services ApiComponent provides.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.order.wait.view.SwipeWaitOrderFragment;

import dagger.Component;

/**
 * 按单等菜的组件
 */

@Component(
        modules = SwipeDishModule.class
        , dependencies = ApiComponent.class
)
@PerFragment
public interface SwipeWaitOrderComponent {

    /**
     * The fragment is changed in place; DaggerSwipeWaitOrderComponent gives it a presenter
     * wrapping the swipe-dish API.
     */
    void inject(SwipeWaitOrderFragment swipeWaitOrderFragment);
}
