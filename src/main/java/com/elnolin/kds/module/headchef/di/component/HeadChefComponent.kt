/*
 * Dagger component that injects the head-chef screens, combining ApiComponent's exported bindings
 * with HeadChefModule's Context. It must be built with an ApiComponent and a HeadChefModule before
 * any inject call, and @PerFragment makes the Context one instance per component.
 */
package com.elnolin.kds.module.headchef.di.component

import com.solvavex.frame.lib.base.di.scope.PerFragment
import com.elnolin.kds.lib.core.network.di.component.ApiComponent
import com.elnolin.kds.module.headchef.di.module.HeadChefModule
import com.elnolin.kds.module.headchef.dishout.view.HeadChefDishOutFragment
import com.elnolin.kds.module.headchef.main.view.HeadChefMainFragment
import com.elnolin.kds.module.headchef.setting.view.HeadChefSettingActivity
import com.elnolin.kds.module.headchef.setting.view.SystemSettingActivity
import com.elnolin.kds.module.headchef.summary.view.HeadChefSummaryFragment

import dagger.Component

/**
 * <pre>
 *     desc   : 后厨属性注入器
</pre> *
 */
@PerFragment
@Component(dependencies = arrayOf(ApiComponent::class), modules = arrayOf(HeadChefModule::class))
interface HeadChefComponent {

    fun inject(headChefMainFragment: HeadChefMainFragment)
    fun inject(headChefSettingActivity: HeadChefSettingActivity)
    fun inject(headChefDishOutFragment: HeadChefDishOutFragment)
    fun inject(headChefSummaryFragment: HeadChefSummaryFragment)
    fun inject(systemSettingActivity: SystemSettingActivity)
}
