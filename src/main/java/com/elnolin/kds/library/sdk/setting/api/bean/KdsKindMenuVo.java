/*
 * Holds one menu kind with its menus and its count and selection fields, as a bean with getters
 * and setters only. It is Serializable so instances can pass through Java serialization, and @Keep
 * stops shrinking tools from stripping or renaming it.
 */
package com.elnolin.kds.library.sdk.setting.api.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class KdsKindMenuVo implements Serializable {

    /**
     * Pinned, so Java serialization does not compute a class-derived id that would change whenever
     * members change.
     */
    private static final long serialVersionUID = 1L;
    private String kindMenuId;
    private String name;
    private String code;
    /**
     * This is a String defaulting to "0" until set, unlike the int sort code in KdsAreaSeatVo.
     */
    private String sortCode = "0";
    private int count;
    private int chosenCount;
    /**
     * Null until set, unlike seatList in KdsAreaSeatVo. For serialization to succeed, every
     * KdsMenuVo in the list must itself be Serializable.
     */
    private List<KdsMenuVo> menuList;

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
