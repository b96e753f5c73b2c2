/*
 * Keeps a push channel alive, chosen by the configured work mode: take mode uses an MQTT client to
 * the broker, and any other mode uses the MissileConsoles push SDK. start prepares that channel.
 * It then launches a checker thread that wakes every SLEEP_TIME seconds to retry a dropped link,
 * and registers with EventBus so that a logout event calls destroy. In MQTT mode the checker fills
 * current_topic and mDeviceId on its first pass, then calls reConnect, which rebuilds the client
 * in connect from the mOpts and mDataStore that startMqtt set up; connectionLost takes the same
 * path. init must supply the Context before start, because startPush and the logged-out device ID
 * read it.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.core.config.AppConstant;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.sdk.event.KdsLogoutEvent;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.service.IPushService;
import com.elnolin.kds.lib.core.util.MacSignature;
import com.elnolin.kds.lib.core.util.PushUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.missile.MissileConsoles;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service is its own MqttCallback, so connection loss and incoming messages from the broker
 * arrive in connectionLost and messageArrived.
 */
public class MissilePushServiceImpl implements IPushService, MqttCallback {

    private Context context;

    private MqttClient mClient;
    private MqttConnectOptions mOpts;
    private MemoryPersistence mDataStore;

    /**
     * Loop flag for the checker thread; destroy clears it and also interrupts the thread, which
     * wakes it from its sleep.
     */
    private boolean checkThreadRunning = false;
    private CheckConnectThread checkConnectThread;
    /**
     * While this is null, connect does nothing; the checker thread sets it together with
     * mDeviceId.
     */
    private String current_topic = null;
    private String mDeviceId = null;

    /**
     * The mode is read here once to pick the startup channel, but the checker thread reads it
     * again on every pass.
     */
    @Override
    public void start() {
        //模式3使用mqtt，其余使用Missile推送
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_TAKE) {
            startMqtt();
        } else {
            startPush();
        }

        // Set before the thread starts, otherwise its while loop would exit at once.
        checkThreadRunning = true;
        //开启一个线程用于定时检查长连接状态，保证能持续连接
        checkConnectThread = new CheckConnectThread();
        checkConnectThread.start();
        // The check avoids EventBus's exception when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Clears the old client and identity, then builds options only for a logged-in account that
     * has both a user ID and an entity ID; in every other case mOpts keeps whatever it held
     * before.
     */
    private void startMqtt() {
        mClient = null;
        current_topic = null;
        mDeviceId = null;
        IAccountService accountService = KdsServiceManager.getAccountService();
        if (accountService.isLogin()) {
            AccountEntity accountInfo = accountService.getAccountInfo();
            if (EmptyUtils.isNotEmpty(accountInfo) &&
                    EmptyUtils.isNotEmpty(accountInfo.getUserId()) &&
                    EmptyUtils.isNotEmpty(accountInfo.getEntityId())) {
                //初始化消息服务
                mDataStore = new MemoryPersistence();
                String pwd;
                try {
                    // If signing throws, the exception is dropped before the new options are
                    // created, so mOpts is not replaced.
                    pwd = MacSignature.macSignature(AppEnv.getNewInstance().getMqttCid(), AppEnv.getNewInstance().getMqttSecret());
                    mOpts = new MqttConnectOptions();
                    // In Paho, version 4 means MQTT 3.1.1; the connect timeout is 10 seconds and
                    // the keep-alive interval is 20 seconds.
                    mOpts.setMqttVersion(4);
                    mOpts.setUserName(AppEnv.getNewInstance().getMqttKey());
                    mOpts.setServerURIs(new String[]{AppEnv.getNewInstance().getMqttBroker()});
                    mOpts.setPassword(pwd.toCharArray());
                    mOpts.setConnectionTimeout(10);
                    mOpts.setKeepAliveInterval(20);
                    // With clean session off, the broker keeps subscriptions and queued QoS 1
                    // messages under the client ID, so mDeviceId has to stay the same across
                    // reconnects.
                    mOpts.setCleanSession(MqttConstants.MQTT_CLEAN_SESSION);
                } catch (NoSuchAlgorithmException | InvalidKeyException ignored) {
                }
            }
        }
    }

    /**
     * 建立mqtt连接并订阅消息
     */
    private synchronized void connect() {
        // Returns without touching the client, so the next checker pass tries again.
        if (!AppEnv.getNewInstance().isNetWorkAvailable()) {
            LogUtils.INSTANCE.d("MessageServer", "网络无法连接");
            return;
        }
        // synchronized, so calls from the checker thread and from connectionLost run one at a
        // time.
        if (current_topic != null) {
            try {
                // 以设备ID作为客户端ID，MemoryPersistence表示以内存保存会话数据
                mClient = new MqttClient(AppEnv.getNewInstance().getMqttBroker(), mDeviceId, mDataStore);
                if (mClient != null) {
                    // 设置回调
                    mClient.setCallback(this);
                    if (current_topic != null) {
                        if (mOpts != null) {
                            // 遗嘱消息,当mqtt客户端意外断开时,发布此消息(关闭消息，可以使服务器即刻得知客户端失联)
                            mOpts.setWill(AppEnv.getNewInstance().getMqttTopic(), "close".getBytes(), MqttConstants.MQTT_QOS_0, true);
                        }
                    }
                    if (mOpts != null && mClient != null) {
                        // 连接mqtt服务
                        mClient.connect(mOpts);
                        if (mClient != null) {
                            String[] topics = new String[]{AppEnv.getNewInstance().getMqttTopic(), AppEnv.getNewInstance().getMqttTopic()};
                            int[] qos = new int[]{MqttConstants.MQTT_QOS_1, MqttConstants.MQTT_QOS_1};
                            mClient.subscribe(topics, qos);
                        }
                    }
                }
            } catch (MqttException ignored) {
            }
        }
    }

