/*
 * Posts tagged events on the shared RxBus but drops a repeat of the same tag that arrives within
 * 1200 ms of the last delivered one. The last delivery time for each tag is kept in a static map
 * guarded by a lock.
 */
package com.elnolin.kds.library.sdk.android.utils;

import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;
import java.util.Map;

public class RxBusUtils {

    private static final byte[] LOCK = new byte[8];

    /**
     * 消息过滤器
     */
    public static Map<String, Long> messageFilter = new HashMap<>();

    public static void post(String TAG, Object onPostData) {
        if (doFiltration(TAG)) {
            RxBus.get().post(TAG, onPostData);
        }
    }

    /**
     * 消息过滤器,1200ms内不回重复接收过滤
     *
     * @return true :responsed
     */
    private static boolean doFiltration(String TAG) {
        synchronized (LOCK) {
            // If the public map was set to null, it is recreated and this post passes without
            // being recorded.
            if (messageFilter == null) {
                messageFilter = new HashMap<>();
            } else {
                Long currentTime = System.currentTimeMillis();
                Long postTime = messageFilter.get(TAG);
                if (postTime == null) {
                    messageFilter.put(TAG, currentTime);
                } else {
                    Long intervel = currentTime - postTime;
                    // For example, after a delivery at 0 ms, a post at 1000 ms is dropped without
                    // updating the time, and a post at 1300 ms passes and is recorded.
                    if (intervel > 1200) {
                        messageFilter.put(TAG, currentTime);
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static void unregister(Object object) {
        RxBus.get().unregister(object);
    }

    public static void register(Object object) {
        RxBus.get().register(object);
    }
}
