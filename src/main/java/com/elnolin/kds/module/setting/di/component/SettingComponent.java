/*
 * Declares the Dagger component that fills the injected fields of the settings screens. Each
 * inject method takes one of the setting fragments, or one activity, and Dagger generates code
 * that populates that object's members. Bindings come from two places: SettingModule, which
 * supplies a Context, and ApiComponent, whose exposed objects this component reuses as a
 * dependency. A screen must build the component with both a SettingModule instance and the
 * ApiComponent. It must then call inject before it reads any injected field.
 */
package com.elnolin.kds.module.setting.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.setting.di.module.SettingModule;
import com.elnolin.kds.module.setting.editstall.view.SettingEditStallFragment;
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
import com.elnolin.kds.module.setting.systemswitch.areatimeout.view.SettingAreaTimeOutFragment;
import com.elnolin.kds.module.setting.systemswitch.view.SettingSystemSwitchFragment;
import com.elnolin.kds.module.setting.updata.view.UpdataFragment;
import com.elnolin.kds.module.setting.voice.SettingVoiceFragment;
import com.elnolin.kds.module.setting.workmode.view.SettingWorkModeFragment;
import com.elnolin.kds.module.setting.workshop.view.SettingWorkShopFragment;

import dagger.Component;

/**
 * PerFragment scope makes every binding marked PerFragment a single instance for the life of one
 * built component, such as the Context from SettingModule. Building a new component gives new
 * scoped objects.
 */
@PerFragment
@Component(dependencies = ApiComponent.class, modules = SettingModule.class)
public interface SettingComponent {
    void inject(SettingEditStallFragment settingEditStallFragment);

    void inject(SettingGoodsShowStyleFragment settingGoodsShowStyleFragment);

    void inject(SettingFragment settingFragment);

    void inject(SettingMatchStallFragment settingMatchStallFragment);

    void inject(NetWorkConnectFragment netWorkConnectFragment);

    void inject(NetWorkDeviceFragment netWorkDeviceFragment);

    void inject(NetWorkFragment netWorkFragment);

    void inject(NetWorkModeFragment netWorkModeFragment);

    void inject(NetWorkPosFragment netWorkPosFragment);

    void inject(SettingPrinterSettingFragment settingPrinterSettingFragment);

    /**
     * This is the one activity among the targets. It goes through the same fragment-scoped graph,
     * so it must supply a SettingModule holding its own Context when it builds the component.
     */
    void inject(AddWorkingPlanActivity addWorkingPlanActivity);

    void inject(SettingRecieveGoodsFragment settingRecieveGoodsFragment);

    void inject(SettingScreenReceiveFragment settingScreenReceiveFragment);

    void inject(SettingSwipeStallFragment settingSwipeStallFragment);

    void inject(SettingAreaTimeOutFragment settingAreaTimeOutFragment);

    void inject(SettingSystemSwitchFragment settingSystemSwitchFragment);

    void inject(UpdataFragment updataFragment);

    void inject(SettingVoiceFragment settingVoiceFragment);

    void inject(SettingWorkModeFragment settingWorkModeFragment);

    void inject(SettingWorkShopFragment settingWorkShopFragment);
}
