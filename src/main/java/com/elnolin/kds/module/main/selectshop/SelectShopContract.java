/*
 * Groups an empty view interface and an empty presenter interface that only extend the framework's
 * base MVP types.
 */
package com.elnolin.kds.module.main.selectshop;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface SelectShopContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {
    }
}
