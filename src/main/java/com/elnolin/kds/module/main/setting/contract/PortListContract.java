/*
 * Pairs a presenter that requests the plan list for a given type with a view that receives the
 * KdsPlanVo list.
 */
package com.elnolin.kds.module.main.setting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.List;

public interface PortListContract {
    interface View extends BaseView{
        void receivePorts(List<KdsPlanVo> kdsPlanVoList);
    }

    interface Presenter extends BasePresenter{
        void portList(int type);
    }
}
