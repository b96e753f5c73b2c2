/*
 * Login and account contract, exposed as an ARouter IProvider. It covers a login flag, turning a
 * LoginResultEntity or a LoginEntity into an AccountEntity, the stored account, the last login
 * phone and a token. StartAndHurryInstancePrintTemplate calls isLogin before it calls
 * getAccountInfo.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;

public interface IAccountService extends IProvider {
    boolean isLogin();

    void setIsLogin(boolean login);

    AccountEntity transform(LoginResultEntity resultEntity);

    AccountEntity transform(LoginEntity resultEntity);

    AccountEntity getAccountInfo();

    void setAccountInfo(AccountEntity accountEntity);

    void setLastLoginPhone(String phone);

    String getLastLoginPhone();

    String getToken();
}
