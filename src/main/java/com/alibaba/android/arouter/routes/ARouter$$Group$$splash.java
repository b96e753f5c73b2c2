/*
 * Adds one ACTIVITY entry: navigating to "/splash/main" starts SplashActivity, which Android also
 * requires to be declared in the manifest. The key and the path argument must stay identical,
 * since lookups match on the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.splash.view.SplashActivity;
import java.util.Map;

/**
 * ARouter's route table of group "splash", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$splash implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/splash/main", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/splash/main", "splash", null, -1, -2147483648));
  }
}
