/*
 * Declares the working-plan selection screen's two sides: the view reacts to a successful plan
 * save or to a permission answer, and the presenter starts both requests.
 */
package com.elnolin.kds.module.main.workplan;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.List;

public interface SelectWorkingContract {

    interface View extends BaseView {

        void confirm();

        void checkSuc(Boolean result);
    }

    interface Presenter extends BasePresenter {

        void checkPermission();

        void confirmWorking(List<KdsPlanVo> data);
    }
}
