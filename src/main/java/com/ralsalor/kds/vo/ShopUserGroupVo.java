/*
 * A named group of shop users, kept as a serializable pair of a group name and a list of
 * ShopUserVo.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopUserGroupVo implements Serializable {

    private String groupName;

    /**
     * Starts empty, so getShopUserVoList returns a list until setShopUserVoList replaces it with
     * the caller's reference, which may be null.
     */
    private List<ShopUserVo> shopUserVoList = new ArrayList<>();

    public List<ShopUserVo> getShopUserVoList() {
        return shopUserVoList;
    }

    public void setShopUserVoList(List<ShopUserVo> shopUserVoList) {
        this.shopUserVoList = shopUserVoList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