    /**
     * Needs network access and a logged-in account with user and entity IDs; otherwise it returns
     * quietly, and the checker calls it again while the console is not LAUNCHED.
     */
    private void startPush() {
        if (!AppEnv.getNewInstance().isNetWorkAvailable()) {
            LogUtils.INSTANCE.d("MessageServer", "网络无法连接");
            return;
        }
        //只有登录后才启动消息推送服务
        IAccountService accountService = KdsServiceManager.getAccountService();
        if (accountService.isLogin()) {
            AccountEntity accountInfo = accountService.getAccountInfo();
            if (EmptyUtils.isNotEmpty(accountInfo) && EmptyUtils.isNotEmpty(accountInfo.getUserId()) && EmptyUtils.isNotEmpty(accountInfo.getEntityId())) {
                MissileConsoles.instance().prepare(new MissileConsoles.Config()
                        .entityId(accountInfo.getEntityId())
                        .userId(accountInfo.getUserId())
                        .missileKey(AppConstant.getAppEnv().getMissileKey())
                        .missileSecret(AppConstant.getAppEnv().getMissileSecrect())
                        .serverName(AppConstant.getAppEnv().getMissileApi())
                        .serverPort(AppConstant.getAppEnv().getMissilePort())
                        .version(AppUtils.getAppVersionName())
                        .packageName(AppUtils.getAppPackageName())
                        .context(context));
                // prepare must come first so that startPush uses this account and server config.
                MissileConsoles.instance().startPush();
                LogUtils.INSTANCE.e("MissileConsoles", "startPush");
            }
        }
    }

    @Override
    public synchronized void destroy() {
        checkThreadRunning = false;
        if (checkConnectThread != null && !checkConnectThread.isInterrupted()) {
            checkConnectThread.interrupt();
            checkConnectThread = null;
        }
        disconnect();
        MissileConsoles.instance().shutDown();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LogUtils.INSTANCE.e("MissileConsoles", "shutDown");
    }

    private void disconnect() {
        try {
            if (mClient != null && mClient.isConnected()) {
                mClient.disconnect();
            }
        } catch (MqttException ignored) {
        }
    }

    /**
     * 是否已连接上推送服务
     */
    @Override
    public boolean isConnectedToServer() {
        //只有检查线程运行中且推送服务已启动的情况下才算真正的连接上了
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_TAKE) {
            // Also requires a live checker thread; after destroy sets that thread to null, this
            // returns false in both modes.
            return isConnected() && isMqttConnected();
        }
        return isConnected() && MissileConsoles.instance().getConsoleStatus() == MissileConsoles.ConsoleStatus.LAUNCHED;
    }

    private boolean isConnected() {
        return checkConnectThread != null && !checkConnectThread.isInterrupted();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    public class CheckConnectThread extends Thread {
        @Override
        public void run() {
            LogUtils.INSTANCE.d(MissilePushServiceImpl.class.getSimpleName(), "CheckConnectThread start");
            while (checkThreadRunning) {
                try {
                    // The sleep comes first, so the first check runs 10 seconds after start.
                    Thread.sleep(MqttConstants.SLEEP_TIME * 1000);
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_TAKE) {
                        if (current_topic == null) {
                            initCurrentTopic();
                            // Called on every pass while current_topic is null, so a logout
                            // followed by a new login gets a fresh identity once startMqtt has
                            // cleared it.
                            initMDeviceId();
                        }
                        if (!isMqttConnected()) {
                            reConnect();
                        }
                    } else {
                        //推送服务未连接上的时候进行重连
                        if (MissileConsoles.instance().getConsoleStatus() != MissileConsoles.ConsoleStatus.LAUNCHED) {
                            startPush();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt from destroy lands here and ends the loop, even if the flag is
                    // still true.
                    break;
                }
            }
            LogUtils.INSTANCE.d(MissilePushServiceImpl.class.getSimpleName(), "CheckConnectThread interrupt");
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Reconnects at once, and connect blocks while the MQTT client is connecting.
        reConnect();
    }

    /**
     * 失去连接时重连，内部先断开无效连接，再重新连接
     */
    private void reConnect() {
        disconnect();
        mClient = null;
        connect();
    }

    /**
     * mqtt是否仍处于连接状态
     */
    private boolean isMqttConnected() {
        return mClient != null && mClient.isConnected();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        try {
            // Decodes the payload with the platform's default charset; parse errors are swallowed
            // so they never reach the MQTT client as an exception.
            PushUtils.parse(new String(message.getPayload()));
        } catch (Exception ignored) {
        }
    }


    private void initMDeviceId() {
        if (KdsServiceManager.getAccountService().getAccountInfo() != null) {
            mDeviceId = String.format(MqttConstants.PICK_UP_DEVICEID_FORMAT, AppEnv.getNewInstance().getMqttCid(), KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        } else {
            mDeviceId = String.format(MqttConstants.PICK_UP_DEVICEID_FORMAT_UNLOGIN, AppEnv.getNewInstance().getMqttCid(), DeviceUtils.getDeviceId(context), "ServedDesk");
        }
    }

    private void initCurrentTopic() {
        current_topic = AppEnv.getNewInstance().getMqttTopic();
    }

    /**
     * 监听登出事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void shopStatuesChange(KdsLogoutEvent logoutEvent) {
        destroy();
    }


}
