/*
 * Plain holder pairing a menu id with an integer sort code.
 */
package com.elnolin.kds.lib.entity.common;

public class MenuSortBean {

    public String menuId;
    public int sortCode;

}
