package com.elnolin.kds.lib.entity.event;

/**
 * 切换分店事件
 */
public class ShopChangeEvent {
}
