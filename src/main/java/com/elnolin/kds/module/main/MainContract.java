/*
 * Declares the contract for the main screen: the presenter checks shop status and saves user
 * configuration lists, and the view receives the outcome as remaining days, tips or a jump to
 * another main page.
 */
package com.elnolin.kds.module.main;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface MainContract {
    interface Presenter extends BasePresenter {
        void checkShopStatus(String operationShopId,boolean isSaas);
        void saveUserConfigList(List<ConfigEntity> list);
    }

    interface View extends BaseView {
        void showLastDays(int lastDays);
        void showNotOpenTips();
        void showNotOpenHeadChefTips();
        void jump2MatchMain();
        void jump2SwipeMain();
    }

}
