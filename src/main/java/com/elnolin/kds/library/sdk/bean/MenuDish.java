/*
 * Wraps a MenuInstance with a fixed status, reading its name and name spelling and counting it by
 * that status. Its sub-items come back wrapped as GoodsDish objects carrying either the stored
 * status or one passed in.
 */
package com.elnolin.kds.library.sdk.bean;

import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.MenuInstance;

import java.util.ArrayList;
import java.util.List;

public class MenuDish {

    private MenuInstance menu;

    private int status;

    public MenuDish(MenuInstance menu, int status) {
        this.menu = menu;
        this.status = status;
    }

    public List<GoodsDish> getChilds() {
        return getChilds(status);
    }

    /**
     * This public overload lets callers list subs for another status. Each sub is cast to Dish, so
     * a sub of any other type raises ClassCastException.
     */
    public List<GoodsDish> getChilds(int status) {
        List<GoodsDish> goodsDishList = new ArrayList<>(); // 如果没有子项，则传空列表
        List<Instance> instanceList = menu.getSubs(status);
        for (Instance dish : instanceList) {
            goodsDishList.add(new GoodsDish((Dish) dish, status));
        }
        return goodsDishList;
    }

    public String getMenuName() {
        return menu.getData().getName();
    }

    public double getNum() {
        return getData().getStatusCount(status);
    }

    public MenuInstance getData() {
        return menu;
    }

    public String getNameSpell() {
        return getData().getData().getNameSpell();
    }

}
