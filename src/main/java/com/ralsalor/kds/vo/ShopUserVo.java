/*
 * A view of one shop employee with their role id and name, plus a flag saying whether the plan in
 * question includes them. Its fields match the person fields stored in KdsPlanUser.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;

/**
 * An employee of the shop with role; selectStatus tells whether a plan holds them.
 */
public class ShopUserVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private String roleId;
    private String roleName;
    /**
     * A primitive int, so it reads 0 until it is set; it belongs to the view and is not stored on
     * KdsPlanUser.
     */
    private int selectStatus;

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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
