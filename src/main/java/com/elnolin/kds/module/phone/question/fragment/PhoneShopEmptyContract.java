/*
 * Empty MVP contract for the no-shop page; its View and Presenter add nothing to the base types.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

/**
 * The empty-shop page makes no presenter calls.
 */
public interface PhoneShopEmptyContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
