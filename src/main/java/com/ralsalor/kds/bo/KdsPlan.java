/*
 * Holds one production plan record for a shop as plain mutable state: a long plan id, shop and
 * user string ids, an int plan type, a name, an all-area flag, a designer menu count and a
 * precondition station type. Every accessor reads or writes one field directly, with no
 * validation, so callers may set the fields in any order.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

public class KdsPlan extends KdsBaseBo {

    /**
     * Fixed serialization version; if the base type makes this class serializable, keeping it at
     * 1L lets older streams still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 制作方案ID
     */
    private long kdsPlanId;
    /**
     * 商铺ID
     */
    private String entityId;
    /**
     * 方案类型
     */
    private int type;
    /**
     * 方案名称
     */
    private String name;
    /**
     * 是否全区域配置
     */
    private int isAllArea;
    /**
     * 负责人工号
     */
    private String userId;
    /**
     * 此方案负责的菜品数量(设计器使用)
     */
    private int menuCount;

    /**
     * 前置档口
     */
    private int preconditionKdsType;

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsAllArea() {
        return isAllArea;
    }

    /**
     * The all-area flag is an int rather than a boolean, so any value is stored as given.
     */
    public void setIsAllArea(int isAllArea) {
        this.isAllArea = isAllArea;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public int getPreconditionKdsType() {
        return preconditionKdsType;
    }

    public void setPreconditionKdsType(int preconditionKdsType) {
        this.preconditionKdsType = preconditionKdsType;
    }
}
