/*
 * Mutable serializable request bean for a login: login type, mobile number with its country code,
 * password and member token. Nothing here checks which of these fields a given loginType needs.
 */
package com.elnolin.kds.lib.entity.login;

import java.io.Serializable;

/**
 * The request of a phone login.
 */
public class LoginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so it is 0 until setLoginType runs.
     */
    private int loginType;
    private String mobile;
    private String password;
    private String countryCode;
    private String memberToken;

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

    public String getMemberToken() {
        return memberToken;
    }

    public void setMemberToken(String memberToken) {
        this.memberToken = memberToken;
    }
}
