/*
 * Serializable bean for a dish category in the filter lists, holding its id and name as strings
 * with plain getters and setters.
 */
package com.elnolin.kds.lib.entity.swipe;

import java.io.Serializable;

/**
 * A dish category of the filter lists.
 */
public class KindMenuEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String kindMenuId;
    private String name;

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
}
