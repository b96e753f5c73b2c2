package com.elnolin.kds.lib.entity.event;

/**
 * 数据匹配完成，只刷新品项列队
 */
public class MatchGoodsViewRefreshEvent {
}
