/*
 * Contract for the mode-selection screen: the presenter loads the shop list and checks feature
 * status by shop id, and reports each outcome back through the view's four callbacks.
 */
package com.elnolin.kds.module.main.selectmode;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

public interface SelectModeContract {

    interface View extends BaseView {

        void onPhoneLoginSuccess(List<ShopEntity> okShops, List<ShopEntity> losesShops);

        void noNormalShops();

        void showNoOpenView();

        void checkHeadChefSuccess();
    }

    interface Presenter extends BasePresenter {

        void getShop();

        void checkShopStatus(String shopId);


        void checkHeadChefStatus(String shopId);
    }
}
