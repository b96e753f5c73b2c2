/*
 * Fills the map with eleven routes, six FRAGMENT and five ACTIVITY. Keys are whole paths compared
 * exactly, so entries that share a prefix neither nest nor inherit anything from each other.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.login.offlinelogin.account.view.AccountLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.choosetype.view.OfflineChooseTypeActivity;
import com.elnolin.kds.module.login.offlinelogin.client.view.ClientConnectIpFragment;
import com.elnolin.kds.module.login.offlinelogin.client.view.ClientSearchLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.master.view.MasterConnectIpLoginFragment;
import com.elnolin.kds.module.login.offlinelogin.syncdata.view.SyncDataFragment;
import com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity;
import com.elnolin.kds.module.login.scan.ScanLoginActivity;
import com.elnolin.kds.module.login.userLogin.UserLoginActivity;
import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.login.view.LoginFragment;
import java.util.Map;

/**
 * ARouter's route table of group "login", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry here uses the group string "login", which matches the path's first segment; keep
    // the two in step when a path changes.
    atlas.put("/login/fragment", RouteMeta.build(RouteType.FRAGMENT, LoginFragment.class, "/login/fragment", "login", null, -1, -2147483648));
    atlas.put("/login/main", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/main", "login", null, -1, -2147483648));
    // Example: "/login/offline" and "/login/offline/account" are separate keys. The first opens
    // OfflineLoginActivity and the second yields an AccountLoginFragment, and neither lookup
    // consults the other.
    atlas.put("/login/offline", RouteMeta.build(RouteType.ACTIVITY, OfflineLoginActivity.class, "/login/offline", "login", null, -1, -2147483648));
    atlas.put("/login/offline/account", RouteMeta.build(RouteType.FRAGMENT, AccountLoginFragment.class, "/login/offline/account", "login", null, -1, -2147483648));
    atlas.put("/login/offline/choose/type", RouteMeta.build(RouteType.ACTIVITY, OfflineChooseTypeActivity.class, "/login/offline/choose/type", "login", null, -1, -2147483648));
    atlas.put("/login/offline/client/connect/ip", RouteMeta.build(RouteType.FRAGMENT, ClientConnectIpFragment.class, "/login/offline/client/connect/ip", "login", null, -1, -2147483648));
    atlas.put("/login/offline/client/search", RouteMeta.build(RouteType.FRAGMENT, ClientSearchLoginFragment.class, "/login/offline/client/search", "login", null, -1, -2147483648));
    // The path "/login/offline/master/pos" and the class MasterConnectIpLoginFragment share no
    // naming rule. Only this line ties them together, so renaming either side means editing it.
    atlas.put("/login/offline/master/pos", RouteMeta.build(RouteType.FRAGMENT, MasterConnectIpLoginFragment.class, "/login/offline/master/pos", "login", null, -1, -2147483648));
    atlas.put("/login/offline/syncdata", RouteMeta.build(RouteType.FRAGMENT, SyncDataFragment.class, "/login/offline/syncdata", "login", null, -1, -2147483648));
    // For ACTIVITY entries navigation builds an Intent for the class. Any extras a caller adds
    // travel in that Intent, not through this table.
    atlas.put("/login/scan", RouteMeta.build(RouteType.ACTIVITY, ScanLoginActivity.class, "/login/scan", "login", null, -1, -2147483648));
    atlas.put("/login/user", RouteMeta.build(RouteType.ACTIVITY, UserLoginActivity.class, "/login/user", "login", null, -1, -2147483648));
  }
}
