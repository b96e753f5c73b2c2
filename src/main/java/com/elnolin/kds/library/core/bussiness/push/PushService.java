/*
 * Keeps the push channels running while an account is logged in: an MQTT client on the configured
 * topic, and a MissileConsoles TCP push console. inital rebuilds both channels, whether it is
 * called directly or from a SettingEvent. MQTT setup replaces any earlier poller with a 5-second
 * timer that reconnects on an io thread whenever the client is down, and connectionLost starts the
 * same reconnect. The poller, reconnect and connect all hold the service's monitor while they
 * touch mClient, current_topic and mDeviceId, and connect relies on initalMqtt having built mOpts
 * and mDataStore. Each incoming payload is saved to a SharedPreferences history and passed to
 * PushParser, and LogOutEvent and destroy stop polling and disconnect.
 */
package com.elnolin.kds.library.core.bussiness.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralsalor.mobile.config.security.SecurityConfig;
import com.google.gson.reflect.TypeToken;
import com.elnolin.kds.library.core.bussiness.push.mqtt.MqttConstants;
import com.elnolin.kds.library.core.bussiness.push.mqtt.MqttReceiveService;
import com.elnolin.kds.library.core.bussiness.push.parser.PushParser;
import com.elnolin.kds.library.core.bussiness.system.KBuildConfig;
import com.elnolin.kds.library.core.bussiness.system.KDSPlatform;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.core.framework.monitor.utils.KdsDateUtils;
import com.elnolin.kds.library.core.framework.net.api.serialize.GsonHelper;
import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.account.LogOutEvent;
import com.elnolin.kds.library.sdk.push.IPushService;
import com.elnolin.kds.library.sdk.push.event.InstanceUpdateEvent;
import com.elnolin.kds.library.sdk.push.event.ShopConfigUpdateEvent;
import com.elnolin.kds.library.sdk.setting.event.SettingEvent;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.kds.lib.core.util.MacSignature;
import com.elnolin.library.comm.utils.SharedPreferencesUtils;
import com.elnolin.kds.missile.MissileConsoles;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PushService implements BaseSerivce, IPushService, MqttCallback {

    public static final String TAG = "PUSH";
    private MqttConnectOptions mOpts;
    private MqttClient mClient;
    private String current_topic = null;
    private String mDeviceId = null;
    private MemoryPersistence mDataStore;
    private Subscription mPoller;
    private KDSPlatform platform;
    private Context context;

    private static final String HAS_NEW_INSTANCE = "instance";
    private static final String SETTING_CHANGE = "config";

    public PushService(String topic, String clientId, String brokerAddress) {

        platform = (KDSPlatform) ServiceManager.platform;
        context = platform.getContext();

        // Clearing the TAG preferences removes any history written by addHistory in an earlier
        // run, so history() starts from its "[]" default.
        SharedPreferencesUtils.clear(TAG);

        // Registration is needed for the two @Subscribe handlers to get SettingEvent and
        // LogOutEvent; destroy unregisters.
        EventBus.getDefault().register(this);

        // The constructor opens no connection; that waits for inital once an account is logged in.
        iniMessageService();
    }

    private void iniMessageService() {
        Intent intent = new Intent(context, MqttReceiveService.class);
        context.startService(intent);
    }

    @Override
    public synchronized void inital() {
        if (ServiceManager.service(IAccountService.class).isLogin()) {
            initalMqtt();
            initalTcp();
        }
    }

    /**
     * 初始化missile
     * 登陆后调用
     */
    private void initalTcp() {
        // The old console is shut down before the login check, so repeated calls never leave a
        // previous console running. A new one is prepared only when the account has both a user id
        // and an entity id.
        FLog.d(TAG, "initalTcp shutdown");
        MissileConsoles.instance().shutDown();
        boolean isLogin = ServiceManager.service(IAccountService.class).isLogin();
        if (isLogin) {
            AccountInfo accountInfo = ServiceManager.service(IAccountService.class).getAccountInfo();
            if (EmptyUtils.isNotEmpty(accountInfo) && EmptyUtils.isNotEmpty(accountInfo.getUserId()) && EmptyUtils.isNotEmpty(accountInfo.getEntityId())) {
                MissileConsoles.instance().prepare(new MissileConsoles.Config()
                        .entityId(accountInfo.getEntityId())
                        .userId(accountInfo.getUserId())
                        .missileKey(KBuildConfig.MISSILE_KEY)
                        .missileSecret(KBuildConfig.MISSILE_SECRET)
                        .serverName(KBuildConfig.MISSILE_API)
                        .serverPort(KBuildConfig.MISSILE_PORT)
                        .version(ServiceManager.platform.getAppVersion())
                        .packageName(KBuildConfig.APPLICATION_ID)
                        .foreground(false)
                        .notification(null)
                        .context((Application) ServiceManager.platform.getContext()));
                MissileConsoles.instance().startPush();
            }
        }
    }

    /**
     * 初始化mqtt
     * 之后定时循环检查并尝试重连
     */
    private void initalMqtt() {

        // The old poller is stopped first so that it cannot reconnect while the client and
        // identity fields are being reset. Clearing the topic and device id makes the values of
        // the current login apply.
        if (mPoller != null) {
            mPoller.unsubscribe();
        }
        disconnect();
        mClient = null;
        current_topic = null;
        mDeviceId = null;

        boolean isLogin = ServiceManager.service(IAccountService.class).isLogin();

        if (isLogin) {

            AccountInfo info = ServiceManager.service(IAccountService.class).getAccountInfo();
            if (EmptyUtils.isNotEmpty(info) && EmptyUtils.isNotEmpty(info.getUserId()) && EmptyUtils.isNotEmpty(info.getEntityId())) {

                initCurrentTopic();
                initMDeviceId();
                mDataStore = new MemoryPersistence();

                try {
                    // The password is a MAC signature of MQTT_CID made with the MQTT secret. If
                    // signing throws, the exception is swallowed and mOpts keeps whatever value it
                    // had before.
                    String sign = MacSignature.macSignature(KBuildConfig.MQTT_CID, SecurityConfig.getMqttSecret());
                    mOpts = new MqttConnectOptions();
                    mOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
                    mOpts.setUserName(SecurityConfig.getMqttAccess());
                    mOpts.setServerURIs(new String[]{KBuildConfig.MQTT_BROKER});
                    mOpts.setPassword(sign.toCharArray());
                    mOpts.setConnectionTimeout(10);
                    mOpts.setKeepAliveInterval(20);
                    // With a persistent session and a fixed client id, the broker keeps this
                    // client's subscriptions across reconnects. Connects time out after 10 s, and
                    // keep-alive pings go every 20 s.
                    mOpts.setCleanSession(false);
                } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                }

                // Polls every 5 seconds on an io thread and reconnects whenever the client is not
                // connected. Each call to initalMqtt replaces the previous poller.
                mPoller = Observable.interval(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                FLog.e(TAG, "init service with exception", e);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                try {
                                    synchronized (PushService.this) {
                                        // A null topic is filled in again, with its device id,
                                        // before the reconnect check, so connect does not skip the
                                        // attempt.
                                        if (current_topic == null) {
                                            initCurrentTopic();
                                            initMDeviceId();
                                        }
                                        if (!isConnected()) {
                                            // reConnect only schedules the work on an io thread,
                                            // so the tick releases the monitor quickly and the
                                            // real connect runs afterwards.
                                            reConnect();
                                        }
                                    }
                                } catch (Exception e) {
                                    FLog.e(TAG, "init service with exception", e);
                                }
                            }

                        });
            }
        }
    }

    @Override
    public void destroy() {


        // The service unregisters from EventBus, stops polling, disconnects MQTT without closing
        // the client, and shuts down the TCP console.
        FLog.e(TAG, "shutdown");

        EventBus.getDefault().unregister(this);

        if (mPoller != null) {
            mPoller.unsubscribe();
        }
        disconnect();
        MissileConsoles.instance().shutDown();
    }

    private void initCurrentTopic() {

        current_topic = KBuildConfig.MQTT_TOPIC;
    }
    private void initMDeviceId() {

        // The MQTT client id is built from MQTT_CID plus the user id, or plus the device id and
        // "ServedDesk" when there is no account. For example, CID "c1" and user "u9" give
        // "c1@@@NB_T8u9".
        if( ServiceManager.service(IAccountService.class).getAccountInfo() != null){
            mDeviceId = String.format("%s@@@NB_T8%s", KBuildConfig.MQTT_CID, ServiceManager.service(IAccountService.class).getAccountInfo().getUserId());
        }else{
            mDeviceId = String.format("%s@@@%s%s", KBuildConfig.MQTT_CID, platform.getDeviceID(), "ServedDesk");
        }
    }

    /**
     * 重新连接
     */
    private void getConnect() {

        // Setting the topic to null forces the check below to derive the topic and device id again
        // before reconnecting.
        current_topic = null;

        disconnect();

        if (current_topic == null) {
            initCurrentTopic();
            initMDeviceId();
        }

        if (!isConnected()) {
            reConnect();
        }
    }

    /**
     * 断开mqtt，及其监听
     */
    private void disconnect() {
        try {
            // The client disconnects only when it is connected. A failure is logged, not thrown,
            // so callers go on to close or replace the client.
            if (mClient != null && mClient.isConnected()) {
                mClient.disconnect();
            }
        } catch (MqttException e) {
            FLog.e(TAG, "disconnect with exception", e);
        }
    }

    /**
     * mqtt 与服务器建立连接 并监听
     */
    private synchronized void connect() {


        // Without a topic nothing is attempted, and the poller tries again on its next tick.
        if (current_topic != null) {
            try {

                // A new client is built on every attempt, using the current mDeviceId and the
                // in-memory persistence.
                mClient = new MqttClient(KBuildConfig.MQTT_BROKER, mDeviceId, mDataStore);
                FLog.e(TAG, mDeviceId + "------" + KBuildConfig.MQTT_TOPIC);
                FLog.e(TAG, "connect()-------" + Thread.currentThread().getName());

                if (mClient != null) {

                    mClient.setCallback(PushService.this);

                    if (current_topic != null) {
                        // The retained "close" will message at QoS 0 is what the broker publishes
                        // on this topic if the connection drops without a clean disconnect.
                        mOpts.setWill(current_topic, "close".getBytes(), MqttConstants.MQTT_QOS_0, true);
                    }

                    if (mOpts != null && mClient != null) {
                        mClient.connect(mOpts);

                        if (current_topic != null && mClient != null) {

                            // initCurrentTopic sets current_topic to MQTT_TOPIC, so both entries
                            // name the same topic, each at QoS 1.
                            String[] topic = {KBuildConfig.MQTT_TOPIC, current_topic};
                            int[] qos = {MqttConstants.MQTT_QOS_1, MqttConstants.MQTT_QOS_1};
                            mClient.subscribe(topic, qos);
                        }

                        FLog.i(TAG, "Successfully connected and subscribed starting keep alives");
                    }
                }

            } catch (MqttException e) {
                // The failure is only logged. isConnected stays false, so the poller retries 5
                // seconds later.
                FLog.e("connect sercer with exception", " " + e.getMessage());
            }
        }
    }

    /**
     * mqtt 是否连接成功
     */
    private boolean isConnected() {
        return mClient != null && mClient.isConnected();
    }

    @Override
    public void connectionLost(Throwable throwable) {
        FLog.i(TAG, "mq conLost", throwable);
        // Paho calls this on its own thread; reConnect moves the rebuild onto an io thread.
        reConnect();
    }

    /**
     * 重连
     */
    private void reConnect() {
        // The single emitted item only serves to run the close-and-connect sequence on
        // Schedulers.io(). The empty onError means failures here are silent.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        synchronized (PushService.this) {
                            // The old client is disconnected and closed before the field is
                            // nulled, so its resources are released before connect creates a fresh
                            // client.
                            disconnect();
                            if (mClient != null) {
                                try {
                                    mClient.close();
                                } catch (MqttException e) {
                                    FLog.e(TAG, "close with exception", e);
                                }
                            }
                            mClient = null;
                            connect();
                        }
                    }
                });

    }

    @Override
    public synchronized void messageArrived(String s, MqttMessage mqttMessage) {

        FLog.i(TAG, "mq ar");

        try {

            String message = new String(mqttMessage.getPayload());
            FLog.i(TAG, "mq" + message);

            addHistory("mq " + message);

            // Any exception from history or parsing is caught and logged, so a bad payload does
            // not escape into Paho's callback.
            PushParser.parse(message);
        } catch (Exception e) {
            FLog.e(TAG, "post mq error ", e);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        System.out.println(System.currentTimeMillis());
    }

    /**
     * 门店设置发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopStatuesChange(SettingEvent settingEvent) {
        // This runs on the main thread. inital is synchronized, so it waits for a poller tick in
        // progress before rebuilding both channels.
        inital();
    }

    /**
     * 退出登陆
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopStatuesChange(LogOutEvent logOutEvent) {
        // Unlike destroy, logout keeps the EventBus registration, so a later SettingEvent can call
        // inital and restart the channels.
        if (mPoller != null) {
            mPoller.unsubscribe();
        }
        disconnect();
        FLog.e(TAG, "shutdown");
        MissileConsoles.instance().shutDown();
    }


    @Override
    public void unRegister() {
        destroy();
    }

    @Override
    public String status() {

        // mClient is rendered with its toString, or as "null" when no client exists.
        String mqtt = mClient + ",";
        String mqttConnected = "conecnted " + isConnected() + "\n";
        String tcp = "conecnted " + MissileConsoles.instance().getConsoleStatus();

        return "mqtt : " + mqtt + mqttConnected + "tcp : " + tcp;

    }


    @Override
    public void push(String message) {

        // Only the exact strings "instance" and "config" post events; any other message, including
        // null, is ignored.
        if (HAS_NEW_INSTANCE.equals(message)) {
            EventBus.getDefault().post(new InstanceUpdateEvent());
        } else if (SETTING_CHANGE.equals(message)) {
            EventBus.getDefault().post(new ShopConfigUpdateEvent());
        }

    }

    @Override
    public List<String> history() {

        List<String> history;

        try {
            // The history is a JSON string array under the "history" key. When the key is missing,
            // the "[]" default gives an empty list, and any parse error also yields an empty list.
            history = GsonHelper.builderGson().fromJson((String) SharedPreferencesUtils.get(TAG, "history", "[]"), new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            history = new ArrayList<>();
        }
        return history;
    }

    @Override
    public void addHistory(String message) {

        try {
            // Each call reads the whole list, appends the message with the current time, and
            // writes the list back. Errors are swallowed so that recording never disturbs
            // messageArrived.
            List<String> history = history();
            history.add(message + " " + KdsDateUtils.curTime());
            SharedPreferencesUtils.put(TAG, "history", GsonHelper.builderGson().toJson(history));
        } catch (Exception e) {
        }
    }
}
