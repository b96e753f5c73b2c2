/*
 * Defines the system settings contract: the presenter fetches the order display scope, saves it
 * back, and saves config switches at personal or shop level. The view gets one success callback
 * for each kind of action.
 */
package com.elnolin.kds.module.headchef.setting

import com.solvavex.frame.lib.base.BasePresenter
import com.solvavex.frame.lib.base.BaseView
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope
import com.elnolin.kds.lib.entity.login.ConfigEntity

/**
 * description：系统设置
 */
interface SystemSettingContract {

    interface View : BaseView {

        fun getOrderDisplayScopeSuc(list: List<ChefOrderDisplayScope>)

        fun saveOrderTypeSuc()

        /**
         * Both saveConfig and saveShopConfig report through this callback, passing back the list
         * that was submitted.
         */
        fun saveConfigSuc(configs: List<ConfigEntity>)
    }

    interface Presenter : BasePresenter {
        /**
         * 获取厨师长查看的档口范围
         */
        fun getOrderDisplayScope()

        /**
         * 保存展示的订单类型范围和档口
         */
        fun saveOrderType(datas: List<ChefOrderDisplayScope>)

        /**
         * 保存个人配置开关
         */
        fun saveConfig(configs: List<ConfigEntity>)

        /**
         * 保存开关(店铺级别使用)
         */
        fun saveShopConfig(configs: List<ConfigEntity>)
    }

}
