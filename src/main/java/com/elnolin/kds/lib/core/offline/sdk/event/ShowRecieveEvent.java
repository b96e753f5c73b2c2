/*
 * Carries a display status string, the kind of number shown and a plan number, each stored
 * unchanged.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

/*
 * 登录，页面显示 接收问题
 */
public class ShowRecieveEvent {
    public String status;
    public int type; // 0 接单数字 1 出餐数字 2 方案号
    public String planStr; //方案号

    public ShowRecieveEvent(String status,int type, String plan) {
        this.status = status;
        this.type = type;
        this.planStr = plan;

    }



}
