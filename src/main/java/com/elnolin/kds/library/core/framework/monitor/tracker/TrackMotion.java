/*
 * Carries a captured tracking node onto another thread: setTrack saves the running thread's node
 * and installs the captured one, and restoreTrack puts the saved node back, so calls must pair in
 * that order.
 */
package com.elnolin.kds.library.core.framework.monitor.tracker;

/**
 * 应用追踪动作,组入到 多线程、异步等地方
 */
public class TrackMotion {
    private TrackNode curThreadContext;
    private TrackNode runParentContext;

    // 应用父节点，如果不设置，则追踪为该线程追踪，谨慎使用
    public TrackMotion() {
        // Captures the node of the thread constructing the motion, not of the thread that later
        // calls setTrack.
        runParentContext = Tracker.getCurProcess();
    }

    public TrackMotion(TrackNode trackContext) {
        runParentContext = trackContext;
    }

    /**
     * 设置当前线程追踪节点
     */
    public void setTrack() {
        curThreadContext = Tracker.getCurProcess();
        Tracker.setCurProcess(runParentContext);
    }

    /**
     * 恢复追踪
     */
    public void restoreTrack() {
        Tracker.setCurProcess(curThreadContext);
    }
}
