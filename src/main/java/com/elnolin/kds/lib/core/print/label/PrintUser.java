/*
 * The name is set once by the constructor and has no setter; null is stored as given.
 */
package com.elnolin.kds.lib.core.print.label;

import java.io.Serializable;

/**
 * The user a ticket is printed for, bound as "printUser" in the print templates.
 */
public class PrintUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public PrintUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
