/*
 * Declares the per-fragment Dagger component for a SwipedDishFragment, combining SwipeDishModule
 * with the ApiComponent dependency.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.goods.swiped.view.view.SwipedDishFragment;

import dagger.Component;

/**
 * 已滑完的菜的组件
 */

@Component(
        modules = SwipeDishModule.class
        , dependencies = ApiComponent.class
)
@PerFragment
public interface SwipedDishComponent {

    /**
     * The fragment is updated in place; DaggerSwipedDishComponent sets a new presenter built on
     * the swipe-dish API on each call.
     */
    void inject(SwipedDishFragment swipedDishFragment);
}
