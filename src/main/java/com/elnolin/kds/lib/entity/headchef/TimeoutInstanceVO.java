package com.elnolin.kds.lib.entity.headchef;

/**
 * 厨师一览的超时品项VO
 */
public class TimeoutInstanceVO {
    public String seatName; // 桌台名称
    public String areaName; // 区域名称
    public String instanceName; // 品项名称
    public String seatId; // 桌台id
    public String areaId; //区域id
    public String instanceId; //品项id
    /**
     * orderFrom and orderKind are strings here, while ChefOrderVO holds both as ints.
     */
    public String orderFrom; // 订单来源
    public String orderKind; // 就餐方式
    public String orderCode; // 取餐号
    public long openTime; // 创建时间
}
