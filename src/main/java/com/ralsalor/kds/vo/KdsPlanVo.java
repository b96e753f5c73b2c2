/*
 * A serializable view of a KDS plan. It carries the plan's own fields plus display data: online
 * and work state, type name, counts, and the menu, area, user and user-group lists.
 * copyFromKdsPlan and copyToKdsPlan move the same seven fields between this object and a KdsPlan.
 * Everything else must be filled separately by the caller.
 */
package com.ralsalor.kds.vo;

import com.ralsalor.kds.bo.KdsPlan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KdsPlanVo implements Serializable  {

    private static final long serialVersionUID = 1L;


    private long kdsPlanId;

    private String entityId;

    private String userId;

    private int type;//KDS的类型

    private String name;//KDS的名字

    private int menuCount;//菜品总个数

    private int areaCount;//区域总个数

    /**
     * A Boolean rather than a boolean, so it stays null, meaning unknown, until set.
     */
    private Boolean online;//KDS是否在线

    private int workStatus;

    private String typeName;

    private int preconditionKdsType; //前置KDS类型

    private int isAllArea; //是否全部区域

    /**
     * The menu, area, user and group lists start empty, so their getters are non-null unless a
     * setter stores null. The setters keep the given reference.
     */
    private List<KdsKindMenuVo> kindMenuList = new ArrayList<>();

    private List<KdsAreaSeatVo> areaSeatList = new ArrayList<>();

    /**
     * Unlike the other lists, this one has no initializer and is null until set.
     */
    private List<Integer> orderKindList;

    private List<ShopUserVo> shopUserVoList = new ArrayList<>();

    private List<ShopUserGroupVo> shopUserGroupVoList = new ArrayList<>();


    public int getIsAllArea() {
        return isAllArea;
    }

    public void setIsAllArea(int isAllArea) {
        this.isAllArea = isAllArea;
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

    public long getKdsPlanId() {
        return kdsPlanId;
    }

    public void setKdsPlanId(long kdsPlanId) {
        this.kdsPlanId = kdsPlanId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public int getAreaCount() {
        return areaCount;
    }

    public void setAreaCount(int areaCount) {
        this.areaCount = areaCount;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    /**
     * Copies only the plan id, entity id, type, name, all-area flag, menu count and precondition
     * type. userId, online, workStatus, typeName, areaCount and every list keep their current
     * values. A null kdsPlan throws.
     */
    public void copyFromKdsPlan(KdsPlan kdsPlan){

        this.setKdsPlanId(kdsPlan.getKdsPlanId());
        this.setEntityId(kdsPlan.getEntityId());
        this.setType(kdsPlan.getType());
        this.setName(kdsPlan.getName());
        this.setIsAllArea(kdsPlan.getIsAllArea());
        this.setMenuCount(kdsPlan.getMenuCount());
        this.setPreconditionKdsType(kdsPlan.getPreconditionKdsType());

    }

    /**
     * Writes back the same seven fields that copyFromKdsPlan reads. Other KdsPlan fields are left
     * as they are.
     */
    public void copyToKdsPlan(KdsPlan kdsPlan){

        kdsPlan.setKdsPlanId(this.getKdsPlanId());
        kdsPlan.setEntityId(this.getEntityId());
        kdsPlan.setType(this.getType());
        kdsPlan.setName(this.getName());
        kdsPlan.setIsAllArea(this.isAllArea);
        kdsPlan.setMenuCount(this.getMenuCount());
        kdsPlan.setPreconditionKdsType(this.getPreconditionKdsType());
    }

    public List<Integer> getOrderKindList() {
        return orderKindList;
    }

    public void setOrderKindList(List<Integer> orderKindList) {
        this.orderKindList = orderKindList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getPreconditionKdsType() {
        return preconditionKdsType;
    }

    public void setPreconditionKdsType(int preconditionKdsType) {
        this.preconditionKdsType = preconditionKdsType;
    }

    public List<ShopUserVo> getShopUserVoList() {
        return shopUserVoList;
    }

    public void setShopUserVoList(List<ShopUserVo> shopUserVoList) {
        this.shopUserVoList = shopUserVoList;
    }

    public List<ShopUserGroupVo> getShopUserGroupVoList() {
        return shopUserGroupVoList;
    }

    public void setShopUserGroupVoList(List<ShopUserGroupVo> shopUserGroupVoList) {
        this.shopUserGroupVoList = shopUserGroupVoList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
