/*
 * Carries a status, a language index and the current mode; the constructor does not set the pushed
 * goods display style, so it stays null until setGoodsShowStyle is called.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

public class GoodsModeEvent {
    public int status;
    public int currentype;
    public String currenMode;
    public String goodsShowStyle; //推送的模式

    public GoodsModeEvent(int status, int currentype, String currenMode) {
        this.status = status;
        this.currentype = currentype;
        this.currenMode = currenMode;
    }

    public String getGoodsShowStyle() {
        return goodsShowStyle;
    }

    public void setGoodsShowStyle(String goodsShowStyle) {
        this.goodsShowStyle = goodsShowStyle;
    }
}
