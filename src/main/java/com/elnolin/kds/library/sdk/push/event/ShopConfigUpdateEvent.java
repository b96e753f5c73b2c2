package com.elnolin.kds.library.sdk.push.event;

/**
 * Description：店铺更新事件
 */
public class ShopConfigUpdateEvent {
}
