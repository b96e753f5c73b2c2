/*
 * Defines the two sides of a screen that lists matched dishes and matched orders. The presenter
 * loads pages of goods and orders, reprints them, unmatches them and filters them by search text.
 * It reports each result through one of the view's callbacks. The view supplies the goods and
 * order lists it currently holds, and the presenter's search methods filter those lists locally
 * instead of querying again.
 */
package com.elnolin.kds.module.matchdish.goods.matched;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

/**
 * 历史匹配页面
 */
public interface MatchedDishContract {

    interface View extends BaseView {

        /**
         * 全部取消匹配成功
         */
        void allUnMatchSuc();

        /**
         * 获取已匹配订单成功
         *
         * @param orderDishList
         */
        void getMatchedOrderListSuccess(List<OrderDishDO> orderDishList, int page);

        /**
         * Returns the orders the view currently shows; getOrderListBySearch copies this list and
         * filters it.
         */
        List<OrderDishDO> getOrderList();

        /**
         * 搜索匹配的订单
         *
         * @param orderDishList
         */
        void searchOrderListSuccess(List<OrderDishDO> orderDishList);

        /**
         * Requested after a single dish is unmatched or unmade, so the view reloads its current
         * page.
         */
        void refreshData();

        /**
         * 刷新已匹配菜品
         */
        void refreshMatchedGoods(List<GoodsDishDO> dataList, int page);

        /**
         * Returns the goods the view currently shows; getGoodsDishListBySearch copies this list
         * and filters it.
         */
        List<GoodsDishDO> getGoodsList();

        /**
         * 搜索匹配的菜品
         *
         * @param dishes
         */
        void searchGoodsListSuccess(List<GoodsDishDO> dishes);
    }

    interface Presenter extends BasePresenter {

        /**
         * 查询
         */
        void getMatchedGoods(int page, int size);

        /**
         * 查询
         */
        void getMatchedOrder(int page, int pageSize);


        void reprint(GoodsDishDO goodsDishDO);

        void unMatch(GoodsDishDO goodsDishDO);

        void reprint(OrderDishDO dataDO);

        void allUnMatch(OrderDishDO dataDO);

        /**
         * Paged like getMatchedGoods, and its results also arrive through refreshMatchedGoods.
         */
        void getMakeGoods(int page, int size);

        void unMake(GoodsDishDO goodsDishDO);

        void getGoodsDishListBySearch(String searchContent);

        void getOrderListBySearch(String searchContent);
    }

}
