/*
 * Pairs the presenter and view for editing a KdsPlanEntity. The view asks the presenter to load
 * kind-menu status for a plan, or to save or delete a plan. The presenter answers through the
 * matching finish, success or error callbacks.
 */
package com.elnolin.kds.module.setting.editstall;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface SettingEditStallContract {

    interface Presenter extends BasePresenter {
        void getKindMenuStatus(KdsPlanEntity plan, int type);

        void savePlanInfo(KdsPlanEntity plan, boolean isPrompt);

        void deletePlan(long planId);
    }

    interface View extends BaseView {
        void finishKindMenuStatus(List<KdsKindMenuDo> kindMenuList);

        void finishSearchPort(KdsPlanEntity port);

        void finishSave();

        void deleteSuc();

        void savePlanError(String message);
    }
}
