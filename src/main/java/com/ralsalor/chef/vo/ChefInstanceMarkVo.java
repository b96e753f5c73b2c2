/*
 * Serializable bean adding mark status, time, user, split id and marked and remaining amounts to
 * ChefInstancePublicVo, each behind a plain getter and setter with no checks.
 */
package com.ralsalor.chef.vo;

import java.io.Serializable;

/**
 * Passing itself as the type argument makes the inherited childs list hold ChefInstanceMarkVo
 * items.
 */
public class ChefInstanceMarkVo extends ChefInstancePublicVo<ChefInstanceMarkVo> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int markStatus;
    private long markTime;
    private String markUser;
    private String splitMarkId;
    /**
     * Boxed Double, so markedNum and remainNum stay null until set, while the int and long fields
     * above start at zero.
     */
    private Double markedNum;
    private Double remainNum;

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public String getMarkUser() {
        return markUser;
    }

    public void setMarkUser(String markUser) {
        this.markUser = markUser;
    }

    public String getSplitMarkId() {
        return splitMarkId;
    }

    public void setSplitMarkId(String splitMarkId) {
        this.splitMarkId = splitMarkId;
    }

    public Double getMarkedNum() {
        return markedNum;
    }

    public void setMarkedNum(Double markedNum) {
        this.markedNum = markedNum;
    }

    public Double getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(Double remainNum) {
        this.remainNum = remainNum;
    }

}
