/*
 * Couples the plan edit screen with its presenter. The presenter loads a plan by id and type,
 * loads menu status by seat, saves a plan given as a JSON string, and deletes by id; each has a
 * matching view callback.
 */
package com.elnolin.kds.module.main.setting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.List;

public interface AddGoodsContract {
    interface View extends BaseView{
        void finishSearchPort(KdsPlanVo kdsPlanVo);
        void setKindMenuStatus(List<KdsKindMenuVo> kindMenuVoList);
        void finishSave();
        void deleteSuc();
    }

    interface Presenter extends BasePresenter{
        void searchPort(long planId,int type);
        void bySeatSearchMenuStatus(String seatId,int type);
        void savePlanInfo(String kdsPlanVo);
        void deletePlan(long planId);
    }
}
