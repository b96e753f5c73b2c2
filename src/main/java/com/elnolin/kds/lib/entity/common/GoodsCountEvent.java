/*
 * Holds a dish count in a public double field.
 */
package com.elnolin.kds.lib.entity.common;

/**
 * Description: 菜品数量监听
 */

public class GoodsCountEvent {

    public double count;

    public GoodsCountEvent(double count) {
        this.count = count;
    }
}
