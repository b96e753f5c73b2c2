/*
 * A view of one dish category while a plan is being edited. It holds the category's fields, its
 * list of dishes, a total dish count, a chosen count and the category's own selection flag. All of
 * these are set by whoever builds the view; nothing here works one out from another.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A dish category with its dishes as offered for a production plan; selectStatus tells whether the plan
 * holds it, chosenCount how many of its dishes it holds.
 */
public class KdsKindMenuVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String kindMenuId;
    private String name;
    private String code;
    /**
     * A String, as in KdsKindMenuPo, so ordering by it compares text.
     */
    private String sortCode;
    /**
     * Stored separately from menuList, so it stays at whatever value was set even if the list
     * changes later.
     */
    private int count;
    /**
     * For example, 3 when three of the category's 8 dishes are in the plan; nothing here keeps it
     * in step with the selectStatus values in menuList.
     */
    private int chosenCount;
    private List<KdsMenuVo> menuList;
    /**
     * A primitive int, so an unset flag reads 0.
     */
    private int selectStatus;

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

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChosenCount() {
        return chosenCount;
    }

    public void setChosenCount(int chosenCount) {
        this.chosenCount = chosenCount;
    }

    public List<KdsMenuVo> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<KdsMenuVo> menuList) {
        this.menuList = menuList;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
