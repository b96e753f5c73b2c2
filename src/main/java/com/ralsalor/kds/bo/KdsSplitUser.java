/*
 * Records one user's processing entry for a split item: links to a parent reference, a split and a
 * plan, the submitted quantity with its status, user and station, a confirmation flag and time,
 * and combo lock, unlock time and count. All members are direct field accessors. A new instance
 * starts with processStatus set to the code of MarkCookStatus.INIT_STATUS, and processUser and
 * menuId set to empty strings; other fields start at 0.
 */
package com.ralsalor.kds.bo;

import com.ralsalor.kds.bo.base.KdsBaseBo;
import com.ralsalor.kds.enums.MarkCookStatus;

/**
 * 拆单用户处理记录
 *
 **/
public class KdsSplitUser extends KdsBaseBo {

    /**
     * ID
     */
    private long id;
    /**
     * 商铺ID
     */
    private String entityId;
    /**
     * 拆单引用ID
     */
    private long parentId;
    /**
     * 提交数量
     */
    private double processNum;
    /**
     * 处理状态
     */
    private int processStatus = MarkCookStatus.INIT_STATUS.getStatus();
    /**
     * 处理者
     */
    private String processUser="";
    /**
     * 工号
     */
    private String userId;
    /**
     * 档口ID
     */
    private long planId;
    /**
     * 父ID
     */
    private long splitId;
    /**
     * 档口类型
     */
    private int kdsType;
    /**
     * 实例类型
     */
    private int insType;
    /**
     * 是否确认过了的标记
     */
    private int confirmFlag;
    /**
     * 确认时间
     */
    private long confirmTime;
    /**
     * 套餐锁
     */
    private int comboLock;
    /**
     * 套餐解锁时间
     */
    private long comboTime;
    /**
     * 套餐解锁数量
     */
    private int comboNum;
    /**
     * 子菜品ID
     */
    private String menuId="";
    /**
     * 关联档口
     */
    private int preKdsType;

    /**
     * Long value with no field comment; it stays 0 until setProcessTime is called, and no other
     * member reads or writes it.
     */
    private long processTime;

    /**
     * Int flag kept apart from comboLock; both start at 0 and change only through their own
     * setters.
     */
    private int comboFlag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * parentId and splitId are separate longs with no link between them in this class; setting one
     * does not update the other.
     */
    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getSplitId() {
        return splitId;
    }

    public void setSplitId(long splitId) {
        this.splitId = splitId;
    }

    public int getInsType() {
        return insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public int getKdsType() {
        return kdsType;
    }

    public void setKdsType(int kdsType) {
        this.kdsType = kdsType;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    /**
     * Overwrites the INIT_STATUS default with any int; no check limits it to codes defined in
     * MarkCookStatus.
     */
    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public double getProcessNum() {
        return processNum;
    }

    /**
     * A double, so partial quantities such as 0.5 are kept without rounding.
     */
    public void setProcessNum(double processNum) {
        this.processNum = processNum;
    }

    public String getProcessUser() {
        return processUser;
    }

    /**
     * Accepts null, which replaces the empty-string default, so getProcessUser may then return
     * null; setMenuId behaves the same way.
     */
    public void setProcessUser(String processUser) {
        this.processUser = processUser;
    }

    public int getComboLock() {
        return comboLock;
    }

    /**
     * comboLock, comboTime and comboNum are set independently, so a caller changing the lock must
     * also update time and count itself if they should match.
     */
    public void setComboLock(int comboLock) {
        this.comboLock = comboLock;
    }

    public long getComboTime() {
        return comboTime;
    }

    public void setComboTime(long comboTime) {
        this.comboTime = comboTime;
    }

    public int getComboNum() {
        return comboNum;
    }

    public void setComboNum(int comboNum) {
        this.comboNum = comboNum;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public int getPreKdsType() {
        return preKdsType;
    }

    public void setPreKdsType(int preKdsType) {
        this.preKdsType = preKdsType;
    }

    public long getProcessTime() {
        return processTime;
    }

    public void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    public int getComboFlag() {
        return comboFlag;
    }

    public void setComboFlag(int comboFlag) {
        this.comboFlag = comboFlag;
    }
}
