/*
 * Pairs the sync-data screen's View and Presenter: the Presenter's init starts an offline service
 * for a server, role and device type, and the View is told the outcome as success, an error, a
 * password or shop-change tip, a forced login, or a jump to login when nothing is logged in.
 */
package com.elnolin.kds.module.login.offlinelogin.syncdata;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;

public interface SyncDataContract {

    /**
     * 显示View
     */
    interface View extends BaseView {

        /**
         * 初始化成功
         */
        void success();

        void onError(Exception e);

        /**
         * 收银刷卡密码错误
         *
         * @param role
         */
        void showPasswordErrorTip(int role);

        /**
         * 餐厅变更
         *
         * @param role
         */
        void showShopChange(int role);

        /**
         * 强制登出
         */
        void forceLogin();

       /*
        在非第一次初始化服务情况下
        客户端、收银机未登录
        则直接跳转到收银登录、客户端登录
         */
        void noLogin();

    }

    /**
     * 处理页面交互
     */
    interface Presenter extends BasePresenter {

        /**
         * In SyncDataPresenter, role 4 starts the network service, 1 the master, 3 restarts the
         * master and any other value the client; deviceType 1 starts, 3 forces initialization and
         * other values initialize.
         */
        void init(Server server, int role, int deviceType);
    }
}
