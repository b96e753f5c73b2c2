/*
 * Immutable pair of a drawer entry's title and its icon resource id, both fixed in the constructor
 * and exposed through getters.
 */
package com.elnolin.kds.lib.entity.phone;

/**
 * An entry of the phone screen's side drawer.
 */
public class DrawerVo {

    private final String title;
    private final int iconResource;

    public DrawerVo(String title, int iconResource) {
        this.title = title;
        this.iconResource = iconResource;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResource() {
        return iconResource;
    }
}
