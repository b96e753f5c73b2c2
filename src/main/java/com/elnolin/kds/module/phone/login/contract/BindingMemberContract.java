/*
 * Pairs the binding screen's view callbacks with its presenter requests. getCountryCode is
 * answered by getCountrySuc, getCode by sendSuc, and bindMember by either loginSuccess or
 * loginFail.
 */
package com.elnolin.kds.module.phone.login.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

public interface BindingMemberContract {

    interface View extends BaseView {
        void getCountrySuc(List<CountryCodeEntity> countryCodeEntities);

        /**
         * When the presenter reports an account status of 2, both lists are null and the token is
         * an empty string. Callers must check for null before using the lists.
         */
        void loginSuccess(int status, List<ShopEntity> shops, List<ShopEntity> disableShops, String token);

        void loginFail();

        void sendSuc();
    }

    interface Presenter extends BasePresenter {
        void getCountryCode();

        void getCode(String countryCode, String phone);

        void bindMember(int type, String phone, String code, String pwd, String countryCode);
    }
}
