/*
 * Declares the contracts for the dishes-awaiting-matching screen. One view/presenter pair covers
 * paged normal dishes, merged dishes, make lists, matching, making and scan handling. A second
 * pair serves a multi-screen display queried by keyword.
 */
package com.elnolin.kds.module.matchdish.goods.wait;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 待配菜
 */
public interface WaitMatchDishContract {

    interface View extends BaseView {
        /**
         * Carries the page index back with the rows, matching the paging arguments the presenter
         * getters take.
         */
        void reloadNormalDish(List<GoodsDishDO> dish, int pageIndex);

        void reloadMergeDish(List<MatchMergeGoodsDishDO> dishes);

        void reloadMake(List<GoodsDishDO> dish);

        /**
         * Reports a scan result as a dish with a type and key.
         */
        void scanFinished(GoodsDishDO dish, int type, String key);

        void loadMoreFinished();

        void refresh();
    }

    interface Presenter extends BasePresenter {
        void getNormalDish(int pageIndex, int pageSize);

        void getMergeDish();

        void getMakeDish(int pageIndex, int pageSize);

        void getMakeMergeDish();

        /**
         * The single and list overloads take the same putTo flag.
         */
        void doMatch(GoodsDishDO item, boolean putTo);

        void doMatch(List<GoodsDishDO> items, boolean putTo);

        void doMake(GoodsDishDO item, String actionList);

        void handleScanCode(String scanCode);
    }

    /**
     * The keyword given to the multi-screen presenter comes back with the results it produced.
     */
    interface MultiScreenView extends BaseView {
        void reloadNormalDish(String keyword, ArrayList<GoodsDishDO> dishes);

    }

    interface MultiScreenPresenter extends BasePresenter {
        void getNormalDish(String keyword);

        void doMatch(String keyword, GoodsDishDO item);
    }
}
