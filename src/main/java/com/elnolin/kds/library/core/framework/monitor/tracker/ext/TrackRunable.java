/*
 * Runnable that captures a tracking node when constructed (the given one, or the constructing
 * thread's current one) and installs it around trackRun on whatever thread runs it.
 */
package com.elnolin.kds.library.core.framework.monitor.tracker.ext;

import com.elnolin.kds.library.core.framework.monitor.tracker.TrackMotion;
import com.elnolin.kds.library.core.framework.monitor.tracker.TrackNode;

/***
 *  跟踪实现线程runabel来链接多线程同步关系
 */

public abstract class TrackRunable implements Runnable {

    private TrackMotion motion;

    public TrackRunable() {
        motion = new TrackMotion();
    }

    public TrackRunable(TrackNode locals) {
        motion = new TrackMotion(locals);
    }

    @Override
    public void run() {
        motion.setTrack();
        try {
            trackRun();
        } finally {
            // Runs even when trackRun throws, so a pooled thread does not keep the captured node.
            motion.restoreTrack();
        }
    }

    abstract public void trackRun();
}
