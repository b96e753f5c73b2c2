/*
 * Declares the per-fragment Dagger component for a SwipeReturnedOrderFragment; it lists
 * SwipeDishModule and depends on ApiComponent, which its builder therefore requires.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.order.returned.view.SwipeReturnedOrderFragment;

import dagger.Component;

/**
 * 按单退的组件
 */

@Component(
        modules = SwipeDishModule.class
        , dependencies = ApiComponent.class
)
@PerFragment
public interface SwipeReturnedOrderComponent {

    /**
     * The fragment is updated in place; DaggerSwipeReturnedOrderComponent sets a presenter that it
     * creates with no arguments.
     */
    void inject(SwipeReturnedOrderFragment swipeReturnedOrderFragment);
}
