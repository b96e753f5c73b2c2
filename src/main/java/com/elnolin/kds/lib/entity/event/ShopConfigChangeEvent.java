package com.elnolin.kds.lib.entity.event;

/**
 * 店铺配置变化事件
 */
public class ShopConfigChangeEvent {
}
