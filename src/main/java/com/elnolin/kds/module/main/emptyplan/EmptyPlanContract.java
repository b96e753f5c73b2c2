/*
 * Pairs the empty-plan screen with its presenter: the presenter runs the permission check and
 * reports the Boolean result through checkSuc.
 */
package com.elnolin.kds.module.main.emptyplan;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;

public interface EmptyPlanContract {
    interface View extends  BaseView {
        void checkSuc(Boolean result);

    }

    interface Presenter extends  BasePresenter {
        void checkPermission();

    }
}
