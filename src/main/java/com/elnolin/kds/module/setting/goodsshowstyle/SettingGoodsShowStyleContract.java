/*
 * Pairs a presenter that loads plans for the given plan codes and saves config entries with a view
 * that receives the loaded plans with those codes, and the list of edited config results after a
 * save.
 */
package com.elnolin.kds.module.setting.goodsshowstyle;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

/**
 * 设置-商品显示方式
 */
public interface SettingGoodsShowStyleContract {
    interface View extends BaseView {
        void getKdsPlanSuccess(List<KdsPlanEntity> planList, String... planCodes);

        void saveConfigSuccess(List<ConfigEntity> editConfigResultList);
    }

    interface Presenter extends BasePresenter {
        void getKdsPlanList(String... planCodes);

        void saveConfigs(List<ConfigEntity> configEntityList);

    }

}
