/*
 * Registers twelve FRAGMENT routes and nothing else, so every navigation into group "matchdish"
 * returns a fragment instance for the caller to place. The imports come from goods and order
 * subpackages, but the table flattens them: "/matchdish/wait" names a goods fragment and
 * "/matchdish/orderwait" an order fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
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
import java.util.Map;

/**
 * ARouter's route table of group "matchdish", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$matchdish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each destination must keep a public no-argument constructor. ARouter builds fragments
    // reflectively and only afterward passes route arguments as the fragment's arguments.
    atlas.put("/matchdish/handup", RouteMeta.build(RouteType.FRAGMENT, HandUpOrderFragment.class, "/matchdish/handup", "matchdish", null, -1, -2147483648));
    atlas.put("/matchdish/main", RouteMeta.build(RouteType.FRAGMENT, MatchDishFragment.class, "/matchdish/main", "matchdish", null, -1, -2147483648));
    atlas.put("/matchdish/matched", RouteMeta.build(RouteType.FRAGMENT, MatchedDishFragment.class, "/matchdish/matched", "matchdish", null, -1, -2147483648));
    atlas.put("/matchdish/ordermatched", RouteMeta.build(RouteType.FRAGMENT, MatchedOrderFragment.class, "/matchdish/ordermatched", "matchdish", null, -1, -2147483648));
    atlas.put("/matchdish/orderreturned", RouteMeta.build(RouteType.FRAGMENT, ReturnedOrderFragment.class, "/matchdish/orderreturned", "matchdish", null, -1, -2147483648));
    atlas.put("/matchdish/orderwait", RouteMeta.build(RouteType.FRAGMENT, WaitMatchOrderFragment.class, "/matchdish/orderwait", "matchdish", null, -1, -2147483648));
    // The multi-screen variants are separate classes with their own paths.
    // "/matchdish/orderwaitscreen" and "/matchdish/orderwait" are unrelated keys that only share a
    // prefix.
    atlas.put("/matchdish/orderwaitscreen", RouteMeta.build(RouteType.FRAGMENT, WaitMatchOrderMultiScreenFragment.class, "/matchdish/orderwaitscreen", "matchdish", null, -1, -2147483648));
    atlas.put("/matchdish/orderwaitstart", RouteMeta.build(RouteType.FRAGMENT, WaitStartOrderFragment.class, "/matchdish/orderwaitstart", "matchdish", null, -1, -2147483648));
    // Dish and order variants differ only by path: "/matchdish/returned" maps to
    // ReturnedDishFragment and "/matchdish/orderreturned" maps to ReturnedOrderFragment.
    atlas.put("/matchdish/returned", RouteMeta.build(RouteType.FRAGMENT, ReturnedDishFragment.class, "/matchdish/returned", "matchdish", null, -1, -2147483648));
    atlas.put("/matchdish/wait", RouteMeta.build(RouteType.FRAGMENT, WaitMatchDishFragment.class, "/matchdish/wait", "matchdish", null, -1, -2147483648));
    // Example: looking up "/matchdish/wait/multiscreen" returns the
    // WaitMatchDishMultiScreenFragment entry directly; it is not reached by first resolving
    // "/matchdish/wait".
    atlas.put("/matchdish/wait/multiscreen", RouteMeta.build(RouteType.FRAGMENT, WaitMatchDishMultiScreenFragment.class, "/matchdish/wait/multiscreen", "matchdish", null, -1, -2147483648));
    // The entries sit in alphabetical path order, but nothing in this method depends on that
    // order, because each put stands alone.
    atlas.put("/matchdish/waitstartdish", RouteMeta.build(RouteType.FRAGMENT, WaitStartDishFragment.class, "/matchdish/waitstartdish", "matchdish", null, -1, -2147483648));
  }
}
