/*
 * Pairs the swipe root presenter's permission check with the view callback that receives its
 * Boolean result.
 */
package com.elnolin.kds.module.swipe.ui;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;

public interface SwipeRootContract {
    interface Presenter extends BasePresenter {
        /**
         * 补菜页，权限验证
         */
        void checkPermission();
    }

    interface View extends BaseView {
        /**
         * 返回补菜页权限验证判断的结果
         */
        void checkResult(Boolean hasOperation);
    }

}
