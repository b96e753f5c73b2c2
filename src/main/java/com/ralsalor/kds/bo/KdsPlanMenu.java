/*
 * Links one dish, by menuId, to a production plan, by kdsPlanId, within one entity. It carries the
 * validity and version fields from KdsBaseBo, so a link can be marked deleted without removing the
 * row.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;

/**
 * A dish assigned to a production plan.
 */
public class KdsPlanMenu extends KdsBaseBo {

    private long id;
    private String entityId;
    /**
     * The plan's numeric id; because it is primitive, an unset link reads 0.
     */
    private long kdsPlanId;
    private int type;
    /**
     * The dish's string key, the same type as KdsMenuPo.id.
     */
    private String menuId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
