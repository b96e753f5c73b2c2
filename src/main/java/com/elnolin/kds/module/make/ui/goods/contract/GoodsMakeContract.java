/*
 * Defines the view and presenter interfaces for the goods make screens. Each presenter fetches one
 * page of dishes and pushes it to its view through refreshOrderList, passing the page start back
 * as currentPage. The two wait-make presenters also keep a stored flag that decides when
 * playMessage is invoked on the view.
 */
package com.elnolin.kds.module.make.ui.goods.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;

import java.util.List;

public interface GoodsMakeContract {
    interface View extends BaseView {
        void refreshOrderList(List<GoodsDish> data, boolean hasNextPage, int currentPage);

        void playMessage();
    }

    interface MergeView extends BaseView {

        void refreshOrderList(List<GoodsDish> data, boolean hasNextPage, int currentPage);

        void playMessage();
    }

    interface GoodsPrepareView extends BaseView {
        void refreshOrderList(List<GoodsDish> data, boolean hasNextPage, int currentPage);
    }

    interface GoodsPresenter extends BasePresenter {
        void requestPreparedDishList(int start, int limit);
    }

    interface WaitMakeGoodsPresenter extends BasePresenter {
        void requestWaitMakeupDishList(int start, int limit);

        void doInitDataChangeNotice();

        /**
         * wemList is a raw List, and the implementations shown only check whether it is empty.
         */
        void doPlayDataChangeNotice(List wemList);
    }

    interface WaitMakeMergeGoodsPresenter extends BasePresenter {
        void requestWaitMakeupDishList(int start, int limit);

        void doInitDataChangeNotice();

        void doPlayDataChangeNotice(List wemList);
    }

}
