/*
 * Keeps a service running by polling it: subclasses supply isAlive and start, and startMonitor
 * runs a single background thread that calls start whenever isAlive reports false. stopMonitor
 * clears the executor reference, so the monitor can be started again later.
 */
package com.elnolin.kds.lib.core.offline.base;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Description：创建一个KeepAlive的Server类,增加了监听服务的功能
 * <br/>
 */
public abstract class BaseKeepAliveServer {

    public abstract boolean isAlive();

    public abstract void start();

    private ScheduledExecutorService mMonitorService; // 用于监听服务的开启状态

    private Runnable mMonitorTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isAlive()) {
                    start();
                }
            } catch (RuntimeException e) {
                // A failed check must not cancel the later scheduled checks.
                e.printStackTrace();
            }
        }
    };

    /**
     * 启动监听指定时间间隔的监听任务
     *
     * @param delaySeconds
     */
    protected void startMonitor(int delaySeconds) {
        // A new executor is made only when none exists or the old one was shut down, so calling
        // again while it runs keeps the first delay.
        if (mMonitorService == null || mMonitorService.isShutdown()) {
            mMonitorService = Executors.newSingleThreadScheduledExecutor();
            // The first check runs delaySeconds after the call, and each later one runs
            // delaySeconds after the previous one ends; a delay of zero or less makes the JDK
            // throw IllegalArgumentException.
            mMonitorService.scheduleWithFixedDelay(mMonitorTask, delaySeconds, delaySeconds, TimeUnit.SECONDS);
        }
    }

    /**
     * 关闭监听任务
     */
    protected void stopMonitor() {
        if (mMonitorService != null) {
            mMonitorService.shutdownNow();
            mMonitorService = null;
        }
    }

    /**
     * 判断监听线程是否活着
     *
     * @return true-活着
     */
    protected boolean isMonitorAlive() {
        return mMonitorService != null && !mMonitorService.isShutdown();
    }
}
