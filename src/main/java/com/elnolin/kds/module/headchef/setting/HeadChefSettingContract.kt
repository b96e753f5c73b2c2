/*
 * Pairs the head chef settings view with its presenter: getShops loads shops, and the view gets
 * them split into two lists or a no-normal-shops callback.
 */
package com.elnolin.kds.module.headchef.setting

import com.solvavex.frame.lib.base.BasePresenter
import com.solvavex.frame.lib.base.BaseView
import com.elnolin.kds.lib.entity.login.ShopEntity

/**
 * description：厨师长端设置
 */
interface HeadChefSettingContract {

    interface View : BaseView {
        fun getShopsSuccess(normalShops: List<ShopEntity>, loseShops: List<ShopEntity>)

        fun noNormalShops()

    }

    interface Presenter : BasePresenter {
        /**
         * 获取门店信息
         */
        fun getShops()
    }

}
