/*
 * Declares the shop-selection presenter, with getShop, and its view, which receives shops as
 * separate normal and lose lists in getShopSuc or is told through noNormalShops.
 */
package com.elnolin.kds.module.phone.workshop;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

public interface PhoneSelectShopContract {
    interface Presenter extends BasePresenter {
        void getShop();
    }

    interface View extends BaseView {
        void getShopSuc(List<ShopEntity> normalShopList, List<ShopEntity> loseShopList);

        void noNormalShops();
    }
}
