/*
 * Defines the view and presenter pair for the head-chef main screen. The presenter asks the
 * backend to enter or leave head-chef mode and to read config and chef counts. The view receives
 * the config list, chef counts, timeout instances or a login failure.
 */
package com.elnolin.kds.module.headchef.main

import com.solvavex.frame.lib.base.BasePresenter
import com.solvavex.frame.lib.base.BaseView
import com.elnolin.kds.lib.entity.headchef.ChefCountVo
import com.elnolin.kds.lib.entity.headchef.TimeoutInstanceVO
import com.elnolin.kds.lib.entity.login.ConfigEntity

interface HeadChefMainContract {

    interface View : BaseView {
        fun getUserConfigListSuccess(configList: List<ConfigEntity>)
        fun loginChefModeFail()
        fun getChefCountSuccess(chefCountVos: List<ChefCountVo>)
        fun getTimeoutInstances(chefCountVos: List<TimeoutInstanceVO?>)
    }

    interface Presenter : BasePresenter {
        //操作人完成操作后退出和厨师长模式
        fun logoutChefMode()
        //登录厨师长模式
        fun loginChefMode()
        //获取agent模式和厨师长模式
        fun getChefConfig(type: Int)
        fun getShopConfig(type: Int)
        //获取当前在哪个厨台
        fun getChefCount()

    }
}
