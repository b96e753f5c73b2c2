/*
 * Uploads log records asynchronously through SLSLogUploadManager.INSTANCE on a thread pool, and
 * keeps a bounded queue of records whose upload failed or was unauthorized. Each submit wraps the
 * caller's callback. A failure or an unauthorized response puts the record into the retry queue,
 * and a success drains that queue by resubmitting every queued record. The queue is trimmed and
 * drained while holding the lock on SLSAuthRequest.class, so any other code that locks that class
 * is serialized with these steps.
 */
package com.elnolin.log.http.upload;

import com.elnolin.nezha.bean.AppConfig;
import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.bean.SLSAuth;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractSLSClient {
    /**
     * Cap on the retry queue; reaching it drops the older half before the next record is added.
     */
    private static final int MAX_FAILED_LOG = 100;
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 10;
    private static final int KEEP_ALIVE_SECONDS = 3;
    private static final int QUEUE_SIZE = 100;


    private final ConcurrentLinkedQueue<LogData> queue = new ConcurrentLinkedQueue<>();

    protected final AppConfig appConfig;

    protected final SLSAuth slsAuth;

    private final ExecutorService executorService;

    public AbstractSLSClient(AppConfig appConfig, SLSAuth slsAuth, ExecutorService executorService) {
        this.appConfig = appConfig;
        this.slsAuth = slsAuth;
        // With no executor supplied, a private pool is built with 5 core and 10 total threads.
        // Idle extra threads end after 3 seconds, and at most 100 tasks wait. Once all of these
        // are full, DiscardOldestPolicy drops the oldest waiting upload to make room.
        if (executorService == null) {
            ThreadFactory sThreadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "NezhaLogTask #" + mCount.getAndIncrement());
                    // Priority 3 is below Thread.NORM_PRIORITY (5), so upload threads yield to
                    // normal-priority work.
                    thread.setPriority(3);
                    return thread;
                }
            };
            executorService =
                    new ThreadPoolExecutor(
                            CORE_POOL_SIZE,                       // Initial pool size
                            MAXIMUM_POOL_SIZE,                        // Max pool size
                            KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(QUEUE_SIZE),  //Working Queue
                            sThreadFactory,
                            new ThreadPoolExecutor.DiscardOldestPolicy()//Handler
                    );
        }
        this.executorService = executorService;
    }

    public AbstractSLSClient(AppConfig appConfig, SLSAuth slsAuth) {
        this(appConfig, slsAuth, null);
    }

    public void registerTokenCallback(SimpleSLSCallback<SLSAuth> slsCallback) {
        SLSLogUploadManager.INSTANCE.registerTokenCallback(slsCallback);
    }

    void addFailedLog(LogData logData) {
        // Skips a record that is already waiting, with equality decided by LogData.equals, so
        // repeated failures of the same record don't queue it twice.
        if(queue.contains(logData)){
            return;        //安全防护
        }
        synchronized (SLSAuthRequest.class){
            // Example: with 100 records queued, the 50 oldest are polled, leaving 50, and the new
            // record makes 51.
            if (queue.size() >= MAX_FAILED_LOG) {
                for (int x = 0; x < (MAX_FAILED_LOG / 2); x++) {             //1.队列达到MAX_FAILED_LOG, pop（）前一半
                    queue.poll();
                }
            }
        }
        queue.offer(logData);    //offer尾巴加入
    }

    void executeFailedLogs() {
        synchronized (SLSAuthRequest.class){
            LogData log;
            // Each record is removed before it is resubmitted, so a record that fails again
            // re-enters through addFailedLog from its pool thread rather than staying in place.
            while ((log = queue.poll()) != null) {  //当队列为空，返回个null，
                submit(log);                        //这时会跳出while循环
            }
        }
    }

    public void submit(LogData logData) {
        submit(logData, null);
    }

    public void submit(final LogData logData, final SLSCallback<Object> slsCallback) {
        _submit(logData, new SLSCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                executeFailedLogs();
                if (slsCallback != null) {
                    slsCallback.onSuccess(o);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                addFailedLog(logData);
                if (slsCallback != null) {
                    slsCallback.onFailed(errorCode, errorMessage);
                }
            }

            @Override
            public void onUnauthorized() {
                System.out.println("sls token expired");
                addFailedLog(logData);
                if (slsCallback != null) {
                    slsCallback.onUnauthorized();
                }
            }
        });
    }

    private void _submit(final LogData logData, final SLSCallback<Object> slsCallback) {
        // The upload runs on an executor thread, so the wrapped callbacks fire there and not on
        // the caller's thread.
        executorService.execute(() -> SLSLogUploadManager.INSTANCE.uploadLog(logData, slsCallback));
    }

}
