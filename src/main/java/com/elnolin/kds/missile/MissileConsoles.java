/*
 * Process-wide controller for a native push connection, reached through instance(). A caller
 * builds a Config and passes it to prepare(), which validates it and sets PREPARED. startPush()
 * then starts MissileCoreService, whose onStartCommand calls launch() with its handler; launch()
 * derives the client id and runs the native init on a background thread. The service's handler
 * reports results back through onConnectSuccess() and tryReconnect(), and the latter schedules a
 * retry after five seconds. mConsoleStatus gates every step, and shutDown() or shutDownSync() stop
 * the service, drop pending retries and return the status to IDLE.
 */
package com.elnolin.kds.missile;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elnolin.kds.missile.jni.MsgService;

import java.util.Locale;

public final class MissileConsoles {

    /**
     * Broadcast action the service uses to forward incoming message bodies, with the body under
     * EXTRA_BODY.
     */
    static final String INTENT_ACTION = "com.elnolin.missile.MISSILE";

    /**
     * Broadcast action the service uses when it receives its cash-desk login message.
     */
    static final String INTENT_CASHDESK_LOGIN = "com.elnolin.missile.CashDeskLogin";

    public static final String EXTRA_BODY = "body";

    /**
     * Single shared instance, created on the first instance() call.
     */
    private static MissileConsoles sInstance;

    private Config mConfig;

    /**
     * Handler supplied by launch() and handed to MsgService.init on the first attempt and on each
     * retry.
     */
    private Handler mMessageHandler;

    /**
     * Set in launch(): the configured clientId for loginPort 1202, otherwise
     * entityId@userId@missileKey. It is used for the native init and as deviceId in
     * httpUploadConfig().
     */
    private String mClientId;

    /**
     * volatile so a write made on one thread is seen by readers on others, such as the retry
     * handler and sendMessage() callers.
     */
    private volatile ConsoleStatus mConsoleStatus = ConsoleStatus.IDLE;

    /**
     * 重试消息标识
     */
    private static final int REQUEST_RETRY = 0;

    /**
     * Delay in milliseconds between a reported disconnect and the next init attempt.
     */
    private static final long RECONNECT_INTERNAL = 5000;// 重连时间间隔
    /**
     * 重连的handler
     */
    private RetryHandler mRetryHandler;

    private static final String TAG = "MissileConsoles";

    private long mLastTryTime;

    private MissileConsoles() {

    }

    public static MissileConsoles instance() {
        if (sInstance == null) {
            sInstance = new MissileConsoles();
        }
        return sInstance;
    }

    /**
     * Ignored once LAUNCHED, so a live connection keeps its Config. In any other state the config
     * is validated first, and an invalid one throws before the status or mConfig changes.
     */
    public void prepare(Config config) {
        if (mConsoleStatus == ConsoleStatus.LAUNCHED) {
            //连接成功就不准操作了
            return;
        }
        checkConfig(config);
        mConsoleStatus = ConsoleStatus.PREPARED;
        this.mConfig = config;
    }

    /**
     * Each call posts one more delayed REQUEST_RETRY. The handler is created lazily on the calling
     * thread's Looper, here the service's main-thread handler. A further retry is only scheduled
     * when another disconnect is reported.
     */
    void tryReconnect() {
        mConsoleStatus = ConsoleStatus.DISCONNECT;
        if (mRetryHandler == null) {
            mRetryHandler = new RetryHandler(this);
        }
        mRetryHandler.sendEmptyMessageDelayed(REQUEST_RETRY, RECONNECT_INTERNAL);
    }

    /**
     * Reached from the service's CONNECTED message. After this, prepare() is ignored and
     * sendMessage() starts sending.
     */
    void onConnectSuccess() {
        mConsoleStatus = ConsoleStatus.LAUNCHED;
    }

    public ConsoleStatus getConsoleStatus() {
        return mConsoleStatus;
    }


    /**
     * Key and secret are always required. loginPort 0 needs userId or entityId, 1202 needs
     * clientId, and any other port checks neither. Foreground mode needs a notification. Each
     * failure throws IllegalStateException.
     */
    private void checkConfig(Config config) {
        if (TextUtils.isEmpty(config.missileKey)) {
            throw new IllegalStateException("missileKey must be set!");
        }
        if (TextUtils.isEmpty(config.missileSecret)) {
            throw new IllegalStateException("missileSecret must be set!");
        }
        if (config.loginPort == 0) {
            if (TextUtils.isEmpty(config.userId) && TextUtils.isEmpty(config.entityId)) {
                throw new IllegalStateException("entityId or userId must be set!");
            }
        } else if (config.loginPort == 1202) {
            if (TextUtils.isEmpty(config.clientId)) {
                throw new IllegalStateException("clientId must be set!");
            }
        }
        if (config.foregroundService && config.notification == null) {
            throw new IllegalStateException("notification can not be null if foreground(true)!");
        }
    }

