/*
 * Holds one name fixed at construction; there is no setter, and a null name is kept as given.
 */
package com.elnolin.kds.lib.core.print.entity;

import java.io.Serializable;

/**
 * The pantry (stall) a ticket is printed for, bound as "pantry" in the print templates.
 */
public class Pantry implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public Pantry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
