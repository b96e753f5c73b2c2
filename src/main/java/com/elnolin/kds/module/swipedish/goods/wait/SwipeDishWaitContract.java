/*
 * Declares the waiting-to-swipe dish screen's contract. The View supplies the inputs the presenter
 * reads (user and entity ids, kind menu id, keyword, current item and its loaded list) and
 * receives results through the *Success callbacks and scanFinished. The Presenter loads kind
 * menus, waiting goods, search and detail lists, handles scanned codes and sends calling
 * notifications for an order or a single dish.
 */
package com.elnolin.kds.module.swipedish.goods.wait;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;

import java.util.List;

public interface SwipeDishWaitContract {

	interface View extends BaseView {

		String getUserId();

		String getEntityId();

		String getKindMenuId();

		void getKindMenuListSuccess(List<KindMenuEntity> list);

		void getGoodsDishListSuccess(List<MergeGoodsDishDO> list);

		void getAllGoodsDishListSuccess(List<MergeGoodsDishDO> list);

		void getGoodsDishDetailListSuccess(List<GoodsDishDO> dishList);

		/**
		 * In SwipeDishWaitPresenter the status is -2 when the scan has no letters or digits, -1
		 * when no 18-digit number is found, 0 when no dish matches, 1 when dishes match but none
		 * has mark status 1, and 2 with the matching dish otherwise.
		 */
		void scanFinished(GoodsDishDO dishDO, int status, String code);

		void getGoodsDishListBySearchSuccess(List<MergeGoodsDishDO> goodsList);

		/**
		 * SwipeDishWaitPresenter clears and refills this list in place, so it must be a mutable
		 * list the view keeps using.
		 */
		List<MergeGoodsDishDO> getLoadedGoodsDishList();

		String getKeyWord();

		MergeGoodsDishDO getCurShowItem();
	}

	interface Presenter extends BasePresenter {

		void getKindMenuList();

		/**
		 * 获取待划菜数据
		 */
		void getGoodsDishList(boolean isSearch);

		/**
		 * 获取所有待划菜数据
		 */
		void getAllGoodsDishList();

		/**
		 * 获取按关键字搜索的待划菜
		 */
		void getGoodsDishListBySearch();

		/**
		 * 获取菜品待划详情列表
		 */
		void getGoodsDishDetailList();

		/**
		 * 扫码搜索菜品
		 */
		void handleScanCode(String scanCode);

		void sendCallingNotifyMsg(OrderDishDO mergeGoods);

		void sendCallingNotifyMsg(GoodsDishDO goodsDishDetail);
	}
}
