/*
 * Holds three order counts for a kitchen display: unfinished, cancelled and finished. Each is a
 * plain int with a getter and setter on top of BaseKdsVo, so any count left unset reads as zero.
 */
package com.ralsalor.kds.vo.cloud;

import com.ralsalor.kds.vo.BaseKdsVo;

public class KdsCloudOrderCountVo extends BaseKdsVo {
    /**
     * 未完成订单总数
     */
    private int notFinishCount;
    /**
     * 取消订单总数
     */
    private int cancelCount;

    /**
     * 已完成的订单
     */
    private int finishCount;

    public int getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public int getNotFinishCount() {
        return notFinishCount;
    }

    public void setNotFinishCount(int notFinishCount) {
        this.notFinishCount = notFinishCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }
}
