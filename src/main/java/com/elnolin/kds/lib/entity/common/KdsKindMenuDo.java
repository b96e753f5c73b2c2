/*
 * Serializable holder for one menu category offered for selection: its id, name, code, sort code,
 * selection state, the menus it contains and two counts.
 */
package com.elnolin.kds.lib.entity.common;

import java.io.Serializable;
import java.util.List;

public class KdsKindMenuDo implements Serializable {

    /**
     * Fixed so serialized instances stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 菜谱分类ID
     */
    private String kindMenuId;
    /**
     * 菜谱分类名称
     */
    private String name;
    /**
     * 菜谱分类编号
     */
    private String code;
    /**
     * Starts as "0" rather than null, so a category never given a sort code still has one.
     */
    private String sortCode = "0";
    /**
     * 选择状态
     */
    private int selectStatus;

    public KdsKindMenuDo() {
    }

    /**
     * 当前分类菜谱列表
     */
    private List<KdsMenuVo> menuList;
    /**
     * 当前分类下的菜谱数量
     */
    private int count;

    /**
     * 已选中的菜谱数量
     */
    private int chosenCount;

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

    /**
     * count and chosenCount are stored values, not derived from menuList; setting the list leaves
     * them unchanged, so callers must keep them in step.
     */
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
