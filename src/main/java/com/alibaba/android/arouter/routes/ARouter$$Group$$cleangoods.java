/*
 * Registers three FRAGMENT routes. For a FRAGMENT entry ARouter creates the destination through
 * its public no-argument constructor and returns the instance to the caller, who must attach it;
 * ARouter does not show it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.setting.cleangoods.BatchCleanGoodsFragment;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsFragment;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsSearchFragment;
import java.util.Map;

/**
 * ARouter's route table of group "cleangoods", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$cleangoods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier value under the same key, so a later entry reusing one of these
    // paths would silently hide the earlier one.
    atlas.put("/cleangoods/batch", RouteMeta.build(RouteType.FRAGMENT, BatchCleanGoodsFragment.class, "/cleangoods/batch", "cleangoods", null, -1, -2147483648));
    atlas.put("/cleangoods/main", RouteMeta.build(RouteType.FRAGMENT, CleanGoodsFragment.class, "/cleangoods/main", "cleangoods", null, -1, -2147483648));
    atlas.put("/cleangoods/search", RouteMeta.build(RouteType.FRAGMENT, CleanGoodsSearchFragment.class, "/cleangoods/search", "cleangoods", null, -1, -2147483648));
  }
}
