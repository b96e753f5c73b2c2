/*
 * Tracks the two sync watermarks, opTime and modifyTime, used when loading instances.
 * mergeHandledTime reduces several such records to the earliest positive value of each field and
 * rescales modifyTime by 1000. mergeGetInstanceFromServerTime then moves both fields forward in
 * place against a server maximum. The getGetInstance accessors derive the query bounds, each
 * stepped back from the stored value.
 */
package com.elnolin.kds.lib.core.offline.logic;

import com.elnolin.kds.lib.entity.BaseEntity;

/**
 * 已处理数据时间，包含opTime和modifyTime两个字段
 */
public class SyncInstanceTime extends BaseEntity {

    /**
     * 订单修改时间：单位毫秒
     */
    public long modifyTime;
    /**
     * 更新标识
     */
    public long opTime;

    /**
     * Keeps the smallest positive value of each field and skips zeros and negatives. For example,
     * inputs (op 5, mod 0), (op 3, mod 20) and (op 0, mod 10) give op 3 and mod 10, and mod
     * becomes 10000 after scaling. With no arguments both stay 0; a null element throws.
     */
    public static SyncInstanceTime mergeHandledTime(SyncInstanceTime... times) {
        SyncInstanceTime mTime = new SyncInstanceTime();

        for (SyncInstanceTime time : times) {
            if (time.opTime > 0) {
                if (mTime.opTime == 0) {
                    mTime.opTime = time.opTime;
                } else {
                    mTime.opTime = Math.min(mTime.opTime, time.opTime);
                }
            }
            if (time.modifyTime > 0) {
                if (mTime.modifyTime == 0) {
                    mTime.modifyTime = time.modifyTime;
                } else if (time.modifyTime != 0) {
                    mTime.modifyTime = Math.min(mTime.modifyTime, time.modifyTime);
                }
            }
        }
        // modifyTime单位由秒转为毫秒
        mTime.modifyTime *= 1000;
        return mTime;
    }

    /**
     * 合并从服务器获取的时效
     *
     * @param maxTime 最大时间
     */
    public static SyncInstanceTime mergeGetInstanceFromServerTime(SyncInstanceTime currentTime, long maxTime) {
        // Changes and returns the object it was given: opTime jumps up to maxTime, or if already
        // at or past it moves ahead by 1, so with op 100 and max 1500 it becomes 1500, and with op
        // 2000 it becomes 2001.
        if (currentTime.opTime < maxTime) {
            currentTime.opTime = maxTime;
        } else {
            currentTime.opTime += 1;
        }

        // modifyTime is compared with the same maxTime but moves ahead by 500 when not below it;
        // mod 2000 with max 1500 becomes 2500.
        if (currentTime.modifyTime < maxTime) {
            currentTime.modifyTime = maxTime;
        } else {
            currentTime.modifyTime += 500;
        }
        return currentTime;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * 获取modifyTime时间，单位为秒
     *
     * @return modifyTime时间，单位为秒
     */
    public long getModifyTimeSeconds() {
        return getModifyTime() / 1000;
    }

    /**
     * 获取比opTime小1000的查询时间
     *
     * @return opTime减1000
     */
    public long getGetInstanceOpTime() {
        // No lower bound, so an opTime under 1000 yields a zero or negative bound.
        return opTime - 1000;
    }

    /**
     * 获取比modifyTime（单位秒）小1的查询时间，最小为1
     *
     * @return modifyTime秒数减1，最小为1
     */
    public long getGetInstanceModifyTime() {
        // Truncates to whole seconds, then subtracts 1 with a floor of 1: modifyTime 10000 gives
        // 9, while 1500 gives 1 second, so 0, which is raised to 1.
        return getModifyTimeSeconds() - 1 > 0 ? getModifyTimeSeconds() - 1 : 1;
    }
}
