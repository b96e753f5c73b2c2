package com.elnolin.kds.lib.entity.event;

/**
 * 未完成的项有刷新，刷新列表左侧
 */
public class SwipeLeftViewRefreshEvent {
}
