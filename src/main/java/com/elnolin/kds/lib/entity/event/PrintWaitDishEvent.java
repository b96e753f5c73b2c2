package com.elnolin.kds.lib.entity.event;

/**
 * 排号单、呼叫器打印成功
 */
public class PrintWaitDishEvent {
}
