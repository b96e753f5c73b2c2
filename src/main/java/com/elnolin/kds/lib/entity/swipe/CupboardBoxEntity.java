/*
 * Serializable bean for a pickup cupboard box, holding its id and display name with plain
 * accessors.
 */
package com.elnolin.kds.lib.entity.swipe;

import java.io.Serializable;

/**
 * A pickup cupboard box a dish can be put in.
 */
public class CupboardBoxEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so an absent id stays null rather than reading as 0.
     */
    private Long id;
    private String cupboardBoxName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCupboardBoxName() {
        return cupboardBoxName;
    }

    public void setCupboardBoxName(String cupboardBoxName) {
        this.cupboardBoxName = cupboardBoxName;
    }
}
