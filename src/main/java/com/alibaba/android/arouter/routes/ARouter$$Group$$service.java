/*
 * Registers sixteen PROVIDER routes, the service objects of group "service". For a PROVIDER entry
 * ARouter instantiates the class once, calls its init method and reuses that instance afterward.
 * Each class must therefore implement ARouter's IProvider and keep a public no-argument
 * constructor. Nothing here opens a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.lib.core.service.impl.AccountServiceImpl;
import com.elnolin.kds.lib.core.service.impl.CacheServiceImpl;
import com.elnolin.kds.lib.core.service.impl.CashPatchServiceImpl;
import com.elnolin.kds.lib.core.service.impl.ConfigServiceImpl;
import com.elnolin.kds.lib.core.service.impl.DataSyncServiceImpl;
import com.elnolin.kds.lib.core.service.impl.HeadChefServiceImpl;
import com.elnolin.kds.lib.core.service.impl.MakeCacheService;
import com.elnolin.kds.lib.core.service.impl.ManuFDishServiceImpl;
import com.elnolin.kds.lib.core.service.impl.MatchDishServiceImpl;
import com.elnolin.kds.lib.core.service.impl.MissilePushServiceImpl;
import com.elnolin.kds.lib.core.service.impl.OfflineServiceImpl;
import com.elnolin.kds.lib.core.service.impl.OrderCacheServiceImpl;
import com.elnolin.kds.lib.core.service.impl.PrintServiceImpl;
import com.elnolin.kds.lib.core.service.impl.SwipeDishServiceImpl;
import com.elnolin.kds.lib.core.service.impl.TTSServiceImpl;
import com.elnolin.kds.lib.core.service.impl.UploadServiceImpl;
import java.util.Map;

/**
 * ARouter's route table of group "service", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Example: the first navigation to "/service/account" builds an AccountServiceImpl and calls
    // init, and a second navigation returns that same object.
    atlas.put("/service/account", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/service/account", "service", null, -1, -2147483648));
    atlas.put("/service/cache", RouteMeta.build(RouteType.PROVIDER, CacheServiceImpl.class, "/service/cache", "service", null, -1, -2147483648));
    atlas.put("/service/cashpatch", RouteMeta.build(RouteType.PROVIDER, CashPatchServiceImpl.class, "/service/cashpatch", "service", null, -1, -2147483648));
    atlas.put("/service/config", RouteMeta.build(RouteType.PROVIDER, ConfigServiceImpl.class, "/service/config", "service", null, -1, -2147483648));
    atlas.put("/service/datasync", RouteMeta.build(RouteType.PROVIDER, DataSyncServiceImpl.class, "/service/datasync", "service", null, -1, -2147483648));
    atlas.put("/service/headchef", RouteMeta.build(RouteType.PROVIDER, HeadChefServiceImpl.class, "/service/headchef", "service", null, -1, -2147483648));
    // Path and class name need not match: "/service/makeuser" resolves to MakeCacheService, the
    // only destination here without the Impl suffix. This put is the sole link between the two.
    atlas.put("/service/makeuser", RouteMeta.build(RouteType.PROVIDER, MakeCacheService.class, "/service/makeuser", "service", null, -1, -2147483648));
    // Path lookups are case-sensitive, so only "/service/manuF", with its capital F, reaches
    // ManuFDishServiceImpl.
    atlas.put("/service/manuF", RouteMeta.build(RouteType.PROVIDER, ManuFDishServiceImpl.class, "/service/manuF", "service", null, -1, -2147483648));
    atlas.put("/service/match", RouteMeta.build(RouteType.PROVIDER, MatchDishServiceImpl.class, "/service/match", "service", null, -1, -2147483648));
    atlas.put("/service/offline", RouteMeta.build(RouteType.PROVIDER, OfflineServiceImpl.class, "/service/offline", "service", null, -1, -2147483648));
    atlas.put("/service/ordercahce", RouteMeta.build(RouteType.PROVIDER, OrderCacheServiceImpl.class, "/service/ordercahce", "service", null, -1, -2147483648));
    atlas.put("/service/printer", RouteMeta.build(RouteType.PROVIDER, PrintServiceImpl.class, "/service/printer", "service", null, -1, -2147483648));
    // The key "/service/push" reaches MissilePushServiceImpl. Renaming the class needs changes
    // only to the import and this line, not to callers that use the path.
    atlas.put("/service/push", RouteMeta.build(RouteType.PROVIDER, MissilePushServiceImpl.class, "/service/push", "service", null, -1, -2147483648));
    atlas.put("/service/swipe", RouteMeta.build(RouteType.PROVIDER, SwipeDishServiceImpl.class, "/service/swipe", "service", null, -1, -2147483648));
    atlas.put("/service/tts", RouteMeta.build(RouteType.PROVIDER, TTSServiceImpl.class, "/service/tts", "service", null, -1, -2147483648));
    // Only the put key is used for lookup by path. The repeated path argument is stored in the
    // RouteMeta and is kept equal to the key in every entry.
    atlas.put("/service/upload", RouteMeta.build(RouteType.PROVIDER, UploadServiceImpl.class, "/service/upload", "service", null, -1, -2147483648));
  }
}
