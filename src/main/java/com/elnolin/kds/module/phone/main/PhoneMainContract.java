/*
 * Declares the view and presenter roles: the presenter fetches goods counts, and the view shows
 * each count on a tab by index.
 */
package com.elnolin.kds.module.phone.main;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public class PhoneMainContract {
    interface View extends BaseView {
        void resetCountAtIndex(int count, int pagerIndex);
    }

    interface Presenter extends BasePresenter {
        void getGoodsCount();
    }
}
