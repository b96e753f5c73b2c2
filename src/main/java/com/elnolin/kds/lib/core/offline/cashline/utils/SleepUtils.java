/*
 * Lets callers pause without handling InterruptedException themselves.
 */
package com.elnolin.kds.lib.core.offline.cashline.utils;

public class SleepUtils {

    /**
     * Sleeps the current thread; an interrupt ends the pause early and keeps the thread's
     * interrupted flag set.
     */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The throw clears the interrupted flag, so it is set again here for code further up
            // the stack to see.
            Thread.currentThread().interrupt();
        }
    }
}
