/*
 * Pairs the login view and presenter. The presenter logs in with phone, password and country code
 * and loads the country list. The view supplies those inputs and receives back the shop lists and
 * country codes.
 */
package com.elnolin.kds.module.login.view;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

public interface LoginContract {

    interface View extends BaseView {

        String getPhone();

        String getPassword();

        /**
         * Receives a code plus the open and unopened shop lists.
         */
        void loginSuccess(Integer code, List<ShopEntity> shopList, List<ShopEntity> unOpenShopList);

        String getCountryCode();

        void onListCountryCodeSuccess(List<CountryCodeEntity> list);
    }

    interface Presenter extends BasePresenter {
        void login(String phone, String password, String countryCode);

        void getShop(int code, LoginResultEntity entity);

        void requestListCountry();
    }

}
