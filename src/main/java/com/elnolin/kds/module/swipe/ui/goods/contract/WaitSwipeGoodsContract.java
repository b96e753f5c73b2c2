/*
 * MVP contract for the wait-swipe screen. The presenter loads menu dish pages, filters a given
 * list by search key, fetches the left sort list, and drives a one-shot data-arrival notice that
 * the view plays through playMessage.
 */
package com.elnolin.kds.module.swipe.ui.goods.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.bean.DishSortDO;
import com.elnolin.kds.library.sdk.bean.MenuDish;

import java.util.List;

public interface WaitSwipeGoodsContract {
    interface View extends BaseView {
        void refreshRequestDishCountList(List<MenuDish> data, boolean hasNextPage, int pos);
        void finishRequestSearch(List<MenuDish> data);
        void finishRequestLeftSortList(List<DishSortDO> dishSortDOList);
        void playMessage();
    }

    interface Presenter extends BasePresenter{
        void requestDishListByMenu(String menuId,int pageNo,int everyPageSize);
        void requestDishListBySearch(String key, List<MenuDish> listData);
        void getGoodsSort();
        /**
         * In the shown presenter this arms the notice so that the next non-empty data plays it.
         */
        void doInitDataChangeNotice();
        void doPlayDataChangeNotice(List data);
    }
}
