/*
 * Serializable bean for one shop of a member: the member's user id there, the shop name and
 * picture, the role name, and two int codes. Setters store values without checks. status and
 * workStatus read 0 until they are set, and this class gives their values no meaning.
 */
package com.elnolin.kds.lib.entity.login;

import java.io.Serializable;

/**
 * A shop the member works in, with the member's role there.
 */
public class ShopEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberUserId;
    private String shopName;
    private String shopPicture;
    private String roleName;
    private int status;
    private int workStatus;

    public String getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }
}
