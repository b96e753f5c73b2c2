/*
 * Records the KDS operating mode as an int with three named values, the time the mode last changed
 * and a string field, with helpers to set and test the mode.
 */
package com.elnolin.kds.lib.core.offline.master.bean;

public class KdsMasterInfoVo {


    /**
     * Because currentKdsMode defaults to 0, a freshly built object reports isNew() true until a
     * mode is set.
     */
    public static final int NEW = 0;

    public static final int NETMODE = 1;
    public static final int LOCALMODE = 2;

    int currentKdsMode;
    long kdsModeChangeTime;
    String kdsMasterInfo;

    public int getCurrentKdsMode() {
        return currentKdsMode;
    }

    /**
     * Any int is accepted; a value other than 0, 1 or 2 makes isNew, isNetMode and isMasterMode
     * all false.
     */
    public void setCurrentKdsMode(int currentKdsMode) {
        this.currentKdsMode = currentKdsMode;
    }

    public String getKdsMasterInfo() {
        return kdsMasterInfo;
    }

    public void setKdsMasterInfo(String kdsMasterInfo) {
        this.kdsMasterInfo = kdsMasterInfo;
    }

    /**
     * Master mode is stored as LOCALMODE (2); neither this nor setNetMode updates
     * kdsModeChangeTime, which callers set themselves.
     */
    public void setMasterMode(){
        currentKdsMode = LOCALMODE;
    }

    public boolean isNetMode(){
        return currentKdsMode == NETMODE;
    }

    public long getKdsModeChangeTime() {
        return kdsModeChangeTime;
    }

    public void setKdsModeChangeTime(long kdsModeChangeTime) {
        this.kdsModeChangeTime = kdsModeChangeTime;
    }

    public boolean isMasterMode(){
        return currentKdsMode == LOCALMODE;
    }

    public void setNetMode(){
        currentKdsMode = NETMODE;
    }

    public boolean isNew(){
        return currentKdsMode == NEW ;
    }
}
