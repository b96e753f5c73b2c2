/*
 * Does no work of its own: START_STICKY asks the system to recreate it after the process is
 * killed, and onBind returns null, so it cannot be bound.
 */
package com.elnolin.kds.library.core.bussiness.push.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started with the push service, so the process keeps running while the
 * MQTT connection is held.
 */
public class MqttReceiveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
