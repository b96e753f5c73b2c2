/*
 * A serializable holder for the current master's information string, the current KDS mode and the
 * time that mode was switched.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;

public class KdsMasterInfoVo  implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 当前主控端的信息
     */
    private String kdsMasterInfo;

    /**
     *  当前KDS的模式
     */
    private int currentKdsMode;

    /**
     * Stored as a raw long. Its unit is decided by whoever sets it.
     */
    private long kdsModeChangeTime;//KDS模式切换时间

    public String getKdsMasterInfo() {
        return kdsMasterInfo;
    }

    public void setKdsMasterInfo(String kdsMasterInfo) {
        this.kdsMasterInfo = kdsMasterInfo;
    }

    public int getCurrentKdsMode() {
        return currentKdsMode;
    }

    public void setCurrentKdsMode(int currentKdsMode) {
        this.currentKdsMode = currentKdsMode;
    }

    public long getKdsModeChangeTime() {
        return kdsModeChangeTime;
    }

    public void setKdsModeChangeTime(long kdsModeChangeTime) {
        this.kdsModeChangeTime = kdsModeChangeTime;
    }
}
