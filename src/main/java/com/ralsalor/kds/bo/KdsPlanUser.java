/*
 * Links an employee to a production plan and stores the employee's id, name, role id and role name
 * on the row itself. These are the same person fields ShopUserVo carries, without its
 * selectStatus. Validity and version come from KdsBaseBo.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

/**
 * An employee bound to a production plan.
 */
public class KdsPlanUser extends KdsBaseBo {

    private long id;
    private String entityId;
    /**
     * The plan's numeric id; primitive, so it reads 0 until it is set.
     */
    private long kdsPlanId;
    private int type;
    private String userId;
    /**
     * The name is stored on this row as text; it is not worked out from userId when read.
     */
    private String userName;
    private String roleId;
    /**
     * Kept as text next to roleId, so the row can show the role without any further object.
     */
    private String roleName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
