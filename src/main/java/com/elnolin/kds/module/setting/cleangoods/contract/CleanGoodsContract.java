/*
 * Declares the view and presenter pair for a paged list of menu balance records. The presenter
 * fetches pages, clears records by menu id and saves a number for one row, and the view is told of
 * each outcome.
 */
package com.elnolin.kds.module.setting.cleangoods.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;

import java.util.List;

public interface CleanGoodsContract {

    interface View extends BaseView {


        void getGoodsListFail();

        void getGoodsListSuc(List<MenuBalanceVo> data);

        void clearSuc(Integer data);

        /**
         * position is the value given to saveNum, handed back unchanged so the view can find the
         * edited row.
         */
        void saveNumSuc(int position, Double num);
    }

    interface Presenter extends BasePresenter{


        void getCleanGoodsList(int page, boolean isLoading, boolean isDownAllDatas);

        void clearCleanGoods(List<String> menuIds);

        void saveNum(String menuId, Double num, int position);

        void loadedAllDatas(boolean allDatas);
    }
}
