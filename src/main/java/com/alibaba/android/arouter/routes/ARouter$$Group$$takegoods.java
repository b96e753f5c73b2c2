/*
 * Registers the seven routes of group "takegoods" into ARouter's route map, each keyed by its own
 * path. Five routes point to fragments and two to activities. ARouter calls loadInto with its
 * shared map, and lookups by path read from that map afterwards.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.takegoods.main.view.NotTakeFragment;
import com.elnolin.kds.module.takegoods.main.view.PickListFragment;
import com.elnolin.kds.module.takegoods.main.view.PublicityFragment;
import com.elnolin.kds.module.takegoods.main.view.PublicityPlayFragment;
import com.elnolin.kds.module.takegoods.main.view.TakeGoodsFragment;
import com.elnolin.kds.module.takegoods.setting.SettingCenterActivity;
import com.elnolin.kds.module.takegoods.setting.UISettingActivity;
import java.util.Map;

/**
 * ARouter's route table of group "takegoods", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$takegoods implements IRouteGroup {
  /**
   * Each put replaces any entry already stored under the same path key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key, the path argument and the group argument agree on every line; a new route must keep
    // all three consistent.
    atlas.put("/takegoods/main", RouteMeta.build(RouteType.FRAGMENT, TakeGoodsFragment.class, "/takegoods/main", "takegoods", null, -1, -2147483648));
    atlas.put("/takegoods/not", RouteMeta.build(RouteType.FRAGMENT, NotTakeFragment.class, "/takegoods/not", "takegoods", null, -1, -2147483648));
    atlas.put("/takegoods/publicity", RouteMeta.build(RouteType.FRAGMENT, PublicityFragment.class, "/takegoods/publicity", "takegoods", null, -1, -2147483648));
    atlas.put("/takegoods/publicityplay", RouteMeta.build(RouteType.FRAGMENT, PublicityPlayFragment.class, "/takegoods/publicityplay", "takegoods", null, -1, -2147483648));
    // ACTIVITY routes start the class as a screen, unlike the FRAGMENT routes around it.
    atlas.put("/takegoods/settingcenter", RouteMeta.build(RouteType.ACTIVITY, SettingCenterActivity.class, "/takegoods/settingcenter", "takegoods", null, -1, -2147483648));
    // The path "takelist" leads to PickListFragment, so the path string is the only link between
    // them.
    atlas.put("/takegoods/takelist", RouteMeta.build(RouteType.FRAGMENT, PickListFragment.class, "/takegoods/takelist", "takegoods", null, -1, -2147483648));
    atlas.put("/takegoods/uisetting", RouteMeta.build(RouteType.ACTIVITY, UISettingActivity.class, "/takegoods/uisetting", "takegoods", null, -1, -2147483648));
  }
}
