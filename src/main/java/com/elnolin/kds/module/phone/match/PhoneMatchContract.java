/*
 * Pairs the match screen view, which shows a count on each tab, with a presenter that fetches
 * those counts and pushes them back by tab index.
 */
package com.elnolin.kds.module.phone.match;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface PhoneMatchContract {

    interface View extends BaseView {
        /**
         * @desc 重设商品数量
         */
        void resetCountAtIndex(int count, int index);
    }

    interface Presenter extends BasePresenter {
        /**
         *  @desc 获取商品数量
         */
        void getGoodsCount();
    }
}
