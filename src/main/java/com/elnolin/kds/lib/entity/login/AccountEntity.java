/*
 * Mutable serializable bean for the logged-in account, holding member, shop and employee
 * identifiers, a token, a picture path, a status code and a login flag. toString writes every
 * field as JSON through the shared Gson instance. setAccountInfo overwrites this object field by
 * field from another account, so one instance can be refreshed in place while other holders keep
 * their reference to it. Getters and setters do no checks: every string may be null, and status
 * and loginUser read 0 and false until they are set.
 */
package com.elnolin.kds.lib.entity.login;

import com.solvavex.frame.lib.util.GsonUtils;
import java.io.Serializable;

/**
 * The logged-in account: member, shop and employee. Kept in preferences as the JSON of toString().
 */
public class AccountEntity implements Serializable {

    /**
     * The id is fixed, so Java serialisation does not derive one from the class shape; changing it
     * makes instances serialised earlier fail to read back.
     */
    private static final long serialVersionUID = 1L;

    private String entityId;
    private String shopName;
    private String shopCode;
    private String userId;
    private String userName;
    private String name;
    private String roleName;
    private String memberId;
    private String memberUserId;
    private String mobile;
    private String countryCode;
    private String token;
    private String picFullPath;
    /**
     * A primitive int, so an account that never had a status set reads 0 rather than null.
     */
    private int status;
    private boolean loginUser;

    /**
     * Copies every field of the given account into this one.
     */
    public void setAccountInfo(AccountEntity other) {
        // Copies every reference and primitive one by one, nulls included, so a field that is null
        // in other is also cleared here. A null other throws NullPointerException on this first
        // read. A field added to the class must also be copied here, or it keeps its previous
        // value after the copy.
        entityId = other.entityId;
        shopName = other.shopName;
        shopCode = other.shopCode;
        userId = other.userId;
        userName = other.userName;
        name = other.name;
        roleName = other.roleName;
        memberId = other.memberId;
        memberUserId = other.memberUserId;
        mobile = other.mobile;
        countryCode = other.countryCode;
        token = other.token;
        picFullPath = other.picFullPath;
        status = other.status;
        loginUser = other.loginUser;
    }

    @Override
    public String toString() {
        // Serialises every field, token included, with the Gson instance from GsonUtils, so the
        // text is JSON rather than a readable summary. Details such as whether null fields appear
        // depend on how that instance is configured.
        return GsonUtils.gson().toJson(this);
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPicFullPath() {
        return picFullPath;
    }

    public void setPicFullPath(String picFullPath) {
        this.picFullPath = picFullPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLoginUser() {
        return loginUser;
    }

    public void setLoginUser(boolean loginUser) {
        this.loginUser = loginUser;
    }
}
