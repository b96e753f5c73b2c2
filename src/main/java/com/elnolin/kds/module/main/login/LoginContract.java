/*
 * Groups the login interfaces: an account presenter that takes a phone and password, the view it
 * notifies on success, and a third presenter with checkLoginState and loopPostCheck.
 */
package com.elnolin.kds.module.main.login;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;

public class LoginContract {

    public interface AccountPresenter extends BasePresenter{
        void login(String phoneNumber, String password);
    }

    public interface AccountView extends BaseView{
        void onPhoneLoginSuccess();
    }

    public interface ScanPresenter extends BasePresenter{
        void checkLoginState();
        void loopPostCheck();
    }
}
