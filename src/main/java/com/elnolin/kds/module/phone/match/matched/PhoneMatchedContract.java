/*
 * Declares the matched-goods screen's two roles: a View that shows a first page or appends further
 * pages of dishes, and a Presenter that fetches pages and unmatches or reprints one dish.
 */
package com.elnolin.kds.module.phone.match.matched;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;

import java.util.List;

public interface PhoneMatchedContract {
    interface View extends BaseView {
        void reloadMatchedGoods(List<GoodsDishDO> mMatchedGoods);

        void loadMore(List<GoodsDishDO> mMatchedGoods);
    }

    interface Presenter extends BasePresenter {
        void getMatchedGoods(Integer pageNumber);

        void getMoreMatchedGoods(Integer pageNumber);

        void reprint(GoodsDishDO next);

        void unMatch(GoodsDishDO next);
    }
}
