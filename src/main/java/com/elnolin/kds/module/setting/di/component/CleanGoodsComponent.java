/*
 * Declares a Dagger component, scoped @PerFragment, that takes its API bindings from ApiComponent
 * and lists SettingModule; each of its four inject overloads fills the dependencies of one
 * clean-goods target, either one of three fragments or the dialog.
 */
package com.elnolin.kds.module.setting.di.component;

import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.setting.cleangoods.BatchCleanGoodsFragment;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsDialog;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsFragment;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsSearchFragment;
import com.elnolin.kds.module.setting.di.module.SettingModule;

import dagger.Component;

/**
 * Description: 清菜
 */
@PerFragment
@Component(modules = SettingModule.class, dependencies = ApiComponent.class)
public interface CleanGoodsComponent {

    void inject(CleanGoodsFragment fragment);

    void inject(CleanGoodsSearchFragment fragment);

    void inject(CleanGoodsDialog dialog);

    void inject(BatchCleanGoodsFragment fragment);
}
