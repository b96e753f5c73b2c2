/*
 * Pairs the presenter and view of the wait-to-swipe screen. The presenter pages waiting orders,
 * filters waiting goods by timeout and keyword, marks goods, handles scanned codes, sends
 * calling-system notices and assigns cupboard boxes. The view takes each result through its
 * callbacks.
 */
package com.elnolin.kds.module.swipedish.order.wait;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.swipedish.order.wait.view.BatchVo;

import java.util.List;

public interface SwipeWaitOrderContract {


    interface Presenter extends BasePresenter {

        void getWaitOrderList(int page, int size);

        /**
         * timeout picks timed-out goods and keyword picks the search matches; both lists come back
         * in one getWaitGoodsSuc call.
         */
        void getWaitGoods(boolean timeout, String keyword);

        void doMark(GoodsDishDO goodsDishDO);

        /**
         * Unlike the other presenter calls, this one returns its result directly and does not go
         * through the view.
         */
        BatchVo getBatchGoods(GoodsDishDO goodsDishDO);

        void playNewMessage();

        void sendCallingNotifyMsg(OrderDishDO order);

        void sendCallingNotifyMsg(GoodsDishDO goodsDishDO);

        void handleScanCode(String s);

        void assignCupboardBox(OrderDishDO curOrder, List<GoodsDishDO> markedGoods);
    }

    interface View extends BaseView {

        /**
         * hasNext comes from the page result, and pageNo is the page really loaded, which can be
         * lower than the one asked for.
         */
        void getWaitOrderListSuccess(List<OrderDishDO> orderDishDOList, boolean hasNext, int pageNo);

        void getWaitGoodsSuc(List<GoodsDishDO> goodsDishList, List<GoodsDishDO>
                goodsDishListSearched, boolean isTimeoutClick, String searchKey);

        /**
         * 刷单操作结束 成功或失败
         *
         * @param result 0 没搜到
         *               2 成功标记或上桌
         *               1 已经标记或上桌
         *               -1 非法二维码
         *               -2 二维码为乱码
         */
        void scanFinished(GoodsDishDO goodsDishDO, int result, String info);

        /**
         * Called only after the box names have been stored on the goods and the reprint has been
         * asked for.
         */
        void assignCupboardBoxSuccess(OrderDishDO curOrder);
    }
}
