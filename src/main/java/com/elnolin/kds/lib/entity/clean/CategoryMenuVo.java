/*
 * Serializable bean grouping a category's id and name with its dishes.
 */
package com.elnolin.kds.lib.entity.clean;

import java.io.Serializable;
import java.util.List;

/**
 * A dish category with its dishes, for the clean goods screens.
 */
public class CategoryMenuVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String kindMenuId;
    private String kindMenuName;
    /**
     * Stored by reference and null until set; nothing here checks that each dish's kindMenuId
     * matches this category's id.
     */
    private List<MenuVo> menuList;

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public String getKindMenuName() {
        return kindMenuName;
    }

    public void setKindMenuName(String kindMenuName) {
        this.kindMenuName = kindMenuName;
    }

    public List<MenuVo> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuVo> menuList) {
        this.menuList = menuList;
    }
}
