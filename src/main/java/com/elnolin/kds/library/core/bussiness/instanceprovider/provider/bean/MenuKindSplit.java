/*
 * Holds a menu-kind id and name, where the id "0" marks the kind for customed menus;
 * obtainCustomedMenuKind builds that kind with an empty name and isCustomed tests for it.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.sdk.bean.BaseDO;

public class MenuKindSplit extends BaseDO {
    private String kindMenuId;
    private String name;

    /**
     * Copies only the kind id from the split user; name stays null, and a null user leaves both
     * fields null.
     */
    public MenuKindSplit(KdsInstanceSplitUser splitUser) {
        if (splitUser != null) {
            setKindMenuId(splitUser.getKindMenuId());
        }
    }

    public MenuKindSplit(String kindMenuId, String name) {
        this.kindMenuId = kindMenuId;
        this.name = name;
    }

    public static MenuKindSplit obtainCustomedMenuKind() {
        return new MenuKindSplit("0", "");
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

    public boolean isCustomed() {
        return "0".equals(kindMenuId);
    }
}
