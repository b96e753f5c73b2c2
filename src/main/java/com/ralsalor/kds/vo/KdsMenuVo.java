/*
 * A view of one dish while a plan is being edited. It copies the dish's id, category id, name,
 * code and sort position and adds a selection flag.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;

/**
 * A dish as offered for a production plan; selectStatus tells whether the plan holds it.
 */
public class KdsMenuVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String menuId;
    /**
     * Ties the dish to the KdsKindMenuVo whose kindMenuId is the same.
     */
    private String kindMenuId;
    private String name;
    private String code;
    private Integer sortCode;
    /**
     * A primitive int, so it reads 0 until the builder sets it.
     */
    private int selectStatus;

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

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
