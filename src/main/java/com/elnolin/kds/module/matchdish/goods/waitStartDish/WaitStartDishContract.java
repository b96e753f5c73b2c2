/*
 * Pairs the wait-start dish view with its presenter, which fetches pages of dishes and reports
 * each result and the end of every load.
 */
package com.elnolin.kds.module.matchdish.goods.waitStartDish;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;

import java.util.List;

public interface WaitStartDishContract {

    interface View extends BaseView {

        /**
         * An offset of 0 means the list is replaced; a positive offset means the dishes are
         * appended.
         */
        void reloadNormalDish(List<GoodsDishDO> dishList, int offset);

        void loadMoreFinished();
    }

    interface Presenter extends BasePresenter {

        void getNormalWaitDish(int offset, int size);
    }
}
