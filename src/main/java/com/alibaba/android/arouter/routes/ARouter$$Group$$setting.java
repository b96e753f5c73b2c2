/*
 * Registers nineteen routes in group "setting". AddWorkingPlanActivity at "/setting/addplan" is
 * the one ACTIVITY, and the other eighteen are FRAGMENT entries. The five "/setting/network" paths
 * form a family by prefix only; each is its own key with its own class. When a destination class
 * is renamed or moved, its import and its put must change together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elnolin.kds.module.setting.goodsshowstyle.view.SettingGoodsModeFragment;
import com.elnolin.kds.module.setting.goodsshowstyle.view.SettingGoodsShowStyleFragment;
import com.elnolin.kds.module.setting.main.view.SettingFragment;
import com.elnolin.kds.module.setting.matchstall.view.SettingMatchStallFragment;
import com.elnolin.kds.module.setting.network.connect.view.NetWorkConnectFragment;
import com.elnolin.kds.module.setting.network.device.view.NetWorkDeviceFragment;
import com.elnolin.kds.module.setting.network.main.view.NetWorkFragment;
import com.elnolin.kds.module.setting.network.networkmode.view.NetWorkModeFragment;
import com.elnolin.kds.module.setting.network.pos.view.NetWorkPosFragment;
import com.elnolin.kds.module.setting.printersetting.view.SettingPrinterSettingFragment;
import com.elnolin.kds.module.setting.recievegoods.view.AddWorkingPlanActivity;
import com.elnolin.kds.module.setting.recievegoods.view.SettingRecieveGoodsFragment;
import com.elnolin.kds.module.setting.screen.SettingScreenReceiveFragment;
import com.elnolin.kds.module.setting.swipestall.view.SettingSwipeStallFragment;
import com.elnolin.kds.module.setting.systemswitch.view.SettingSystemSwitchFragment;
import com.elnolin.kds.module.setting.updata.view.UpdataFragment;
import com.elnolin.kds.module.setting.voice.SettingVoiceFragment;
import com.elnolin.kds.module.setting.workmode.view.SettingWorkModeFragment;
import com.elnolin.kds.module.setting.workshop.view.SettingWorkShopFragment;
import java.util.Map;

/**
 * ARouter's route table of group "setting", in the form arouter-compiler writes.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Because this entry's type is ACTIVITY, navigating to "/setting/addplan" starts
    // AddWorkingPlanActivity instead of returning an object, unlike its fragment neighbours.
    atlas.put("/setting/addplan", RouteMeta.build(RouteType.ACTIVITY, AddWorkingPlanActivity.class, "/setting/addplan", "setting", null, -1, -2147483648));
    // The path segments "data/up" have no counterpart in the class name UpdataFragment; only this
    // line ties the two together.
    atlas.put("/setting/data/up", RouteMeta.build(RouteType.FRAGMENT, UpdataFragment.class, "/setting/data/up", "setting", null, -1, -2147483648));
    atlas.put("/setting/goodsmode", RouteMeta.build(RouteType.FRAGMENT, SettingGoodsModeFragment.class, "/setting/goodsmode", "setting", null, -1, -2147483648));
    // "/setting/liststyle" reaches SettingGoodsShowStyleFragment and "/setting/goodsmode" reaches
    // SettingGoodsModeFragment, both from the goodsshowstyle package. The path, not the package,
    // decides the route.
    atlas.put("/setting/liststyle", RouteMeta.build(RouteType.FRAGMENT, SettingGoodsShowStyleFragment.class, "/setting/liststyle", "setting", null, -1, -2147483648));
    atlas.put("/setting/main", RouteMeta.build(RouteType.FRAGMENT, SettingFragment.class, "/setting/main", "setting", null, -1, -2147483648));
    atlas.put("/setting/matchstall", RouteMeta.build(RouteType.FRAGMENT, SettingMatchStallFragment.class, "/setting/matchstall", "setting", null, -1, -2147483648));
    // Example: navigating to "/setting/mystall" returns a new SettingRecieveGoodsFragment from the
    // recievegoods package. AddWorkingPlanActivity comes from that same package but sits at a
    // different path.
    atlas.put("/setting/mystall", RouteMeta.build(RouteType.FRAGMENT, SettingRecieveGoodsFragment.class, "/setting/mystall", "setting", null, -1, -2147483648));
    // Example: "/setting/network" returns NetWorkFragment, and "/setting/network/pos" returns
    // NetWorkPosFragment, found by its own key and not through the parent.
    atlas.put("/setting/network", RouteMeta.build(RouteType.FRAGMENT, NetWorkFragment.class, "/setting/network", "setting", null, -1, -2147483648));
    atlas.put("/setting/network/connect", RouteMeta.build(RouteType.FRAGMENT, NetWorkConnectFragment.class, "/setting/network/connect", "setting", null, -1, -2147483648));
    atlas.put("/setting/network/device", RouteMeta.build(RouteType.FRAGMENT, NetWorkDeviceFragment.class, "/setting/network/device", "setting", null, -1, -2147483648));
    atlas.put("/setting/network/mode", RouteMeta.build(RouteType.FRAGMENT, NetWorkModeFragment.class, "/setting/network/mode", "setting", null, -1, -2147483648));
    atlas.put("/setting/network/pos", RouteMeta.build(RouteType.FRAGMENT, NetWorkPosFragment.class, "/setting/network/pos", "setting", null, -1, -2147483648));
    atlas.put("/setting/printer", RouteMeta.build(RouteType.FRAGMENT, SettingPrinterSettingFragment.class, "/setting/printer", "setting", null, -1, -2147483648));
    atlas.put("/setting/screen", RouteMeta.build(RouteType.FRAGMENT, SettingScreenReceiveFragment.class, "/setting/screen", "setting", null, -1, -2147483648));
    atlas.put("/setting/swipestall", RouteMeta.build(RouteType.FRAGMENT, SettingSwipeStallFragment.class, "/setting/swipestall", "setting", null, -1, -2147483648));
    // "/setting/system" is SettingSystemSwitchFragment in this group, while
    // "/headchef/systemsetting" is an activity in another group; similar words in paths do not
    // relate routes.
    atlas.put("/setting/system", RouteMeta.build(RouteType.FRAGMENT, SettingSystemSwitchFragment.class, "/setting/system", "setting", null, -1, -2147483648));
    atlas.put("/setting/voice", RouteMeta.build(RouteType.FRAGMENT, SettingVoiceFragment.class, "/setting/voice", "setting", null, -1, -2147483648));
    atlas.put("/setting/workmode", RouteMeta.build(RouteType.FRAGMENT, SettingWorkModeFragment.class, "/setting/workmode", "setting", null, -1, -2147483648));
    // Each fragment here needs a public no-argument constructor, because ARouter creates it
    // reflectively before attaching any route arguments.
    atlas.put("/setting/workshop", RouteMeta.build(RouteType.FRAGMENT, SettingWorkShopFragment.class, "/setting/workshop", "setting", null, -1, -2147483648));
  }
}
