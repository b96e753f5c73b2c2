/*
 * Declares the two sides of the swiped-dish screen. The View side receives paged swiped dishes and
 * orders tagged with a page index, search results, revert results and refresh requests, and
 * exposes its loaded lists and the item currently shown. The Presenter side offers paged loading,
 * keyword search, unswipe, recover-to-wait, print and reprint, cupboard-box cancellation and
 * calling notifications.
 */
package com.elnolin.kds.module.swipedish.goods.swiped.view;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.List;

public interface SwipedDishContract {

	interface View extends BaseView {

		void getSwipedDishSuccess(List<GoodsDishDO> dishList, int pageIndex);

		void getSwipedOrderListSuccess(List<OrderDishDO> orders, int pageIndex);

		List<GoodsDishDO> getGoodsList();

		List<OrderDishDO> getOrderList();

		GoodsDishDO getCurShowGoodItem();

		OrderDishDO getCurShowOrderItem();

		void refreshOrder(OrderDishDO order);

		void searchOrderListSuccess(List<OrderDishDO> orderList);

		void searchGoodsListSuccess(List<GoodsDishDO> goodsList);

		void revertSuccess(OrderDishDO order);

		void refreshData();
	}

	interface Presenter extends BasePresenter {

		void getSwipedDish(int pageNum, int pageSize, boolean isMore);

		void getSwipedOrderList(int pageIndex, int pageSize, boolean isMore);

		void getOrderListBySearch(String search);

		void getGoodsDishListBySearch(String search);

		void doUnSwipe();

		void recover2wait();

		void print();

		void rePrint();

		void cancelCupboardBox(OrderDishDO order);

		/**
		 * Overload of the single-order cancellation that also carries a list of goods for the
		 * given order.
		 */
		void cancelCupboardBox(OrderDishDO order, List<GoodsDishDO> mergeGoods);

		void sendCallingNotifyMsg(OrderDishDO order);
	}
}
