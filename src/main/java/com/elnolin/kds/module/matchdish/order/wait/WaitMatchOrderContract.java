/*
 * Declares contracts for waiting orders in two forms. One is a paged single-screen pair whose
 * presenter also handles scanned codes, and the other is a multi-screen pair keyed by a screen
 * code.
 */
package com.elnolin.kds.module.matchdish.order.wait;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO;

import java.util.List;

public interface WaitMatchOrderContract {

    interface View extends BaseView {

        void getWaitOrderListSuccess(List<OrderDishDO> orderList, boolean hasMore, int totalCount);

        /**
         * Reports the dish found for a scanned code, together with a type tag and a trace id.
         */
        void scanFinished(GoodsDishDO goodsDishDO, int typeTag, String traceId);
    }

    interface Presenter extends BasePresenter {

        void getWaitOrderList(int pageIndex, int pageSize);

        void getWaitStartOrderList(int pageIndex, int pageSize);

        void handleScanCode(String qrCode);
    }

    interface MultiScreenView extends BaseView {

        void getWaitOrderListSuccess(List<ScreenOrderDishDO> orderList, String screenCode);
    }

    interface MultiScreenPresenter extends BasePresenter {

        void getWaitOrderList(String screenCode);
    }
}
