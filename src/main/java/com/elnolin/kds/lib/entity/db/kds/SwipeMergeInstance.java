/*
 * Holds five string fields with plain getters and setters and no logic of its own.
 */
package com.elnolin.kds.lib.entity.db.kds;

/**
 * The dish that heads a merged row of the dish-out screen: same dishes waiting on several orders.
 */
public class SwipeMergeInstance {

    /**
     * Every field starts null, and no setter checks or links the fields, so callers fill only what
     * they have.
     */
    private String menuId;
    private String kindMenuId;
    private String instanceName;
    private String menuCode;
    private String menuSpell;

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

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuSpell() {
        return menuSpell;
    }

    public void setMenuSpell(String menuSpell) {
        this.menuSpell = menuSpell;
    }
}
