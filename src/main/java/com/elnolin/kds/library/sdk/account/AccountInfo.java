/*
 * Plain bean of the logged-in account's identifiers and token, set field by field and read back
 * through getters; @Keep stops shrinking from renaming the fields, whose names the JSON form
 * depends on.
 */
package com.elnolin.kds.library.sdk.account;

import android.support.annotation.Keep;

/**
 * The logged-in account, stored as JSON by the account service.
 */
@Keep
public class AccountInfo {

    private String token;
    private String memberId;
    private String mobile;
    private String shopCode;
    private String memberUserId;
    /**
     * entityId and userId are what UserInfoInterceptor appends to form posts when they are not
     * null.
     */
    private String entityId;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null ones shown as null.
        return "AccountInfo{token='" + token + "', memberId='" + memberId + "', mobile='" + mobile
                + "', shopCode='" + shopCode + "', memberUserId='" + memberUserId + "', entityId='"
                + entityId + "', userId='" + userId + "'}";
    }
}
