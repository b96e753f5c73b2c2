/*
 * Carries a single public menu code and nothing else.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * 列队模式下的叫号模式设置变化
 */
public class OrderModeGoodsRefreshEvent {
    public String menuCode;
}
