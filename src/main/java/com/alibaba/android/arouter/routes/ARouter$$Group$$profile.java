/*
 * Registers five FRAGMENT routes in group "profile". Navigating to any of them returns a new
 * fragment instance that the caller must add to its own layout, because ARouter does not display
 * fragments. "/profile/main" maps to ProfileFragment, and each of the others maps to one fragment
 * named after its last path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.profile.aboutus.view.ProfileAboutUsFragment;
import com.elnolin.kds.module.profile.background.ProfileBackgroundFragment;
import com.elnolin.kds.module.profile.language.view.ProfileLanguageFragment;
import com.elnolin.kds.module.profile.logout.view.ProfileLogoutFragment;
import com.elnolin.kds.module.profile.main.view.ProfileFragment;
import java.util.Map;

/**
 * ARouter's route table of group "profile", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/profile/aboutus", RouteMeta.build(RouteType.FRAGMENT, ProfileAboutUsFragment.class, "/profile/aboutus", "profile", null, -1, -2147483648));
    atlas.put("/profile/background", RouteMeta.build(RouteType.FRAGMENT, ProfileBackgroundFragment.class, "/profile/background", "profile", null, -1, -2147483648));
    atlas.put("/profile/language", RouteMeta.build(RouteType.FRAGMENT, ProfileLanguageFragment.class, "/profile/language", "profile", null, -1, -2147483648));
    atlas.put("/profile/logout", RouteMeta.build(RouteType.FRAGMENT, ProfileLogoutFragment.class, "/profile/logout", "profile", null, -1, -2147483648));
    // ProfileFragment is listed last only because of path order. With distinct keys the order of
    // puts has no effect, so moving these lines changes nothing.
    atlas.put("/profile/main", RouteMeta.build(RouteType.FRAGMENT, ProfileFragment.class, "/profile/main", "profile", null, -1, -2147483648));
  }
}
