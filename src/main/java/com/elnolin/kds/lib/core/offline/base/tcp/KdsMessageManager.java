/*
 * Keeps a process-wide registry of connected devices and their logged-in users, and sends push
 * events to them through one background writer thread. onClientArrive maps a device to its
 * connection and, once the session service confirms the login, to a user id. Push methods look up
 * connections, wrap each message in a MessageWorker and enqueue it for the writer thread. Each
 * data-update write records a timestamp that needDelay uses to hold back later pushes for five
 * seconds. start schedules a heartbeat every 30 seconds, and shutDown stops the writer and the
 * heartbeat.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.entity.event.KdsPushDelayEvent;
import com.elnolin.kds.lib.entity.event.KdsPushEvent;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xsocket.connection.INonBlockingConnection;

public class KdsMessageManager {
    public static final String TAG = "KdsMessageManager";
    /**
     * Static and shared by every caller. get() matches keys with equals, while findDevice matches
     * them with same().
     */
    private static ConcurrentHashMap<KDSDevice, INonBlockingConnection> connections = new ConcurrentHashMap<>();
    /**
     * Bidirectional, so a user id is bound to at most one device and a device to at most one user.
     * Iterating its views needs a lock on the map, as pushExcept does.
     */
    private static BiMap<KDSDevice, String> deviceUserMap = Maps.synchronizedBiMap(HashBiMap.create());

    /**
     * Holds at most 256 pending messages; when it is full, addQueue empties it.
     */
    private BlockingQueue<MessageWorker> messageQueue = new LinkedBlockingQueue<>(256);

    private Thread mWriteThread;
    private ScheduledExecutorService mHeartMsgService;

    private static final long DELAY_INTERVAL = 5000;
    /**
     * Starts at 0, so needDelay returns false until the first data-update write has happened.
     */
    private static volatile long mLastDataUpdateMessageTime = 0;

    /**
     * Holds at most one pending delayed push. While it is set, later needDelay calls still return
     * true, but only the first call's ids and message are kept.
     */
    private static volatile KdsPushDelayEvent mKdsPushDelayEvent;

    /**
     * 发送数据的线程
     */
    private Runnable writeTask = new Runnable() {
        @Override
        public void run() {
            MessageWorker worker;
            while (true) {
                try {
                    worker = messageQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                if (worker.isConnect()) {
                    worker.write();
                    // The timestamp is taken after the write, so the delay window counts from when
                    // the update was sent.
                    if (KdsNotifyService.KdsNotifyType.DATA_UPDATE_TO_CLIENT.getType().equals(worker.getPushEventType())) {
                        mLastDataUpdateMessageTime = System.currentTimeMillis();
                    }
                }
            }
        }
    };

    /**
     * The instance is created when getInstance first touches Holder, and JVM class initialization
     * makes that creation happen once.
     */
    private static class Holder {
        private static volatile KdsMessageManager sInstance = new KdsMessageManager();
    }

    public static KdsMessageManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * Carries one message for one connection. Call push to set the text line before write sends
     * it.
     */
    public class MessageWorker {
        private String mMsg;
        private KDSDevice mDevice;
        private INonBlockingConnection mConnection;
        private KdsPushEvent mPushEvent;

        public MessageWorker(KDSDevice device, INonBlockingConnection connection) {
            mDevice = device;
            mConnection = connection;
        }

        public KdsPushEvent getPushEvent() {
            return mPushEvent;
        }

        public String getPushEventType() {
            // Returns an empty string for workers built from plain text, so the type comparison in
            // writeTask simply fails.
            return mPushEvent != null ? mPushEvent.type : "";
        }

        /**
         * Each message is one JSON line ending in CRLF. The event object is also kept for the
         * local handler.
         */
        public void push(KdsPushEvent message) {
            mPushEvent = message;
            mMsg = GsonUtils.gson().toJson(mPushEvent) + "\r\n";
        }

        public void push(String message) {
            mMsg = message + "\r\n";
        }

        public void write() {
            if (null != mConnection && !EmptyUtils.isEmpty(mMsg)) {
                // The local handler is given the event object, not the text. For a worker filled
                // by push(String) that object is null, which LocalMessageServerHandler ignores.
                if (mConnection instanceof LocalMessageServerHandler) {
                    ((LocalMessageServerHandler) mConnection).write(mPushEvent);
                } else if (mConnection.isOpen()) {
                    try {
                        // A failed write is only logged; the message is lost and not retried.
                        mConnection.write(mMsg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void setDevice(KDSDevice mDevice) {
            this.mDevice = mDevice;
        }

        public boolean isConnect() {
            return null != mConnection && (mConnection.isOpen() || mConnection instanceof LocalMessageServerHandler);
        }
    }

    /**
     * 客户端到达
     */
    public void onClientArrive(INonBlockingConnection connection, KDSDevice device) {
        // A null device is ignored. An existing matching key is reused and updated, so the map
        // keeps one key per physical device.
        if (device != null) {
            KDSDevice orignDevice = findDevice(device);
            if (orignDevice == null) {
                orignDevice = device;
            } else {
                orignDevice.setDevice(device);
            }
            // Replaces any earlier connection stored for the same key.
            connections.put(orignDevice, connection);
            String userid = device.getKdsClientInfo() == null ? "" : device.getKdsClientInfo().getUserId();
            // A device reporting no user id loses its user binding. It stays in connections, so it
            // still receives pushAll broadcasts.
            if (EmptyUtils.isEmpty(userid)) {
                deviceUserMap.remove(orignDevice);
            } else if (ChefSoaService.getInstance().sessionService.isLoginOnDevice(userid, orignDevice)) {
                // forcePut removes the user from any other device it was bound to, so the user
                // follows the latest device.
                deviceUserMap.forcePut(orignDevice, userid);
            }else{
                // When the session service does not confirm the login, any earlier binding for
                // this device is left as it was.
                LogUtils.INSTANCE.i(TAG, userid + " not log on " + GsonUtils.gson().toJson(orignDevice));
            }
        }
    }

    /**
     * Linear scan over the registered devices that returns the first key that same() matches, or
     * null.
     */
    public KDSDevice findDevice(KDSDevice kdsDevice) {
        for (KDSDevice deviceKey : connections.keySet()) {
            if (deviceKey.same(kdsDevice)) {
                return deviceKey;
            }
        }
        return null;
    }

    public KDSDevice getDevice(String userId) {
        return deviceUserMap.inverse().get(userId);
    }

    /**
     * An in-process handler counts as online whatever its isOpen says.
     */
    public boolean isOnline(KDSDevice device) {
        INonBlockingConnection connection = connections.get(device);
        return (connection != null && connection instanceof LocalMessageServerHandler) || (connection != null && connection.isOpen());
    }

    public void push(Set<String> pushIds, KdsPushEvent message) {
        for (String pushId : pushIds) {
            push(pushId, message);
        }
    }

    /**
     * Returns true when the last data-update write is under 5000 ms old, meaning the caller should
     * not push now. For example, a last write at 10000 and a call at 12000 gives 15000 > 12000, so
     * true, and the push is sent from a pool thread about 5000 ms later. A call at 15000 returns
     * false.
     */
    public boolean needDelay(final Set<String> pushIds, final KdsPushEvent message) {
        if (mLastDataUpdateMessageTime + DELAY_INTERVAL > System.currentTimeMillis()) {
            if (mKdsPushDelayEvent == null) {
                // Double-checked on the class lock so that only one delayed task is scheduled at a
                // time.
                synchronized (KdsMessageManager.class) {
                    if (mKdsPushDelayEvent == null) {
                        mKdsPushDelayEvent = new KdsPushDelayEvent();
                        mKdsPushDelayEvent.setUserIds(pushIds);
                        mKdsPushDelayEvent.setKdsPushEvent(message);
                        MPThreadManager.defaultService().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(DELAY_INTERVAL);
                                    if (mKdsPushDelayEvent != null) {
                                        // Calls push directly rather than going through needDelay
                                        // again, then clears the slot for the next delay.
                                        push(mKdsPushDelayEvent.getUserIds(), mKdsPushDelayEvent.getKdsPushEvent());
                                        mKdsPushDelayEvent = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 对某个用户发送消息
     *
     * @param pushId 接收者userId
     */
    public void push(String pushId, KdsPushEvent message) {
        // If the user is not bound to any device, the message is silently skipped. A worker with a
        // null connection is dropped later by the writer.
        KDSDevice device = deviceUserMap.inverse().get(pushId);
        if (device != null) {
            INonBlockingConnection connection = connections.get(device);
            MessageWorker worker = new MessageWorker(device, connection);
            worker.push(message);
            addQueue(worker);
        }
    }


    /**
     * push message to all clients
     * except the special userId
     *
     * @param message kdsPushEvent
     */
    public void pushExcept(String not, KdsPushEvent message) {
        // Copies the user ids under the map's lock, because views of a synchronized BiMap need
        // manual locking while iterating. An empty not value sends to every bound user.
        Set<String> users;
        synchronized (deviceUserMap) {
            users = new HashSet<>(deviceUserMap.inverse().keySet());
        }
        for (String userId : users) {
            if (EmptyUtils.isEmpty(not) || !not.equals(userId)) {
                push(userId, message);
            }
        }
    }

    /**
     * 发送给所有在线用户
     */
    public void pushAll(KdsPushEvent type) {
        // Serializes the event and broadcasts it as text. Since the worker then has no event
        // object, LocalMessageServerHandler receives nothing from this path.
        if (EmptyUtils.isNotEmpty(type)) {
            pushAll(GsonUtils.gson().toJson(type));
        }
    }

    /**
     * 发送给所有在线用户除了特定的device
     */
    public void pushAllDevicesExcept(KdsPushEvent type, KDSDevice device) {
        // Iterates the live, weakly consistent key set; the excluded device is matched with
        // same().
        Set<KDSDevice> keys = connections.keySet();
        for (KDSDevice key : keys) {
            if (!key.same(device)) {
                MessageWorker worker = new MessageWorker(device, connections.get(key));
                worker.push(type);
                addQueue(worker);
            }
        }
    }

    /**
     * 发送给所有在线用户
     */
    public void pushAll(String message) {
        // Reaches every registered connection, including devices with no logged-in user.
        if (EmptyUtils.isNotEmpty(message)) {
            for (INonBlockingConnection connection : connections.values()) {
                MessageWorker worker = new MessageWorker(null, connection);
                worker.push(message);
                addQueue(worker);
            }
        }
    }

    private void addQueue(MessageWorker worker) {
        // Restarts the writer when it has not started or has died, for example after shutDown.
        if (mWriteThread == null || !mWriteThread.isAlive()) {
            initWriteThread();
        }
        // When the queue is full, every queued message is discarded and only this worker is kept.
        if (!messageQueue.offer(worker)) {
            messageQueue.clear();
            messageQueue.offer(worker);
        }
    }

    private void initWriteThread() {
        mWriteThread = new Thread(writeTask);
        mWriteThread.start();
    }

    /**
     * The heartbeat goes through pushAll(String), so only socket connections receive it.
     */
    private Runnable mHeartTask = new Runnable() {
        @Override
        public void run() {
            pushAll("0,");
        }
    };

    /**
     * Does nothing while the service exists. The first beat comes after 30 seconds, then 30
     * seconds after each one finishes.
     */
    public void start() {
        synchronized (this) {
            if (mHeartMsgService == null) {
                mHeartMsgService = Executors.newScheduledThreadPool(1);
                mHeartMsgService.scheduleWithFixedDelay(mHeartTask, 30, 30, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * The device and user maps are static and untouched. A later push restarts the writer through
     * addQueue, but the heartbeat needs start again.
     */
    public void shutDown() {
        synchronized (this) {
            if (messageQueue != null) {
                messageQueue.clear();
            }
            if (mWriteThread != null) {
                mWriteThread.interrupt();
                mWriteThread = null;
            }
            if (mHeartMsgService != null) {
                mHeartMsgService.shutdownNow();
                mHeartMsgService = null;
            }
        }
    }

}
