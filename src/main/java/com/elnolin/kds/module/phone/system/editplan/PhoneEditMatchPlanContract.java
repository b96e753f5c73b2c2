/*
 * Declares the roles for editing a match plan: the presenter loads kind-menu status, saves a plan
 * or deletes one. The view receives finishKindMenuStatus, finishSave or deleteSuc in reply.
 */
package com.elnolin.kds.module.phone.system.editplan;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

/**
 * @desc ：手机版-编辑出餐计划
 */
public interface PhoneEditMatchPlanContract {
    interface View extends BaseView{

        void finishSave();

        void deleteSuc();

        void finishKindMenuStatus(List<KdsKindMenuDo> kindMenuDoList);

    }

    interface Presenter extends BasePresenter{

        /**
         * The view's finishKindMenuStatus callback is the matching reply that carries the
         * resulting list.
         */
        void getKindMenuStatus(KdsPlanEntity planEntity, int status);

        /**
         * 保存出餐计划
         *
         * @param shopId   门店Id
         * @param isUpdate 是否为更新
         */
        void savePlanInfo(String shopId, boolean isUpdate);

        /**
         * Takes the plan's numeric id; deleteSuc is the matching view callback.
         */
        void deletePlan(long planId);


    }
}
