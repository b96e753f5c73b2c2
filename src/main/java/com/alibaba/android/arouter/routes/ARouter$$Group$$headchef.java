/*
 * Registers five routes of mixed type. Fragment paths return a new fragment instance from
 * navigation, while "/headchef/setting" and "/headchef/systemsetting" start activities. The
 * RouteType argument alone decides which happens, so switching a destination between Activity and
 * Fragment means changing it here too.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.headchef.dishout.view.HeadChefDishOutFragment;
import com.elnolin.kds.module.headchef.main.view.HeadChefMainFragment;
import com.elnolin.kds.module.headchef.setting.view.HeadChefSettingActivity;
import com.elnolin.kds.module.headchef.setting.view.SystemSettingActivity;
import com.elnolin.kds.module.headchef.summary.view.HeadChefSummaryFragment;
import java.util.Map;

/**
 * ARouter's route table of group "headchef", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$headchef implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/headchef/dish_out", RouteMeta.build(RouteType.FRAGMENT, HeadChefDishOutFragment.class, "/headchef/dish_out", "headchef", null, -1, -2147483648));
    atlas.put("/headchef/main", RouteMeta.build(RouteType.FRAGMENT, HeadChefMainFragment.class, "/headchef/main", "headchef", null, -1, -2147483648));
    // The group comes from the path's first segment, not from the package. These activities sit in
    // this table because their paths start with /headchef/.
    atlas.put("/headchef/setting", RouteMeta.build(RouteType.ACTIVITY, HeadChefSettingActivity.class, "/headchef/setting", "headchef", null, -1, -2147483648));
    atlas.put("/headchef/summary", RouteMeta.build(RouteType.FRAGMENT, HeadChefSummaryFragment.class, "/headchef/summary", "headchef", null, -1, -2147483648));
    atlas.put("/headchef/systemsetting", RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity.class, "/headchef/systemsetting", "headchef", null, -1, -2147483648));
  }
}
