/*
 * Pairs a MenuBalanceVo with a mutable check flag. The vo is held by reference, so edits through
 * getMenuBalanceVo change the shared object; the no-arg form starts unchecked with a null vo.
 */
package com.elnolin.kds.lib.entity.clean;

/**
 * A sold-out dish with its check mark in the batch clean goods list.
 */
public class BatchMenuBlanceVoWarpper {

    private MenuBalanceVo menuBalanceVo;
    private boolean check;

    public BatchMenuBlanceVoWarpper() {
    }

    public BatchMenuBlanceVoWarpper(MenuBalanceVo menuBalanceVo, boolean check) {
        this.menuBalanceVo = menuBalanceVo;
        this.check = check;
    }

    public MenuBalanceVo getMenuBalanceVo() {
        return menuBalanceVo;
    }

    public void setMenuBalanceVo(MenuBalanceVo menuBalanceVo) {
        this.menuBalanceVo = menuBalanceVo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
