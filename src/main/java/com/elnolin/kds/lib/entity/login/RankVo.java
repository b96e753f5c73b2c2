/*
 * Holds one role's group of users as built by KdsPlanEntity.getRankVos. It carries the role id and
 * name, the user list, the total and chosen counts, and a select status that is 2 when any user is
 * chosen and 1 otherwise. All values are plain fields set from outside, so count and chosenCount
 * do not follow later changes to entityList.
 */
package com.elnolin.kds.lib.entity.login;

import java.util.List;

public class RankVo {

    private String roleId;
    private String roleName;
    private int selectStatus;
    private int chosenCount;
    private int count;

    private List<ShopUserEntity> entityList;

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

    public List<ShopUserEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<ShopUserEntity> entityList) {
        this.entityList = entityList;
    }

    public int getChosenCount() {
        return chosenCount;
    }

    public void setChosenCount(int chosenCount) {
        this.chosenCount = chosenCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
