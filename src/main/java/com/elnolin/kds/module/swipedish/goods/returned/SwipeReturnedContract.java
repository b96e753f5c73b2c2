/*
 * Contract for the returned-dish screen. The view exposes the item it currently shows and receives
 * returned dishes by page index. The presenter loads pages and reprints the shown item.
 */
package com.elnolin.kds.module.swipedish.goods.returned;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;

import java.util.List;

public interface SwipeReturnedContract {
    interface View extends BaseView{

        GoodsDishDO getCurShowItem();

        /**
         * The page argument is the requested index echoed back, so the view can tell a first load
         * (0) from an appended page.
         */
        void getReturnedListSuccess(List<GoodsDishDO> returnedList, int page);
    }
    interface Presenter extends BasePresenter{
        void getReturnedList(int page, int pageSize);

        void rePrint();
    }
}
