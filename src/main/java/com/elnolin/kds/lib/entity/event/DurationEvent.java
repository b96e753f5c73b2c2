package com.elnolin.kds.lib.entity.event;

/**
 * 时间刷新
 */
public class DurationEvent {
}
