/*
 * Integer codes for the two make-screen layouts, ordered by order or by goods.
 */
package com.elnolin.kds.module.make.constants;

public class Constants {
    /**
     * Never assigned by the root activity, which picks only order or goods mode from config.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ORDER = 1;
    public static final int MODE_GOODS = 2;

}
