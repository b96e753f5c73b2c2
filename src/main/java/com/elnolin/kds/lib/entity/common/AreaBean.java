/*
 * Plain data pair with public fields and no accessors or checks.
 */
package com.elnolin.kds.lib.entity.common;

/**
 * An area of the shop as kept in the area timeout settings.
 */
public class AreaBean {
    public String id;
    public String name;
}
