package com.ralsalor.kds.logic.api.common;

/**
 * 厨显缓存服务
 *
 */
public interface IKdsCacheService {

    /**
     * 设置缓存
     * @param key
     * @param value
     * @param time
     */
    void setObject(String key, Object value, int time);

    /**
     * 获取缓存
     * @param key
     * @return
     */
    Object getObject(String key);

    /**
     * 删除缓存
     * @param keys
     * @return
     */
    long del(String... keys);
}
