/*
 * Adds one ACTIVITY entry, so navigating to "/app/main" starts MainActivity, which Android also
 * requires in the app manifest. The put key and the path argument must stay identical.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.main.view.MainActivity;
import java.util.Map;

/**
 * ARouter's route table of group "app", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
  }
}
