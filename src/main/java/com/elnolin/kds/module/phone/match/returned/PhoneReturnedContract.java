/*
 * Pairs the returned-goods presenter with its view: the presenter loads the first page or a later
 * page of returned goods, and the view either replaces its list with a page or appends a page to
 * it.
 */
package com.elnolin.kds.module.phone.match.returned;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;

import java.util.List;

public interface PhoneReturnedContract {

    interface Presenter extends BasePresenter {

        void getReturnedGoods();

        void getMoreReturnedGoods(Integer pageNumber);

    }

    interface View extends BaseView {

        void reloadReturnedGoods(List<GoodsDishDO> returnedGoods);

        void loadMore(List<GoodsDishDO> moreGoods);

    }

}
