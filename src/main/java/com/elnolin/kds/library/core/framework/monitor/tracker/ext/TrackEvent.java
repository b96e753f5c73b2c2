/*
 * Captures the current tracking node of the thread that creates the event, so a handler can later
 * run under it through the motion.
 */
package com.elnolin.kds.library.core.framework.monitor.tracker.ext;

import com.elnolin.kds.library.core.framework.monitor.tracker.TrackMotion;
import com.elnolin.kds.library.core.framework.monitor.tracker.Tracker;

/***
 *  跟踪事件
 */

public class TrackEvent {

    private TrackMotion motion = new TrackMotion(Tracker.getCurProcess());

    public TrackMotion getTrackMotion() {
        return motion;
    }
}