    /**
     * Silently does nothing unless PREPARED. The extras give the service what it needs to go
     * foreground and to rebuild its restart alarm.
     */
    public void startPush() {
        if (isPrepared()) {
            Intent intent = new Intent(mConfig.context, MissileCoreService.class);
            intent.putExtra(MissileCoreService.EXTRA_PACKAGE_NAME, mConfig.packageName);
            intent.putExtra(MissileCoreService.EXTRA_NOTIFICATION, mConfig.notification);
            intent.putExtra(MissileCoreService.EXTRA_FOREGROUND, mConfig.foregroundService);
            mConfig.context.startService(intent);
        }
    }

    /**
     * 断开，子线程中操作
     */
    public void shutDown() {
        // Stopping the service, dropping retries and setting the status to IDLE happen on the
        // caller's thread. Only the native shutdown runs on the background thread.
        prepareShutDown();
        // Set before the native shutdown has run, so callers can see IDLE while the device is
        // still closing.
        mConsoleStatus = ConsoleStatus.IDLE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MsgService.shutdownDevice();
            }
        }).start();
    }

    /**
     * 同步断开
     */
    public void shutDownSync() {
        // Blocks the caller until MsgService.shutdownDevice() returns, and only then sets IDLE.
        prepareShutDown();
        shutDownInternal();
    }

    private void shutDownInternal() {
        MsgService.shutdownDevice();
        mConsoleStatus = ConsoleStatus.IDLE;
    }

    /**
     * Does nothing if prepare() never stored a Config or it has no context. Stopping the service
     * runs its onDestroy, which arms a restart alarm; the restarted service will not launch while
     * the status is IDLE.
     */
    private void prepareShutDown() {
        if (mConfig == null || mConfig.context == null) {
            return;
        }
        //停止服务
        mConfig.context.stopService(new Intent(mConfig.context, MissileCoreService.class));
        //移除重试机制
        if (mRetryHandler != null) {
            // Clearing the queue cancels a pending retry. Nulling the handler makes the next
            // tryReconnect() build a fresh one.
            mRetryHandler.removeCallbacksAndMessages(null);
            mRetryHandler = null;
        }
    }

    /**
     * Only PREPARED counts; LAUNCHED, DISCONNECT and IDLE all return false.
     */
    boolean isPrepared() {
        return mConsoleStatus == ConsoleStatus.PREPARED;
    }

    /**
     * Throws unless PREPARED or when the handler is null. The init runs off the caller's thread,
     * so this returns before any connection result, and the status stays PREPARED until CONNECTED
     * arrives.
     */
    void launch(Handler messageHandler) {
        Log.d(TAG, mConsoleStatus.toString());
        if (!isPrepared()) {
            throw new IllegalStateException("must call prepare(config) first!");
        }
        if (messageHandler == null) {
            throw new IllegalStateException("handler must be set!");
        }
        if (mConsoleStatus == ConsoleStatus.LAUNCHED) {
            return;
        }
        mMessageHandler = messageHandler;
        // Example: entityId "e1", userId "" and missileKey "k" give client id "e1@@k" for any port
        // other than 1202.
        if (mConfig.loginPort == 1202) {
            //小后台登录
            mClientId = mConfig.clientId;
        } else {
            //收银机登录
            mClientId = String.format("%s@%s@%s", mConfig.entityId, mConfig.userId, mConfig.missileKey);
        }
        initJniService();
    }

    /**
     * 初始化连接dx服务
     */
    private void initJniService() {
        // A new thread is started for each attempt, both from launch() and from every retry.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJniServiceSync();
            }
        }).start();
    }

    /**
     * 初始化dx服务
     */
    private void initJniServiceSync() {
        // Passes every connection setting from Config plus the derived client id and the service's
        // handler. Server port defaults to 443 and heartbeat to 200 unless they were set.
        com.elnolin.kds.missile.jni.MsgService.init(mConfig.context, mMessageHandler, mConfig.loginPort,
                mConfig.dataCacheDir, mConfig.serverName, mConfig.serverPort, mClientId,
                mConfig.packageName, mConfig.version,
                mConfig.missileKey, mConfig.missileSecret, mConfig.heartbeat);

    }

    /**
     * Dropped silently unless LAUNCHED, or when the content is null or only whitespace.
     */
    public void sendMessage(String content) {
        if (mConsoleStatus != ConsoleStatus.LAUNCHED) {
            return;
        }
        if (content == null || TextUtils.isEmpty(content.trim())) {
            return;
        }
        // Encodes with the platform default charset.
        byte[] contentBytes = content.getBytes();
        // The id is the hash of millis, entityId and missileKey joined. For example, millis 1000,
        // "e1" and "k" hash "1000e1k", so two sends in the same millisecond share an id.
        String batchNo = System.currentTimeMillis() + mConfig.entityId + mConfig.missileKey;
        com.elnolin.kds.missile.jni.MsgService.sendUploadMsg(contentBytes, contentBytes.length, batchNo.hashCode());
    }

    /**
     * Unlike sendMessage(), this does not check the status. It returns null for null or blank
     * input, and the int type is cast to short, so values outside -32768..32767 wrap.
     */
    public String sendMessageByHttp(String msg, int type, boolean flag) {
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            return null;
        }
        byte[] contentBytes = msg.getBytes();

        return com.elnolin.kds.missile.jni.MsgService.sendContents(contentBytes, contentBytes.length, (short) type, flag);
    }

    /**
     * http上传设备信息
     *
     * @param token     登录token
     * @param operation 操作类型
     */
    public void httpUploadConfig(String token, int operation) {
        // type is always 2, and deviceId comes from mClientId, which launch() sets. Locale.US
        // keeps the numbers in ASCII digits.
        String optionStr = String.format(Locale.US, "appKey=%s&type=%d&deviceId=%s&operation=%d&packageId=%s&brand=%s",
                mConfig.missileKey, 2, mClientId, operation, mConfig.packageName, mConfig.phoneBrand);
        //正确获取登录凭证后才允许上传
        if (token != null && optionStr != null) {
            com.elnolin.kds.missile.jni.MsgService.httpUploadConfig(token, optionStr);
        }
    }

    public void freeHttpUploadConfig() {
        com.elnolin.kds.missile.jni.MsgService.freeHttpUploadConfig();
    }

    /**
     * Runs on the Looper of the thread that first called tryReconnect(). Any message it receives
     * restarts the native init, but only while the status is still DISCONNECT, so a success or
     * shutdown in the meantime turns it into a no-op.
     */
    private class RetryHandler extends Handler {
        MissileConsoles mConsoles;

        RetryHandler(MissileConsoles consoles) {
            this.mConsoles = consoles;
        }

        @Override
        public void handleMessage(Message msg) {
            //消息处理
            if (mConsoles == null) {
                return;
            }
            if (ConsoleStatus.DISCONNECT == mConsoles.getConsoleStatus()) {
                mConsoles.initJniService();
            }
        }
    }


    /**
     * Builder-style settings; each setter returns this so calls can be chained. Fields left unset
     * keep their defaults. missileKey and missileSecret have no default, and checkConfig()
     * requires both.
     */
    public static final class Config {
        private Context context;
        private String serverName = "gate.example";
        private short serverPort = 443;
        /**
         * 0 selects the userId/entityId login and 1202 the clientId login; see checkConfig() and
         * launch().
         */
        private short loginPort = 0;
        //收银
        private String userId = "";
        private String entityId = "";
        //小后台
        private String packageName = "com.elnolin.eatery.cashdesk.activity";
        private String missileKey;//合作方凭证 appKey
        private String missileSecret;//合作方私钥 appScret
        private String version = "";
        private String uploaddir = "/sdcard/zmcash_files/zm_upload";//http上传路径
        private String httpurl = "http://10.1.25.155:8080/missile-cfgserver/appConfig/config?";//http上传服务地址
        private String phoneBrand = "examplebrand";//终端品牌
        private String clientId = "";//中小连接dx使用 不为空表示中小连接登录 否则收银连接
        private String dataCacheDir = "";//缓存存储目录
        private short heartbeat = 200;//dx长连接心跳时间
        private boolean foregroundService;
        private Notification notification;

        public Config context(Context context) {
            this.context = context;
            return this;
        }

        public Config serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Config serverPort(short serverPort) {
            this.serverPort = serverPort;
            return this;
        }

        public Config userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Config entityId(String entityId) {
            this.entityId = entityId;
            return this;
        }

        public Config packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Config missileKey(String missileKey) {
            this.missileKey = missileKey;
            return this;
        }

        public Config missileSecret(String missileSecret) {
            this.missileSecret = missileSecret;
            return this;
        }

        public Config version(String version) {
            this.version = version;
            return this;
        }

        public Config loginPort(short loginPort) {
            this.loginPort = loginPort;
            return this;
        }

        public Config phoneBrand(String phoneBrand) {
            this.phoneBrand = phoneBrand;
            return this;
        }

        public Config clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Config dataCacheDir(String dataCacheDir) {
            this.dataCacheDir = dataCacheDir;
            return this;
        }

        /**
         * Sets heartbeat, which is passed to the native init.
         */
        public Config longHeartBeat(short heartbeat) {
            this.heartbeat = heartbeat;
            return this;
        }

        public Config foreground(boolean foregroundService) {
            this.foregroundService = foregroundService;
            return this;
        }

        public Config notification(Notification notification) {
            this.notification = notification;
            return this;
        }
    }

    /**
     * IDLE at start and after shutdown, PREPARED after prepare(), LAUNCHED after a CONNECTED
     * message. DISCONNECT lasts from a DISCONNECTED message until a retry connects.
     */
    public enum ConsoleStatus {
        IDLE("idle"),
        PREPARED("prepared"),
        LAUNCHED("launched"),
        DISCONNECT("disConnect");

        ConsoleStatus(String status) {
            this.status = status;
        }

        private String status;

        /**
         * Printed by launch()'s debug log.
         */
        @Override
        public String toString() {
            return "ConsoleStatus{" +
                    "status='" + status + '\'' +
                    '}';
        }
    }
}
