/*
 * Declares the phone login screen's view callbacks and presenter requests: login with country
 * code, phone and verification code, the country-code list, and two login variants that take a
 * code string. getThreeLoginCode takes a type that getThreeCodeSuc returns together with the code.
 */
package com.elnolin.kds.module.phone.login.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

public interface PhoneLoginContract {

    interface View extends BaseView {
        void getCountryCodeSuc(List<CountryCodeEntity> entities);

        void getThreeCodeSuc(int type, String code);

        void bindPhone(String phone, String code, String openId);

        /**
         * Here status is an Integer, unlike the int used in BindingMemberContract, so implementers
         * must handle a possible null.
         */
        void loginSuccess(Integer status, List<ShopEntity> shops, List<ShopEntity> disableShops, String token);
    }

    interface Presenter extends BasePresenter {
        void getThreeLoginCode(int type);

        void getCountryCode();

        void login(String countryCode, String phone, String code);

        void wxLogin(String needLoginCode);

        void zfbLogin(String needLoginCode);
    }
}
