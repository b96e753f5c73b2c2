/*
 * Declares the injection contract for twelve dish-matching fragments, one inject overload per
 * fragment type, each of which sets that fragment's presenter. The component depends on
 * ApiComponent, whose API accessors feed the presenters, and lists MatchDishModule as its module.
 * It carries the PerFragment scope. An implementation comes from a builder that requires an
 * ApiComponent before build.
 */
package com.elnolin.kds.module.matchdish.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.matchdish.di.module.MatchDishModule;
import com.elnolin.kds.module.matchdish.goods.matched.view.MatchedDishFragment;
import com.elnolin.kds.module.matchdish.goods.returned.view.ReturnedDishFragment;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishFragment;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishMultiScreenFragment;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.view.WaitStartDishFragment;
import com.elnolin.kds.module.matchdish.main.view.MatchDishFragment;
import com.elnolin.kds.module.matchdish.order.handup.view.HandUpOrderFragment;
import com.elnolin.kds.module.matchdish.order.matched.view.MatchedOrderFragment;
import com.elnolin.kds.module.matchdish.order.returned.view.ReturnedOrderFragment;
import com.elnolin.kds.module.matchdish.order.wait.view.WaitMatchOrderFragment;
import com.elnolin.kds.module.matchdish.order.wait.view.WaitMatchOrderMultiScreenFragment;
import com.elnolin.kds.module.matchdish.order.waitStartDish.view.WaitStartOrderFragment;

import dagger.Component;

@PerFragment
@Component(
  dependencies = ApiComponent.class,
  modules = MatchDishModule.class
)
public interface MatchDishComponent {
    /**
     * Java picks the overload by the argument's static type, so a fragment must be passed as its
     * own class, not as a shared base type, to reach its matching injection.
     */
    void inject(MatchDishFragment homeFragment);

    void inject(WaitStartDishFragment waitStartDishFragment);

    void inject(WaitStartOrderFragment waitStartOrderFragment);

    void inject(WaitMatchDishFragment waitMatchDishFragment);

    void inject(WaitMatchDishMultiScreenFragment waitMatchDishMultiScreenFragment);

    void inject(ReturnedDishFragment returnedDishFragment);

    void inject(MatchedDishFragment matchedDishFragment);

    void inject(HandUpOrderFragment handUpOrderFragment);

    void inject(WaitMatchOrderFragment waitMatchOrderFragment);

    void inject(WaitMatchOrderMultiScreenFragment waitMatchOrderMultiScreenFragment);

    void inject(MatchedOrderFragment matchedOrderFragment);

    void inject(ReturnedOrderFragment returnedOrderFragment);
}
