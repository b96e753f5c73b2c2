/*
 * Bean for a default dish-sorting rule with a kind-menu id, a name and an int include flag; it
 * inherits BaseDO's always-true checks and empty save.
 */
package com.elnolin.kds.library.sdk.bean;

/**
 * 描述: 默认排菜规则
 */

public class DishSortDO extends BaseDO {
    private String kindMenuId;
    private String name;
    private int isInclude;

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsInclude() {
        return isInclude;
    }

    public void setIsInclude(int isInclude) {
        this.isInclude = isInclude;
    }
}
