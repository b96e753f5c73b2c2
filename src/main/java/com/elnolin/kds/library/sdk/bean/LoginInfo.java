package com.elnolin.kds.library.sdk.bean;

import android.support.annotation.Keep;

/**
 * The login parameters sent as the param_str JSON.
 */
@Keep
public class LoginInfo {

    private int loginType;
    private String mobile;
    private String password;
    private String countryCode;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
