/*
 * Points ARouter's root map at the class that holds the "api" group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * ARouter's root table for group "api", in the form arouter-compiler writes.
 */
public class ARouter$$Root$$api implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the class is stored here; its own loadInto fills the routes later.
    routes.put("api", ARouter$$Group$$api.class);
  }
}
