/*
 * Declares the per-fragment Dagger component for a SwipeReturnedDishFragment, with SwipeDishModule
 * as its module and ApiComponent as its dependency.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.goods.returned.view.SwipeReturnedDishFragment;

import dagger.Component;

/**
 * 退菜组件
 */

@Component(
        modules = SwipeDishModule.class
        , dependencies = ApiComponent.class
)
@PerFragment
public interface SwipeReturnedComponent {

    /**
     * The fragment is changed in place; DaggerSwipeReturnedComponent sets its presenter from the
     * swipe-dish API on each call.
     */
    void inject(SwipeReturnedDishFragment swipeReturnedDishFragment);
}
