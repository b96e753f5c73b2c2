package com.elnolin.kds.library.sdk.setting.api.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A dish of a plan's kind menu, with its selection state.
 */
@Keep
public class KdsMenuVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String menuId;
    private String name;
    private int selectStatus;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
