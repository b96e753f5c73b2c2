/*
 * Account state contract: current AccountInfo, a login check, clearing and initialization.
 */
package com.elnolin.kds.library.sdk.account;

public interface IAccountService {
    AccountInfo getAccountInfo();

    void setAccountInfo(AccountInfo accountInfo);

    boolean isLogin();

    void clear();

    void init();
}
