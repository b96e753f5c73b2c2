package com.elnolin.kds.module.make.ui;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;

/**
 * The screen and its presenter talk through these two interfaces: the presenter runs the settings
 * permission check and returns its result through checkSuc.
 */
public interface MakeRootContract {
    interface View extends BaseView {
        void checkSuc(Boolean result);
    }

    interface Presenter extends BasePresenter {
        void requestPreparedDishList(int shopId, int deptId);
        void checkPermission();

    }
}
