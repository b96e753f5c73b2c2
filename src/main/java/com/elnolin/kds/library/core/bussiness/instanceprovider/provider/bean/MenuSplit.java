/*
 * Holds the menu fields of one split instance row: name, spelling, code, menu id and kind id. The
 * constructor copies them straight from the row. obtainCustomedMenu copies the same fields but
 * forces the kind id to "0", the id MenuKindSplit treats as the customed kind, and also records
 * the row id and sets the customed flag.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.sdk.bean.BaseDO;

public class MenuSplit extends BaseDO {
    private String name;
    private String nameSpell;
    private String menuCode;
    private String kindMenuId;
    private String menuId;
    /**
     * Set only through setCustomed, which obtainCustomedMenu calls; isCustomed and isCustomedMenu
     * both return it.
     */
    private boolean isCustomed;
    /**
     * Id of the split user row a customed menu was built from; stays 0 when it is never set.
     */
    private long customedId;

    /**
     * A null split user leaves every field at its default.
     */
    public MenuSplit(KdsInstanceSplitUser splitUser) {
        if (splitUser != null) {
            setNameSpell(splitUser.getMenuSpell());
            setName(splitUser.getInstanceName());
            setMenuCode(splitUser.getMenuCode());
            setMenuId(splitUser.getMenuId());
            setKindMenuId(splitUser.getKindMenuId());
        }
    }

    public MenuSplit() {

    }

    /**
     * Example: a row with kind id "12" yields a MenuSplit whose kind id is "0", matching the id of
     * MenuKindSplit.obtainCustomedMenuKind; with a null row the result is an empty, non-customed
     * MenuSplit.
     */
    public static MenuSplit obtainCustomedMenu(KdsInstanceSplitUser splitUser) {
        MenuSplit menuSplit = new MenuSplit();

        if (splitUser != null) {
            menuSplit.setNameSpell(splitUser.getMenuSpell());
            menuSplit.setName(splitUser.getInstanceName());
            menuSplit.setMenuCode(splitUser.getMenuCode());
            menuSplit.setMenuId(splitUser.getMenuId());
            menuSplit.setKindMenuId("0");
            menuSplit.setCustomedId(splitUser.getId());
            menuSplit.setCustomed(true);
        }
        return menuSplit;
    }

    public boolean isCustomed() {
        return isCustomed;
    }

    public void setCustomed(boolean customed) {
        isCustomed = customed;
    }

    public long getCustomedId() {
        return customedId;
    }

    public void setCustomedId(long customedId) {
        this.customedId = customedId;
    }

    public String getMenuCode() {
        return menuCode;
    }


    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getNameSpell() {
        return nameSpell;
    }

    public void setNameSpell(String nameSpell) {
        this.nameSpell = nameSpell;
    }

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

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public boolean isCustomedMenu() {
        return isCustomed;
    }

}
