/*
 * Uploads KdsResult batches on worker threads, twice the processor count, that take Task objects
 * from one shared DelayQueue. upload schedules a task at once; the task posts the batch's JSON
 * through Retrofit, and on success it saves the batch and lowers the pending count a single time.
 * On failure it retries after 5000 ms while the network is up; otherwise it parks in the failed
 * list and arms the refresh task, and both refresh and netChanged move parked tasks back through
 * uploadNow. queue and failed are shared across threads, and failed is changed under this object's
 * lock; shutDown stops the workers and unregisters the network listener.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.worker;

import android.support.annotation.NonNull;

import com.elnolin.kds.library.core.bussiness.instanceprovider.api.InstancesOrdersRepository;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.net.api.BaseSubcriber;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.core.framework.platform.NetLisenter;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadWoker implements NetLisenter {
    public static final int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    /**
     * Counts uploads that were accepted but not yet confirmed. A failed upload keeps its count
     * until a later attempt succeeds.
     */
    private AtomicInteger count = new AtomicInteger(0);
    // Re-queues failed uploads once the network is back.
    private Task refresh = new Task(null) {
        @Override
        public void run() {

            // When the network is still down as this fires, nothing happens and refresh is not
            // rescheduled here; a later failAgain or netChanged arms it again.
            if (ServiceManager.platform.isNetAvaliable()) {
                queue.remove(this);
                uploadNow();
            }
        }
    };
    /**
     * take() hands out a task only once its getDelay is zero or negative.
     */
    DelayQueue queue = new DelayQueue();
    private List<Thread> executors = new ArrayList<>();
    /**
     * Holds tasks waiting for the network and is changed only under the UploadWoker lock.
     */
    private List<Task> failed;

    public UploadWoker() {


        for (int i = 0; i < NUMBER_OF_CORES * 2; i++) {
            Thread thread = new ExcuteThread();
            thread.start();
            executors.add(thread);
        }
        failed = new ArrayList<>();
        // Registration makes the platform call netChanged whenever connectivity changes.
        ServiceManager.platform.regiterNetLisenter(this);
    }

    public synchronized void upload(KdsResult po) {
        // A null result or an empty list is ignored and not counted.
        if (null != po && EmptyUtils.isNotEmpty(po.getList())) {
            this.count.incrementAndGet();
            Task task = new Task(po);
            task.schedule(0);
        }
    }

    public int getUploadingCount() {
        return count.get();
    }

    public synchronized void uploadNow() {
        // Tasks go back with the execution time they last had, so overdue ones run immediately;
        // tasks already queued are skipped.
        for (Delayed delayed : failed) {
            if (!queue.contains(delayed)) {
                queue.put(delayed);
            }
        }
        failed.clear();
    }

    /**
     * Workers blocked in take() get an InterruptedException, which the catch absorbs before the
     * thread ends. failed is not cleared here.
     */
    public synchronized void shutDown() {
        queue.clear();
        for (Thread value : executors) {
            value.interrupt();
        }
        executors.clear();
        ServiceManager.platform.unRegisterNetLisenter(this);
    }

    @Override
    public synchronized void netChanged() {
        if (ServiceManager.platform.isNetAvaliable()) {
            uploadNow();
        } else {
            // When the connection drops, every queued task, including refresh if it is queued,
            // moves to failed. The queue is then emptied and refresh is re-armed 5000 ms later.
            Object[] objects = queue.toArray();
            for (Object object : objects) {
                if (!failed.contains(object)) {
                    failed.add((Task) object);
                }
            }
            queue.clear();
            refresh.schedule(5000);
        }
    }

    private class ExcuteThread extends Thread {

        @Override
        public void run() {
            try {
                // Any exception thrown by a task, as well as an interruption, ends this worker
                // thread.
                while (!interrupted()) {
                    Runnable runnable;

                    runnable = (Runnable) queue.take();
                    runnable.run();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class Task implements Runnable, Delayed {

        private KdsResult po;
        /**
         * Ensures that save and the count decrement happen at most once per task, even if onNext
         * arrives more than once.
         */
        private volatile boolean isDone;
        private long excuteTime;

        public Task(KdsResult po) {
            this.po = po;
        }

        public void setExcuteTime(long excuteTime) {
            this.excuteTime = excuteTime;
        }

        /**
         * With the network up, the same task retries after 5000 ms; with it down, the task waits
         * in failed for refresh or netChanged.
         */
        private void failAgain() {
            if (ServiceManager.platform.isNetAvaliable()) {
                schedule(5000);
            } else {
                synchronized (UploadWoker.this) {
                    failed.add(Task.this);
                }
                refresh.schedule(5000);
            }
        }

        @Override
        public void run() {
            if (!ServiceManager.platform.isNetAvaliable()) {
                failAgain();
                return;
            }
            RetrofitService.getService(InstancesOrdersRepository.class).updateInstanceSplitList(po
                    .getJsonString())
                    .map(new HttpResultFun<>()).subscribe(new BaseSubcriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onErrorCatch(Throwable e) {
                    failAgain();
                }

                @Override
                public void onNext(Object o) {
                    // Locks the subscriber object rather than the Task; isDone still limits the
                    // work to one pass.
                    synchronized (this) {
                        if (!isDone) {
                            po.save();
                            UploadWoker.this.count.decrementAndGet();
                            isDone = true;
                        }
                    }
                }
            });
        }

        @Override
        public long getDelay(@NonNull TimeUnit unit) {
            // Returns the milliseconds left until excuteTime.
            return excuteTime - System.currentTimeMillis();
        }

        @Override
        public int compareTo(@NonNull Delayed o) {
            // Orders the queue by remaining delay: a task due in 0 ms sorts before one due in 5000
            // ms, because the difference of -5000 is negative.
            return (int) (getDelay(TimeUnit.MILLISECONDS) - o.getDelay(TimeUnit.MILLISECONDS));
        }

        public void schedule(long delay) {
            setExcuteTime(System.currentTimeMillis() + delay);
            // The task is added only when it is not already queued, so it never sits in the queue
            // twice; otherwise only its time changes.
            if (!queue.contains(this)) {
                queue.put(this);
            }
        }
    }

}
