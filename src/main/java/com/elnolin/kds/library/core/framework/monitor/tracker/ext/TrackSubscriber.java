/*
 * Rx subscriber that captures a tracking node when constructed and wraps each callback in setTrack
 * and restoreTrack, so onNextTrack, onCompletedTrack and onErrorTrack run under that node on
 * whichever thread delivers them.
 */
package com.elnolin.kds.library.core.framework.monitor.tracker.ext;

import com.elnolin.kds.library.core.framework.monitor.tracker.TrackMotion;
import com.elnolin.kds.library.core.framework.monitor.tracker.TrackNode;
import com.elnolin.kds.library.core.framework.net.api.BaseSubcriber;

/***
 *  跟踪事件
 */

public abstract class TrackSubscriber<T> extends BaseSubcriber<T> {

    private TrackMotion motion;

    public TrackSubscriber() {
        motion = new TrackMotion();
    }

    public TrackSubscriber(TrackNode locals) {
        motion = new TrackMotion(locals);
    }

    @Override
    public void onCompleted() {
        motion.setTrack();
        try {
            onCompletedTrack();
        } finally {
            motion.restoreTrack();
        }
    }

    @Override
    public void onNext(T t) {
        motion.setTrack();
        try {
            onNextTrack(t);
        } finally {
            motion.restoreTrack();
        }
    }

    /**
     * BaseSubcriber.onError calls this first, so onErrorTrack runs under the captured node, and
     * the thread's own node is back in place before BaseSubcriber posts events, rethrows or
     * records the error.
     */
    @Override
    public void onErrorCatch(Throwable throwable) {
        // 这里面将多线程中的跟踪记录转移回当前线程
        motion.setTrack();
        try {
            onErrorTrack(throwable);
        } finally {
            motion.restoreTrack();
        }
    }

    public abstract void onCompletedTrack();

    public abstract void onErrorTrack(Throwable e);

    public abstract void onNextTrack(T t);
}
