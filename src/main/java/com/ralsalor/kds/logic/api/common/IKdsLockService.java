package com.ralsalor.kds.logic.api.common;

import java.util.Map;

/**
 * 厨显锁服务
 *
 */
public interface IKdsLockService {

    /**
     * LOCK_RESULT Thread Local
     */
    ThreadLocal<Map<String, Boolean>> LOCK_RESULT = new ThreadLocal<>();

    /**
     * 获取key的锁
     *
     * @param key
     * @param time
     * @param value
     * @return
     */
    boolean setnx(String key, int time, String value);

    /**
     * 自旋锁
     * @param key
     * @param expireSeconds
     * @param value
     * @param times
     * @param intervalMillis
     * @return
     */
    boolean setnxSpin(String key, int expireSeconds, String value, int times, int intervalMillis);

    /**
     * 释放key锁
     *
     * @param key
     */
    void unlock(String key);

    /**
     * 释放所有锁
     */
    void unlockAll();

    /**
     * 锁订单
     *
     * @param entityId
     * @param orderId
     * @param syncRedis
     * @return
     */
    boolean orderLock(String entityId, String orderId, boolean syncRedis);

    /**
     * Counterpart of orderLock, taking the same entity and order ids.
     */
    void delOrderLock(String entityId, String orderId);
}
