/*
 * Declares the returned-dish screen's contract: the presenter loads returned goods and reprints
 * one dish, and the view receives the loaded list to display.
 */
package com.elnolin.kds.module.matchdish.goods.returned;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;

import java.util.List;

public interface ReturnedDishContract {

    interface View extends BaseView {
        void refreshReturnedGoods(List<GoodsDishDO> goods);
    }

    interface Presenter extends BasePresenter {
        void getReturnedGoods();
        void reprint(GoodsDishDO dish);
    }

}
