/*
 * Defines the two sides of the shop selection screen: the presenter fetches shops and starts work
 * for a staff member, and the view receives the outcome. A getShop call ends in either getShopSuc
 * or noNormalShops, and a startWorking call can end in doLoginSuccess or showNotOpenTips.
 */
package com.elnolin.kds.module.setting.workshop;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

/**
 * description: 设置-员工停岗界面
 */
public interface SettingWorkShopContract {

    /**
     * Callbacks the presenter invokes on the screen once its requests finish.
     */
    interface View extends BaseView {

        /**
         * 获取门店成功，有正常的门店
         *
         * @param normalShops 正常的门店
         * @param otherShops  其他门店
         */
        void getShopSuc(List<ShopEntity> normalShops, List<ShopEntity> otherShops);

        /**
         * 获取门店成功，但是没有正常的门店
         */
        void noNormalShops();

        /**
         * 显示尚未营业的提示
         */
        void showNotOpenTips();

        /**
         * 登录成功
         *
         * @param loginResult 登录结果
         */
        void doLoginSuccess(LoginResultEntity loginResult);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取员工上岗的门店列表
         */
        void getShop();

        /**
         * 开始上岗
         *
         * @param memberUserId 员工Id
         */
        void startWorking(String memberUserId);
    }
}
