/*
 * Tracks order ids marked as busy in a shared concurrent queue: lock adds an id, isLocked tests
 * for it and unLock removes it. Nothing blocks. Locking the same id twice adds two entries, so one
 * unLock leaves it locked. Empty ids are ignored, and isLocked returns false for them. Every call
 * logs the queue size.
 */
package com.elnolin.kds.lib.entity.common;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public class OrderOptLock {

    /**
     * The queue allows duplicates; contains and remove scan it linearly.
     */
    private volatile ConcurrentLinkedQueue<String> orderIds = new ConcurrentLinkedQueue<>();


    public void lock(String orderId) {
        try {
            if (EmptyUtils.isNotEmpty(orderId)) {
                // The id is added without checking whether it is already present.
                orderIds.add(orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LogUtils.INSTANCE.d("orderId Lock", "size " + orderIds.size());
        }
    }

    public boolean isLocked(String orderId) {
        try {
            if (EmptyUtils.isNotEmpty(orderId)) {
                return orderIds.contains(orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LogUtils.INSTANCE.d("orderId isLocked ", "size " + orderIds.size());
        }
        return false;
    }

    public void unLock(String orderId) {
        try {
            if (EmptyUtils.isNotEmpty(orderId)) {
                // Removes only the first occurrence of the id.
                orderIds.remove(orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LogUtils.INSTANCE.d("orderId unLock", "size " + orderIds.size());
        }

    }

}
