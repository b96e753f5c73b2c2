/*
 * Serializable bean for one dish: its id, its category's id, its name, and menuSimpleSpell and
 * menuCode, all kept as given.
 */
package com.elnolin.kds.lib.entity.clean;

import java.io.Serializable;

/**
 * A dish of the sold-out (clean goods) lists.
 */
public class MenuVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String menuId;
    /**
     * Links the dish to a category only by an equal value; nothing here checks that the category
     * exists.
     */
    private String kindMenuId;
    private String menuName;
    private String menuSimpleSpell;
    private String menuCode;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuSimpleSpell() {
        return menuSimpleSpell;
    }

    public void setMenuSimpleSpell(String menuSimpleSpell) {
        this.menuSimpleSpell = menuSimpleSpell;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
