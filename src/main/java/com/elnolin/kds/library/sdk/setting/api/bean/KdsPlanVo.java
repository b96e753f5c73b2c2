package com.elnolin.kds.library.sdk.setting.api.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A work plan: its dish kinds/menus and its areas/seats; workStatus tells whether it is in use.
 */
@Keep
public class KdsPlanVo {

    private long kdsPlanId;
    private String name;
    private String entityId;
    private int type;
    private int isAllArea;
    private int workStatus;
    private int menuCount;
    private List<KdsKindMenuVo> kindMenuList;
    private List<KdsAreaSeatVo> areaSeatList;

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsAllArea() {
        return isAllArea;
    }

    public void setIsAllArea(int isAllArea) {
        this.isAllArea = isAllArea;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public List<KdsKindMenuVo> getKindMenuList() {
        return kindMenuList;
    }

    public void setKindMenuList(List<KdsKindMenuVo> kindMenuList) {
        this.kindMenuList = kindMenuList;
    }

    public List<KdsAreaSeatVo> getAreaSeatList() {
        return areaSeatList;
    }

    public void setAreaSeatList(List<KdsAreaSeatVo> areaSeatList) {
        this.areaSeatList = areaSeatList;
    }
}
