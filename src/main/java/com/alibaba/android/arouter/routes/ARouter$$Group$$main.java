/*
 * Registers four ACTIVITY routes in group "main", each pointing straight at its activity class.
 * For example, navigating to "/main/selectshop" starts SelectShopActivity. No fragment or provider
 * entries live in this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.main.initdata.view.InitDataActivity;
import com.elnolin.kds.module.main.selectmode.view.SelectModeActivity;
import com.elnolin.kds.module.main.selectplan.view.SelectWorkingPlanActivity;
import com.elnolin.kds.module.main.selectshop.view.SelectShopActivity;
import java.util.Map;

/**
 * ARouter's route table of group "main", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes null for the map of injectable parameter types, so ARouter records no
    // typed parameters for these routes. The -1 and Integer.MIN_VALUE arguments are the same
    // values used by every entry in every table.
    atlas.put("/main/init", RouteMeta.build(RouteType.ACTIVITY, InitDataActivity.class, "/main/init", "main", null, -1, -2147483648));
    atlas.put("/main/selectmode", RouteMeta.build(RouteType.ACTIVITY, SelectModeActivity.class, "/main/selectmode", "main", null, -1, -2147483648));
    atlas.put("/main/selectplan", RouteMeta.build(RouteType.ACTIVITY, SelectWorkingPlanActivity.class, "/main/selectplan", "main", null, -1, -2147483648));
    atlas.put("/main/selectshop", RouteMeta.build(RouteType.ACTIVITY, SelectShopActivity.class, "/main/selectshop", "main", null, -1, -2147483648));
  }
}
