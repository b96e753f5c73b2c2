/*
 * Serializable bean naming a dish by id and name, with its balance.
 */
package com.elnolin.kds.lib.entity.clean;

import java.io.Serializable;

/**
 * Remaining stock of a sold-out dish; a null balanceNum means sold out without a count.
 */
public class MenuBalanceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String menuId;
    private String menuName;
    /**
     * Boxed so that null stays apart from 0.0; unboxing a null into a double throws
     * NullPointerException, so readers must test for it first.
     */
    private Double balanceNum;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Double getBalanceNum() {
        return balanceNum;
    }

    public void setBalanceNum(Double balanceNum) {
        this.balanceNum = balanceNum;
    }
}
