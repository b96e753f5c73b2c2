/*
 * Defines both sides of the WeChat login screen: the presenter takes the auth code, and the view
 * receives one of three outcomes: success, failure or a phone-binding prompt.
 */
package com.elnolin.kds.wxapi;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ShopEntity;

import java.util.List;

public interface WXEntryContract {

    interface Presenter extends BasePresenter {

        void WXLogin(String code);
    }

    interface View extends BaseView {

        /**
         * enabledShops and loseShops may be null, as the presenter passes for status 2.
         */
        void loginSuccess(int status, List<ShopEntity> enabledShops, List<ShopEntity> loseShops, String token);

        void loginFail();

        void bindPhone(String thirdPartyId, String thirdPartyType, String agreement);
    }
}
