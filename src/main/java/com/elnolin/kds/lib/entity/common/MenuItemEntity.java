/*
 * Row model whose icon, title and value are fixed by the constructors; only the selected flag
 * changes afterwards, and it starts false.
 */
package com.elnolin.kds.lib.entity.common;

/**
 * A row of a settings or profile menu: icon, title, and the current value shown beside it.
 */
public class MenuItemEntity {

    private int iconRes;
    private String title;
    private String value;
    private boolean selected;

    public MenuItemEntity(int iconRes, String title) {
        // Delegates with a null value, for rows that show no value beside the title.
        this(iconRes, title, null);
    }

    public MenuItemEntity(int iconRes, String title, String value) {
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
