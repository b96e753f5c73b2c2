/*
 * Pairs a MenuVo, held by reference, with a check flag that setCheck changes in place; the no-arg
 * form starts unchecked with no vo.
 */
package com.elnolin.kds.lib.entity.clean;

/**
 * A dish with its check mark in the batch clean goods list.
 */
public class BatchMenuVoWrapper {

    private MenuVo menuVo;
    private boolean check;

    public BatchMenuVoWrapper() {
    }

    public BatchMenuVoWrapper(MenuVo menuVo, boolean check) {
        this.menuVo = menuVo;
        this.check = check;
    }

    public MenuVo getMenuVo() {
        return menuVo;
    }

    public void setMenuVo(MenuVo menuVo) {
        this.menuVo = menuVo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
