/*
 * Holds cook, make and mark states plus order-list states, each pairing a priority number, where
 * larger wins, with a description.
 */
package com.ralsalor.kds.enums;

public enum MarkCookStatus {

    /**
     *
     * 状态说明：数字越大优先级越高，如：UNCOOK = 1;
     * 这个代表的是未配，这时的优先级是最低的。
     *
     */
    INIT_STATUS(1, "初始状态，未配，未划，未制作"),
    UNCOOK(1, "未配"),
    COOKED(2, "已配"),
    SUSPEND(3, "挂起"),
    /**
     * Numbers repeat across constants, e.g. COOKED and PART_COOKED are both 2, so getStatus cannot
     * identify a constant.
     */
    PART_COOKED(2, "部分人已配"),

    UNMAKE(1, "未制作"),
    MADE(2, "已制作"),
    PART_MAKE(2, "部分人制作"),

    UNMARK(1, "未划"),
    MARKED(2, "已划"),
    PARTMARKED(3, "个人部分已划"),
    PART_MARK(2, "部分人已划"),

    PART_MARK_CLIENT_USE(4, "部分已划_客户端用"),


    /** 订单列表中实例的状态 **/
    NOT_COOK_ORDER_STATUS(1, "未配"),
    COOKED_ORDER_STATUS(2, "已配"),
    ORDER_CANCEL_STATUS(3, "已经撤单")
    ;
    // 数字代表的优先级，这个值越高优先级越高
    private int status;

    // 状态描述
    private String desc;

    private MarkCookStatus(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

}
