/*
 * Keeps an in-memory, process-wide record of the area keys seen for each shop id, stored as a map
 * from shop id to a set of keys. Every method ignores a shop id or key that EmptyUtils reports as
 * empty. Such values are therefore never stored and never reported as present.
 */
package com.elnolin.kds.lib.core.util;

import com.solvavex.frame.lib.util.EmptyUtils;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存
 * 按键缓存一组内容
 */

public class CacheUtils {

    /**
     * The outer map is concurrent but the inner HashSets are not. contain and cache synchronize on
     * the class, while remove and removeContent do not.
     */
    static ConcurrentHashMap<String, HashSet<String>> hashMap = new ConcurrentHashMap<>();

    /**
     * 判断是否存在此区域
     * @param shopId
     * @param areaKey
     * @return
     */
    public static synchronized boolean contain(String shopId, String areaKey) {
        boolean flag = false;
        if (EmptyUtils.isNotEmpty(shopId) && EmptyUtils.isNotEmpty(areaKey)) {
            // A shop with no set, or with an empty set, yields false.
            if (EmptyUtils.isNotEmpty(hashMap.get(shopId)) && hashMap.get(shopId).contains(areaKey)){
                flag = true;
            }
        }
        return flag;
    }

    public static synchronized void cache(String shopId, String areaKey) {
        if (EmptyUtils.isNotEmpty(shopId) && EmptyUtils.isNotEmpty(areaKey)) {
            // The shop's set is created on first use. Caching the same pair again still leaves a
            // single entry.
            if (!hashMap.containsKey(shopId)) {
                hashMap.put(shopId, new HashSet<String>());
            }
            hashMap.get(shopId).add(areaKey);
        }
    }

    /**
     * 清除
     * @param shopId
     */
    public static void remove(String shopId) {
        if (EmptyUtils.isNotEmpty(shopId)) {
            hashMap.remove(shopId);
        }
    }

    /**
     * 清除区域
     * @param shopId
     * @param areaKey
     */
    public static void removeContent(String shopId, String areaKey) {
        if (EmptyUtils.isNotEmpty(shopId) && EmptyUtils.isNotEmpty(areaKey) && EmptyUtils.isNotEmpty(hashMap.get(shopId))){
            hashMap.get(shopId).remove(areaKey);
        }
    }

}
