/*
 * Declares the view and presenter interfaces for the three order lists: waiting, hung and
 * prepared. Each presenter fetches one page and hands it to its view through refreshOrderList,
 * together with a next-page flag and the page number it was asked for. The waiting pair also
 * drives a sound notice.
 */
package com.elnolin.kds.module.make.ui.order.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.bean.OrderDish;

import java.util.List;

public interface OrderMakeContract {

    /**
     * 接单
     */
    interface OrderPrepareView extends BaseView {

        /**
         * 刷新接单列表
         *
         * @param orderDishList
         * @param page
         */
        void refreshOrderList(List<OrderDish> orderDishList, boolean hasNextPage, int page);

        /**
         * Called by WaitMakeOrderPresenter.doPlayDataChangeNotice only when the stored notice flag
         * is set and the list is non-empty, so it fires once each time the list goes from empty to
         * filled.
         */
        void playMessage();
    }

    /**
     * Implemented by WaitMakeOrderPresenter, where doInitDataChangeNotice sets the notice flag and
     * doPlayDataChangeNotice consumes it. Without the init call, a list that is non-empty from the
     * first check never plays the notice.
     */
    interface WaitMakeOrderPresenter extends BasePresenter {
        /**
         * 获取接单列表
         *
         * @param page
         * @param size
         */
        void requestWaitMakeupOrderList(int page, int size);

        /**
         * 初始化数据
         */
        void doInitDataChangeNotice();

        /**
         * 播放提示
         *
         * @param orderDishList
         */
        void doPlayDataChangeNotice(List orderDishList);
    }

    /**
     * 暂挂
     */
    interface OrderHungView extends BaseView {
        void refreshOrderList(List<OrderDish> orderDishList, boolean hasNextPage, int page);
    }

    /**
     * 出餐
     */
    interface OrderPreparedView extends BaseView {
        void refreshOrderList(List<OrderDish> orderDishList, boolean hasNextPage, int page);
    }

    interface HungOrderPresenter extends BasePresenter {
        /**
         * 获取暂挂餐
         *
         * @param page
         * @param size
         */
        void requestHungDishList(int page, int size);

    }

    interface MakedOrderPresenter extends BasePresenter {
        /**
         * 获取接单列表
         *
         * @param page
         * @param size
         */
        void requestWaitMakeupOrderList(int page, int size);


        /**
         * 获取暂挂餐
         *
         * @param page
         * @param size
         */
        void requestHungDishList(int page, int size);

        /**
         * 获取出餐餐
         *
         * @param page
         * @param size
         */
        void requestPreparedDishList(int page, int size);
    }

}
