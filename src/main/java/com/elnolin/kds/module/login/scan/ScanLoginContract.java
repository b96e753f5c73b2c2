/*
 * Pairs the scan login presenter and view. The presenter takes a token to log in or fetch shops,
 * and the view gets the outcome as navigation callbacks, which ScanLoginActivity implements.
 */
package com.elnolin.kds.module.login.scan;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

public interface ScanLoginContract {

    interface Presenter extends BasePresenter {

        void login(String token);

        void getShops(String token);
    }

    interface View extends BaseView {

        void doLoginSuccess();

        void needShop();

        void selectWorkShop(List<ShopEntity> normal, List<ShopEntity> lose);

        void loginSuccess(int type, List<ShopEntity> normal, List<ShopEntity> lose);
    }
}
