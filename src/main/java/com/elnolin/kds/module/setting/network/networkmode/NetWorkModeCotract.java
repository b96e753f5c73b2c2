/*
 * Pairs a presenter that starts a network mode switch with a view told whether initialization
 * succeeded or failed.
 */
package com.elnolin.kds.module.setting.network.networkmode;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface NetWorkModeCotract {
    interface Presenter extends BasePresenter{
        void init(boolean isLocal);
    }

    interface View extends BaseView{
        // 初始化成功
        void initSuc();

        void onError(Exception e);
    }
}
