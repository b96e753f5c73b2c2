/*
 * Holds one order's summary for chef statistics: the order, area and seat, open time, total and
 * finished dish counts, order kind and source, and an overall make state stored as an int code
 * from MakeStateEnum.
 */
package com.ralsalor.kds.vo.statistics;

import lombok.Data;
import lombok.Getter;

import java.io.Serializable;

@Data
public class ChefOrderVO implements Serializable{

    /**
     * Maps each make state to an int code from 1 to 5; the VO stores only that code, and a new
     * object starts at IDLE, code 1.
     */
    @Getter
    public enum MakeStateEnum{

        IDLE(1),
        FINISH(2),
        WAITING(3),
        PROCESSING(4),
        TIME_OUT(5),
        ;
        private final int code;

        MakeStateEnum(int code) {
            this.code = code;
        }
    }

    //订单ID
    private String orderId;
    //订单序号
    private Integer orderCode;
    //区域ID
    private String areaId;
    //区域名称
    private String areaName;
    //餐桌ID
    private String seatId;
    //餐桌名称
    private String seatName;
    //开台时间
    private Long openTime;
    //总菜品数量
    private Double allCount;
    //总已完成菜品数量
    private Double finishCount;
    //总制作状态
    private Integer makeState = MakeStateEnum.IDLE.code;
    //订单类型
    private Integer orderKind;
    //订单来源
    private Integer orderFrom;

}
