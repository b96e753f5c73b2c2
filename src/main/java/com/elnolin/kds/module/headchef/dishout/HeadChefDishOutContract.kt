/*
 * Pairs the dish-out presenter's requests with the view callbacks that receive their results.
 */
package com.elnolin.kds.module.headchef.dishout

import com.solvavex.frame.lib.base.BasePresenter
import com.solvavex.frame.lib.base.BaseView
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope
import com.elnolin.kds.lib.entity.headchef.ChefOrderVO
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO

/**
 * <pre>
 *     desc   : 后厨出菜契约
</pre> *
 */
interface HeadChefDishOutContract {
    interface Presenter : BasePresenter {
        fun getOrderDisplayScope()
        /**
         * scope may be null; page and pageSize are passed through as given.
         */
        fun getChefOrderList(scope: String?, page: Int, pageSize: Int)
        fun getOrderInstanceProcessDetail(orderId: String)
    }

    interface View : BaseView {
        /**
         * orderId is passed even when data is null, so the dialog still knows which order was
         * asked for.
         */
        fun showOrderDetailDialog(data: OrderInstanceProcessDetailVO?, orderId: String)
        fun getOrderDisplayScopeSuc(list: List<ChefOrderDisplayScope>)
        /**
         * The page number comes back with the list, matching the page argument of the presenter's
         * request.
         */
        fun getChefOrderList(orderDetailVos: List<ChefOrderVO>, page: Int)
    }
}
