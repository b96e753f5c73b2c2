/*
 * Each presenter request has one success callback: getCode leads to sendSuc, getCountryCode to
 * getCountrySuc, and resetPassword to findSuc. No failure callback is declared.
 */
package com.elnolin.kds.module.phone.login.contract;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;

import java.util.List;

public interface ForgetPasswordContract {

    interface View extends BaseView {
        void sendSuc();

        void getCountrySuc(List<CountryCodeEntity> countryCodeEntities);

        void findSuc();
    }

    interface Presenter extends BasePresenter{
        void getCode(String countryCode, String phone);

        void getCountryCode();

        /**
         * The parameter order here (code, phone, psw, countryCode) differs from getCode, which
         * takes countryCode before phone.
         */
        void resetPassword(String code, String phone, String psw, String countryCode);
    }
}
