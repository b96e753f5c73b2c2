/*
 * Keeps a process-wide set of bounded thread pools, reached only through static accessors that all
 * read the one instance held by MyThreadPoolHolder. The default pool is built when that instance
 * is created on first access. The handle, query, print and log pools are each built on the first
 * accessor call that finds their field null, and are reused afterwards. Sizes come from the public
 * static fields as they stand at construction time. The handle, query and default pools reject
 * overflow with an exception, while the print and log pools drop it silently.
 */
package com.solvavex.frame.lib.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MPThreadManager {
    /**
     * Read only when a pool is constructed, so changing this or the keep-alive fields affects only
     * pools not yet built. With 4 cores the default pool gets 16 core threads and at most 32.
     */
    public static int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    public static int KEEP_ALIVE_TIME = 10;
    public static TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Work queue of the default pool, capped at 128 tasks; being static, there is one per process,
     * matching the single instance.
     */
    public static BlockingQueue<Runnable> defaultQueue = new LinkedBlockingQueue<Runnable>(128);

    public static ExecutorService defaultService() {
        return MyThreadPoolHolder.instance.defaultExecutorService;
    }

    /**
     * The JVM initializes this holder once, on the first read of instance, so the default pool is
     * created lazily and only once.
     */
    private static class MyThreadPoolHolder{
        public static MPThreadManager instance = new MPThreadManager();
    }

    private ExecutorService defaultExecutorService;
    private ExecutorService handleInstanceService;
    private ExecutorService queryInstanceService;
    private ExecutorService printService;
    private ExecutorService logService;
    public MPThreadManager() {
        // ThreadPoolExecutor adds threads beyond the core count only when the queue is full; once
        // 128 tasks wait and the maximum is running, AbortPolicy makes execute throw
        // RejectedExecutionException.
        defaultExecutorService = new ThreadPoolExecutor(NUMBER_OF_CORES * 4,
                NUMBER_OF_CORES * 8,
                KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT,
                defaultQueue,
                new MpThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());

    }
    /**
     * Threads come out numbered download#1, download#2 and so on; the counter is atomic, so
     * concurrent creations never share a number.
     */
    class MpThreadFactory implements ThreadFactory {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "download#" + mCount.getAndIncrement());
        }
    }

    public static ExecutorService handleExecutorService() {
        // Runs twice the threads of the default pool, 8 and 16 per core, with its own 128-slot
        // queue rather than the shared one.
        if (MyThreadPoolHolder.instance.handleInstanceService == null) {
            MyThreadPoolHolder.instance.handleInstanceService = new ThreadPoolExecutor(
                    NUMBER_OF_CORES * 8,
                    NUMBER_OF_CORES * 16,
                    KEEP_ALIVE_TIME,
                    KEEP_ALIVE_TIME_UNIT,
                    new LinkedBlockingQueue<Runnable>(128),
                    new ThreadFactory(){
                        private final AtomicInteger mCount = new AtomicInteger(1);
                        @Override
                        public Thread newThread(Runnable runnable) {
                            return new Thread(runnable,"handleInstance#"+mCount.getAndIncrement());
                        }
                    },
                    new ThreadPoolExecutor.AbortPolicy());
        }
        return MyThreadPoolHolder.instance.handleInstanceService;
    }

    public static ExecutorService queryExecutorService() {
        if (MyThreadPoolHolder.instance.queryInstanceService == null) {
            MyThreadPoolHolder.instance.queryInstanceService = new ThreadPoolExecutor(
                    NUMBER_OF_CORES * 4,
                    NUMBER_OF_CORES * 8,
                    KEEP_ALIVE_TIME,
                    KEEP_ALIVE_TIME_UNIT,
                    new LinkedBlockingQueue<Runnable>(128),
                    new ThreadFactory(){
                        private final AtomicInteger mCount = new AtomicInteger(1);
                        @Override
                        public Thread newThread(Runnable runnable) {
                            return new Thread(runnable,"handledInstance#"+mCount.getAndIncrement());
                        }
                    },
                    new ThreadPoolExecutor.AbortPolicy());
        }
        return MyThreadPoolHolder.instance.queryInstanceService;
    }
    /**
     * Starts with fewer core threads but a 256-slot queue; DiscardPolicy drops a task without
     * error when the queue is full and all threads are busy, so callers get no signal.
     */
    public static ExecutorService printExecutorService() {
        if (MyThreadPoolHolder.instance.printService == null) {
            MyThreadPoolHolder.instance.printService = new ThreadPoolExecutor(
                    NUMBER_OF_CORES * 2,
                    NUMBER_OF_CORES * 8,
                    KEEP_ALIVE_TIME,
                    KEEP_ALIVE_TIME_UNIT,
                    new LinkedBlockingQueue<Runnable>(256),
                    new ThreadFactory(){
                        private final AtomicInteger mCount = new AtomicInteger(1);
                        @Override
                        public Thread newThread(Runnable runnable) {
                            return new Thread(runnable,"print#"+mCount.getAndIncrement());
                        }
                    },
                    new ThreadPoolExecutor.DiscardPolicy());
        }
        return MyThreadPoolHolder.instance.printService;
    }
    public static ExecutorService logExecutorService() {
        // Same lazy build as the other accessors; overflowing log tasks are discarded silently
        // rather than thrown.
        if (MyThreadPoolHolder.instance.logService == null) {
            MyThreadPoolHolder.instance.logService = new ThreadPoolExecutor(
                    NUMBER_OF_CORES * 4,
                    NUMBER_OF_CORES * 8,
                    KEEP_ALIVE_TIME,
                    KEEP_ALIVE_TIME_UNIT,
                    new LinkedBlockingQueue<Runnable>(128),
                    new ThreadFactory(){
                        private final AtomicInteger mCount = new AtomicInteger(1);
                        @Override
                        public Thread newThread(Runnable runnable) {
                            return new Thread(runnable,"log#"+mCount.getAndIncrement());
                        }
                    },
                    new ThreadPoolExecutor.DiscardPolicy());
        }
        return MyThreadPoolHolder.instance.logService;
    }

}
