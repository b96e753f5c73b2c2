package com.elnolin.kds.lib.entity.event;

/**
 * 订单更新，刷新两侧列表
 */
public class MatchOrderViewRefreshEvent {
}
