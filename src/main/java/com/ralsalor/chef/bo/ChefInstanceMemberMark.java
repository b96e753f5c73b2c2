/*
 * Holds one member record for marking as a serializable bean, shaped like ChefInstanceMember: the
 * same combine, lock, version and timestamp fields plus instanceId and splitMarkId, with an
 * attached ChefInstanceSplitMark instead of a ChefInstanceSplit. Each accessor reads or assigns
 * its field directly with no checks, so null strings and any int value are accepted.
 */
package com.ralsalor.chef.bo;

import java.io.Serializable;

public class ChefInstanceMemberMark implements Serializable{
    /**
     * Fixed at 1L; altering it stops previously serialized copies from being read back.
     */
    private static final long serialVersionUID = 1L;
    private String id;//主键id(实际上就是goodsInstanceId)

    private String entityId;//店铺实体id

    private String userId;//操作员userId（这里的userId只有两种：服务员的userId，或者是后厨的userId）

    /**
     * Stored next to id; together with splitMarkId it corresponds to the two identifying fields of
     * ChefInstanceSplitMark, but nothing here checks that they match the attached object.
     */
    private String instanceId;//实例id

    private int seq;//序号

    private int combineCount;//所在合组并单的数量

    private String combineKey;//合单分组key

    /**
     * Same lock codes as ChefInstanceMember: ChefWebConst defines 0 for unlocked and 1 for locked,
     * and a new object starts at 0.
     */
    private int combineLock;//合单锁，是否已经在合单中

    private int timeoutMinutes;//超时时间

    private String menuId;//商品id
    private String splitMarkId;//自定义的标识Id

    private int lastVer;//操作版本号

    private long instanceLoadTime;//这一份的load时间

    private long orderLoadTime;//点单的时间

    private long createTime;//创建时间

    private long updateTime;//更新时间

    //非数据库字段

    /**
     * 这里标识与后厨实例的划分独立开。
     */
    private ChefInstanceSplitMark chefInstanceSplitMark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCombineCount() {
        return combineCount;
    }

    public void setCombineCount(int combineCount) {
        this.combineCount = combineCount;
    }

    public String getCombineKey() {
        return combineKey;
    }

    public void setCombineKey(String combineKey) {
        this.combineKey = combineKey;
    }

    public int getCombineLock() {
        return combineLock;
    }

    public void setCombineLock(int combineLock) {
        this.combineLock = combineLock;
    }

    public int getTimeoutMinutes() {
        return timeoutMinutes;
    }

    public void setTimeoutMinutes(int timeoutMinutes) {
        this.timeoutMinutes = timeoutMinutes;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public int getLastVer() {
        return lastVer;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public long getInstanceLoadTime() {
        return instanceLoadTime;
    }

    public void setInstanceLoadTime(long instanceLoadTime) {
        this.instanceLoadTime = instanceLoadTime;
    }

    public long getOrderLoadTime() {
        return orderLoadTime;
    }

    public void setOrderLoadTime(long orderLoadTime) {
        this.orderLoadTime = orderLoadTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSplitMarkId() {
        return splitMarkId;
    }

    /**
     * Changes only this id; the attached split mark keeps its own splitMarkId.
     */
    public void setSplitMarkId(String splitMarkId) {
        this.splitMarkId = splitMarkId;
    }

    /**
     * Returns the held reference, not a copy; since the field is not transient, serializing this
     * object also writes the split mark, which must itself be serializable.
     */
    public ChefInstanceSplitMark getChefInstanceSplitMark() {
        return chefInstanceSplitMark;
    }

    public void setChefInstanceSplitMark(ChefInstanceSplitMark chefInstanceSplitMark) {
        this.chefInstanceSplitMark = chefInstanceSplitMark;
    }
}
