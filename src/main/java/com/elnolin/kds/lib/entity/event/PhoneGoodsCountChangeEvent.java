package com.elnolin.kds.lib.entity.event;

/**
 * 三个未完成列表中任何一个记录发生改变
 */
public class PhoneGoodsCountChangeEvent {
}
