/*
 * Sends kitchen handling results to the server and keeps retrying until each part succeeds. upload
 * splits a result with SPLIT_COUNT and schedules each part as a delayed task in a shared
 * DelayQueue, where the three threads created by start take due tasks and run them. A task that
 * cannot upload yet is either rescheduled 5 seconds later or parked in the failed list, and
 * retryFailedTask moves parked tasks back into the queue when called on reconnect, by the retry
 * task, or from canUpload. A failed request also starts a DNS lookup that shows a throttled toast
 * when the gateway host does not resolve. init must run before any other call.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.tencent.mars.xlog.Log;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.DataSyncApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.di.component.DaggerUploadServiceComponent;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.IUploadService;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class UploadServiceImpl implements IUploadService {

    private static final String TAG = "UploadServiceImpl";
    /**
     * Passed to KdsHandleResult.split when upload breaks a result into tasks.
     */
    private static final int SPLIT_COUNT = 30;
    /**
     * Minimum gap in ms between two DNS error toasts.
     */
    private static final long DNS_TOAST_PERIOD = 10000;
    private static final String DI_HOST = "gateway.vendor.example";

    @Inject
    protected DataSyncApi mDataSyncApi;

    /**
     * Orders tasks by due time; take hands out a task only after its delay has expired.
     */
    private DelayQueue<UploadTask> mDelayQueue;
    private List<Thread> mUploadThreadPool;
    /**
     * Tasks waiting for a retry; copy-on-write lets retryFailedTask iterate over it while
     * callbacks add to it.
     */
    private List<UploadTask> mFailedTaskList;
    /**
     * Static, so it is shared by every instance; stop clears it, and start, upload and
     * retryFailedTask set it again.
     */
    private static volatile boolean running;
    /**
     * Incremented for each scheduled part and decremented on success; stop resets it to 0.
     */
    private AtomicInteger mUploadingCount = new AtomicInteger(0);
    private long dnsToastTime;
    private boolean isDnsError = false;


    @Override
    public void init(Context context) {
        mDelayQueue = new DelayQueue<>();
        mUploadThreadPool = new ArrayList<>();
        mFailedTaskList = new CopyOnWriteArrayList<>();
        // Fills mDataSyncApi through the injector; tasks need it to send their requests.
        DaggerUploadServiceComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    private boolean canUpload() {
        // 离线模式下，如果登陆成功了，则可以上传
        if (KdsServiceManager.getOfflineService().isOffline() && KdsServiceManager.getOfflineService().getKDSClientService().isLogin()) {
            return true;
        }
        // 在线模式下，如果网络可达，且已经登陆，则可以上传
        if (NetworkUtils.isNetWorkAvailable(Utils.getContext()) && KdsServiceManager.getAccountService().isLogin()) {
            // Side effect: each time the online check passes, parked tasks are put back in the
            // queue, so every task run also retries earlier failures.
            KdsServiceManager.getUploadService().retryFailedTask();
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        // A second call to start tears down the old threads first, so there are never more than
        // three upload threads.
        if (EmptyUtils.isNotEmpty(mUploadThreadPool)) {
            destroy();
            LogUtils.INSTANCE.d(TAG, "start");
        }
        running = true;
        for (int i = 0; i < 3; i++) {
            Thread thread = new UploadThread();
            thread.start();
            mUploadThreadPool.add(thread);
        }
    }

    @Override
    public synchronized void upload(KdsHandleResult data) {
        running = true;
        if (EmptyUtils.isNotEmpty(data) && EmptyUtils.isNotEmpty(data.getList())) {
            // Each part becomes its own task, due 501 ms later; an empty or null result schedules
            // nothing.
            List<KdsHandleResult> resultList = data.split(SPLIT_COUNT);
            for (KdsHandleResult split : resultList) {
                UploadTask task = new UploadTask(split);
                task.schedule(501);
                mUploadingCount.incrementAndGet();
            }
        }
    }

    @Override
    public synchronized void retryFailedTask() {
        running = true;
        for (UploadTask task : mFailedTaskList) {
            // The contains check keeps a task that is both parked and still queued from being
            // queued twice.
            if (!mDelayQueue.contains(task)) {
                mDelayQueue.put(task);
            }
        }
        mFailedTaskList.clear();
    }

    @Override
    public int getUploadFailedCount() {
        return mFailedTaskList.size();
    }

    @Override
    public synchronized void netChanged(boolean isConnected) {
        if (!running) {
            return;
        }
        if (isConnected) {
            retryFailedTask();
        } else {
            // Going offline moves every pending task into the failed list and empties the queue.
            // It then runs mRetryFailedTask once on a pool thread, and that task queues itself
            // again every 5 s until uploads are possible.
            Object[] array = mDelayQueue.toArray();
            for (Object o : array) {
                if (!mFailedTaskList.contains(o)) {
                    mFailedTaskList.add((UploadTask) o);
                }
            }
            mDelayQueue.clear();
            MPThreadManager.defaultService().execute(mRetryFailedTask);
        }
    }

    @Override
    public void stop() {
        running = false;
        // Resets the lists and the counter but leaves the threads alive; a thread ends its loop
        // only after its current take returns.
        mUploadingCount.set(0);
        mFailedTaskList.clear();
        mDelayQueue.clear();
    }

    @Override
    public synchronized void destroy() {
        stop();
        // Interrupting wakes threads blocked in take, and the resulting InterruptedException ends
        // the loop in UploadThread.run.
        for (Thread thread : mUploadThreadPool) {
            thread.interrupt();
        }
        mUploadThreadPool.clear();
    }

    private class UploadThread extends Thread {
        @Override
        public void run() {
            try {
                // Any exception, including an interrupt, ends this thread for good; start replaces
                // the whole pool.
                while (running) {
                    mDelayQueue.take().run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class UploadTask implements Runnable, Delayed {

        private KdsHandleResult uploadResult;
        /**
         * Set on the first success so that a second queued run of the same task returns early.
         */
        private volatile boolean isDone;
        private long excuteTime;

        public UploadTask(KdsHandleResult result) {
            this.uploadResult = result;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Remaining ms until the due time; the value is zero or negative once the task is due,
            // and DelayQueue then treats it as ready.
            return excuteTime - System.currentTimeMillis();
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public int compareTo(Delayed delayed) {
            // Orders tasks by remaining delay, earliest first.
            return (int) (this.getDelay(TimeUnit.MILLISECONDS) - delayed.getDelay(TimeUnit.MILLISECONDS));
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (isDone) {
                return;
            }
            // If uploading is not possible yet, retryDelay reschedules or parks the task instead
            // of calling the API.
            if (!canUpload()) {
                retryDelay();
                return;
            }

            RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
                @Override
                public void onSuccess(ApiResponse<Object> response) {
                    // Locks the task so the success bookkeeping runs as one block: it marks the
                    // task done, clears the DNS error flag, calls save on the result and
                    // decrements the pending count.
                    synchronized (UploadTask.this) {
                        isDone = true;
                        isDnsError = false;
                        uploadResult.save();
                        mUploadingCount.decrementAndGet();
                        MonitorHelper.uploadCustomData("updateInstanceSplitList", GsonUtils.gson().toJson(uploadResult.getList()));
                    }
                }

                @Override
                public void onFail(BaseException e) {
                    // A failure parks the task without rescheduling it; it runs again only when a
                    // retry path moves it back into the queue.
                    if (!mFailedTaskList.contains(UploadTask.this)) {
                        mFailedTaskList.add(UploadTask.this);
                    }
                    Monitor.postCatchException(e);
                    MonitorHelper.uploadCustomData("updateInstanceSplitList_fail", GsonUtils.gson().toJson(uploadResult.getList()));
                    checkDns();
                }

                @Override
                public void onComplete() {

                }
            });
            // The part's list is sent as one JSON string, and the subscriber's callbacks decide
            // between success and failure.
            mDataSyncApi.updateInstanceSplitList(GsonUtils.gson().toJson(uploadResult.getList()))
                    .subscribe(subscriber);
        }

        private void retryDelay() {
            // Checks the conditions again: if uploading is still blocked, it parks the task and
            // schedules mRetryFailedTask in 5 s; otherwise it simply reruns this task in 5 s.
            if (!running || !canUpload()) {
                if (!mFailedTaskList.contains(this)) {
                    mFailedTaskList.add(this);
                }
                mRetryFailedTask.schedule(5000);
            } else {
                schedule(5000);
            }
        }

        public void setExcuteTime(long excuteTime) {
            this.excuteTime = excuteTime;
        }

        public void schedule(long delay) {
            setExcuteTime(delay + System.currentTimeMillis());
            // The put happens only if the task is not already queued, so each task appears in the
            // queue at most once.
            if (!mDelayQueue.contains(this)) {
                mDelayQueue.put(this);
            }
        }
    }


    /**
     * Retry driver built with a null result that never uploads anything. Once running is set and
     * canUpload passes, it returns parked tasks to the queue; otherwise it polls again every 5 s.
     */
    private UploadTask mRetryFailedTask = new UploadTask(null) {
        @Override
        public void run() {
            if (running && canUpload()) {
                mDelayQueue.remove(this);
                retryFailedTask();
            } else {
                schedule(5000);
            }
        }
    };

    private void checkDns() {
        // Once an unresolved host is known, later failures only show the toast and skip the lookup
        // until a success clears the flag.
        if (isDnsError) {
            toastDnsError();
            return;
        }
        MPThreadManager.defaultService().execute(dnsCheckRunnable);
    }

    /**
     * Runs on a pool thread rather than in the callback; a blank address sets isDnsError.
     */
    private Runnable dnsCheckRunnable = () -> {
        if (!isDnsError) {
            String address = NetworkUtils.getDomainAddress(DI_HOST);
            Log.d(TAG, "dns:" + address);
            isDnsError = StringUtils.isBlank(address);
            if (isDnsError) {
                toastDnsError();
            }
        }
    };

    private void toastDnsError() {
        // Throttled to one toast per DNS_TOAST_PERIOD, e.g. a toast at t=0 suppresses repeats
        // until t=10000.
        if (System.currentTimeMillis() - dnsToastTime < DNS_TOAST_PERIOD) {
            return;
        }
        dnsToastTime = System.currentTimeMillis();
        ToastUtils.showShortSafeError("DNS解析错误，请检查网络");
    }
}
