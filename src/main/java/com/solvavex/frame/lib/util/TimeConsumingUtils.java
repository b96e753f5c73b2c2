/*
 * One shared stopwatch that logs a single labelled duration through LogUtils. Call start before
 * out; a second start replaces the label and the time of the first.
 */
package com.solvavex.frame.lib.util;

/**
 * Measures one step: start records a label and the time, out logs the label with the milliseconds
 * since start.
 */
public final class TimeConsumingUtils {

    public static final TimeConsumingUtils INSTANCE = new TimeConsumingUtils();

    private String mLabel;
    private long mStartTime;

    private TimeConsumingUtils() {
    }

    public synchronized void start(String label) {
        mLabel = label;
        mStartTime = System.currentTimeMillis();
    }

    public synchronized void out() {
        // Before any start, mLabel is null and mStartTime is 0, so the figure logged is the full
        // current epoch time in milliseconds.
        LogUtils.d("TimeConsuming", mLabel + " " + (System.currentTimeMillis() - mStartTime) + "ms");
    }
}
