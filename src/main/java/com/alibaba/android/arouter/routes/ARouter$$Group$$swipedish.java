/*
 * Registers six FRAGMENT routes in group "swipedish", so each navigation into this group returns a
 * new fragment for the caller to place. Dish and order variants are separate keys, for example
 * "/swipedish/returned" and "/swipedish/returnedorder".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.swipedish.goods.returned.view.SwipeReturnedDishFragment;
import com.elnolin.kds.module.swipedish.goods.swiped.view.view.SwipedDishFragment;
import com.elnolin.kds.module.swipedish.goods.wait.view.SwipeDishWaitFragment;
import com.elnolin.kds.module.swipedish.main.view.SwipeDishFragment;
import com.elnolin.kds.module.swipedish.order.returned.view.SwipeReturnedOrderFragment;
import com.elnolin.kds.module.swipedish.order.wait.view.SwipeWaitOrderFragment;
import java.util.Map;

/**
 * ARouter's route table of group "swipedish", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$swipedish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // SwipeDishFragment sits at "/swipedish/main", and the other fragments are not reached through
    // it, since every path resolves on its own.
    atlas.put("/swipedish/main", RouteMeta.build(RouteType.FRAGMENT, SwipeDishFragment.class, "/swipedish/main", "swipedish", null, -1, -2147483648));
    atlas.put("/swipedish/returned", RouteMeta.build(RouteType.FRAGMENT, SwipeReturnedDishFragment.class, "/swipedish/returned", "swipedish", null, -1, -2147483648));
    atlas.put("/swipedish/returnedorder", RouteMeta.build(RouteType.FRAGMENT, SwipeReturnedOrderFragment.class, "/swipedish/returnedorder", "swipedish", null, -1, -2147483648));
    // Each fragment destination needs a public no-argument constructor, because ARouter builds it
    // reflectively before setting any route arguments.
    atlas.put("/swipedish/swiped", RouteMeta.build(RouteType.FRAGMENT, SwipedDishFragment.class, "/swipedish/swiped", "swipedish", null, -1, -2147483648));
    atlas.put("/swipedish/wait", RouteMeta.build(RouteType.FRAGMENT, SwipeDishWaitFragment.class, "/swipedish/wait", "swipedish", null, -1, -2147483648));
    atlas.put("/swipedish/waitorder", RouteMeta.build(RouteType.FRAGMENT, SwipeWaitOrderFragment.class, "/swipedish/waitorder", "swipedish", null, -1, -2147483648));
  }
}
