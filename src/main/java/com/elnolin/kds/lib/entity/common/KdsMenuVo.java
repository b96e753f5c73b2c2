/*
 * Mutable dish entry for plan selection, linked to its dish kind by kindMenuId; both status fields
 * are primitives, so they default to 0 and false when never set.
 */
package com.elnolin.kds.lib.entity.common;

import java.io.Serializable;

/**
 * A dish offered for a production plan; selectStatus tells whether the plan holds it, print whether
 * its tickets are printed.
 */
public class KdsMenuVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String menuId;
    private String kindMenuId;
    private String name;
    private String code;
    private String spell;
    /**
     * Kept as text, unlike the int sortCode of KdsAreaSeatVo; ordered as strings, "10" comes
     * before "9", so order by number where numeric order matters.
     */
    private String sortCode;
    private int selectStatus;
    private boolean print;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * Boolean getter named getPrint rather than isPrint; JavaBeans introspection accepts the get
     * form for any type, so the property reads as print.
     */
    public boolean getPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }
}
