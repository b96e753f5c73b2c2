/*
 * Holds one plan as filled from outside and derives role groupings from its user list. getRankVos
 * groups shopUserVoList by role id into RankVo objects on its first call and caches the result.
 * Users' select status can then be changed inside those groups, and initShopUser writes the users
 * with status 2 back into shopUserVoList. transToKdsPlanVo copies the plan into a KdsPlanVo by a
 * Gson round trip.
 */
package com.elnolin.kds.lib.entity.login;

import com.ralsalor.kds.vo.KdsPlanVo;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KdsPlanEntity implements Serializable{
    private static final long serialVersionUID = 1L;
    private long kdsPlanId;
    private String entityId;
    private int type;
    private String name;
    private int isAllArea;
    private int menuCount;
    private int workStatus;
    private List<KdsAreaSeatVo> areaSeatList;
    private List<Integer> orderKindList;
    private List<KdsKindMenuDo> kindMenuList;
    private List<ShopUserEntity> shopUserVoList;

    private int preconditionKdsType;
    /**
     * Stays null until getRankVos builds it. This class has no setter for it, so here it is built
     * at most once per object.
     */
    private List<RankVo> rankVos;

    /**
     * Builds the groups lazily and caches them, so later edits to shopUserVoList are not
     * reflected. Groups are formed per role id. Groups whose role name contains the quoted text
     * are inserted at the front, so several such groups end up in reverse of their iteration
     * order. The remaining groups follow HashMap iteration order, not the order of the user list.
     * A null or empty user list yields an empty list, which is also cached.
     */
    public List<RankVo> getRankVos() {
        if (rankVos == null){
            rankVos = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(shopUserVoList)){
                Map<String,List<ShopUserEntity>> usersByRole = new HashMap<>();
                for (ShopUserEntity entity:shopUserVoList){
                    if (usersByRole.containsKey(entity.getRoleId())){
                        usersByRole.get(entity.getRoleId()).add(entity);
                    }else {
                        List<ShopUserEntity> list = new ArrayList<>();
                        list.add(entity);
                        usersByRole.put(entity.getRoleId(),list);
                    }
                }
                // Each group list holds at least one user, so reading the role id and name from
                // its first entry always finds a value.
                for(List<ShopUserEntity> list:usersByRole.values()){
                    RankVo rankVo = new RankVo();
                    rankVo.setRoleId(list.get(0).getRoleId());
                    rankVo.setEntityList(list);
                    int chosenCount = 0;
                    // select status 2 marks a chosen user
                    for (ShopUserEntity entity:list){
                        if (entity.getSelectStatus() == 2){
                            chosenCount++;
                        }
                    }
                    rankVo.setCount(list.size());
                    rankVo.setChosenCount(chosenCount);
                    // Example: a role with 3 users, one of them at status 2, gets count 3,
                    // chosenCount 1 and selectStatus 2. With no users chosen, its selectStatus is
                    // 1.
                    rankVo.setSelectStatus((chosenCount > 0)?2:1);
                    rankVo.setRoleName(list.get(0).getRoleName());
                    if (rankVo.getRoleName().contains("厨师")){
                        rankVos.add(0,rankVo);
                    }else {
                        rankVos.add(rankVo);
                    }
                }
            }
        }
        return rankVos;
    }

    public List<KdsAreaSeatVo> getAreaSeatList() {
        return areaSeatList;
    }

    public void setAreaSeatList(List<KdsAreaSeatVo> areaSeatList) {
        this.areaSeatList = areaSeatList;
    }

    public List<Integer> getOrderKindList() {
        return orderKindList;
    }

    public void setOrderKindList(List<Integer> orderKindList) {
        this.orderKindList = orderKindList;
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

    public int getIsAllArea() {
        return isAllArea;
    }

    public void setIsAllArea(int isAllArea) {
        this.isAllArea = isAllArea;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public List<KdsKindMenuDo> getKindMenuList() {
        return kindMenuList;
    }

    public void setKindMenuList(List<KdsKindMenuDo> kindMenuList) {
        this.kindMenuList = kindMenuList;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Serializes this object with Gson and reads it back as a KdsPlanVo, so only fields whose JSON
     * names match carry over. Each call yields a new object, and rankVos is serialized too once it
     * has been built.
     */
    public KdsPlanVo transToKdsPlanVo(){
        String json = GsonUtils.gson().toJson(this);
        return GsonUtils.gson().fromJson(json,KdsPlanVo.class);
    }

    public List<ShopUserEntity> getShopUserVoList() {
        return shopUserVoList;
    }

    public void setShopUserVoList(List<ShopUserEntity> shopUserVoList) {
        this.shopUserVoList = shopUserVoList;
    }

    /**
     * Rebuilds shopUserVoList in place from the cached groups, keeping only users with select
     * status 2, in group order. Clearing the list does not empty the groups, because getRankVos
     * gave each group its own new list. If getRankVos was never called, rankVos is null and the
     * user list ends up empty.
     */
    public void initShopUser(){
        if (this.shopUserVoList == null){
            this.shopUserVoList = new ArrayList<>();
        }else {
            this.shopUserVoList.clear();
        }

        if (EmptyUtils.isNotEmpty(rankVos)){
            for (RankVo rankVo:rankVos){
                for (ShopUserEntity entity:rankVo.getEntityList()){
                    if (entity.getSelectStatus() == 2){
                        this.shopUserVoList.add(entity);
                    }
                }
            }
        }
    }

    public int getPreconditionKdsType() {
        return preconditionKdsType;
    }

    public void setPreconditionKdsType(int preconditionKdsType) {
        this.preconditionKdsType = preconditionKdsType;
    }

    /**
     * Static accessor for the serialization id, not an instance property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
