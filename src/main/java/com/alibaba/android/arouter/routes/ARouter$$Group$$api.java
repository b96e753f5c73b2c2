/*
 * Adds one entry mapping "/api/localcash" to CashLocalApi as a PROVIDER. Navigating there hands
 * back a service object, created and initialised by ARouter, instead of opening a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.lib.core.network.api.cash.CashLocalApi;
import java.util.Map;

/**
 * ARouter's route table of group "api", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$api implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/api/localcash", RouteMeta.build(RouteType.PROVIDER, CashLocalApi.class, "/api/localcash", "api", null, -1, -2147483648));
  }
}
