/*
 * Android service that hosts the push connection. Each start reads the package name, notification
 * and foreground flag from the intent. It then launches MissileConsoles with its main-thread
 * handler when the console is PREPARED, and can go foreground. The handler turns native messages
 * into app-local broadcasts or status changes. onDestroy arms an alarm that restarts the service
 * five seconds later, and onCreate cancels any such pending alarm.
 */
package com.elnolin.kds.missile;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

public final class MissileCoreService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // The alarm's PendingIntent matches the one built here because intent extras are ignored
        // when intents are compared.
        cancelAutoStartService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept so getOperation() can put the same extras into the restart alarm.
        mNotification = intent.getParcelableExtra(EXTRA_NOTIFICATION);
        mPackageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        mForeground = intent.getBooleanExtra(EXTRA_FOREGROUND, false);
        // When not PREPARED (already LAUNCHED, DISCONNECT, or IDLE after shutdown), a start only
        // refreshes the stored extras.
        if (MissileConsoles.instance().isPrepared()) {
            MissileConsoles.instance().launch(mMessageHandler);
            if (mForeground) {
                // The notification id is the package name's hash code.
                startForeground(mPackageName.hashCode(), mNotification);
            }
        }
        // Asks the system to restart the service with the last intent if its process is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // Armed even when the stop came from MissileConsoles.prepareShutDown(); the restarted
        // service launches only if the console is PREPARED by then.
        startServiceAfterClosed(this, 5);
        if (mMessageHandler != null) {
            mMessageHandler.removeCallbacksAndMessages(null);
            mMessageHandler = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * what codes that mMessageHandler tells apart.
     */
    private static final int GET_MESSAGE = 73728;
    private static final int CONNECTED = 73729;
    private static final int DISCONNECTED = 73730;
    private static final int HTTPUPLOAD_OK = 73731;
    private static final int CASHDESK_LOGIN_IN = 65536;
    private static final int CASHDESK_LOGIN_IOCTRL = 69632;

    public static final String TAG = "MissileCoreService";

    public static final String EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME";
    public static final String EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION";
    public static final String EXTRA_FOREGROUND = "EXTRA_FOREGROUND";

    /**
     * Built on the main thread, where the service is constructed, and passed to launch(), so
     * native events are handled there.
     */
    private Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "Handle Message: " + msg);

            //获取远程数据
            if (msg.what == GET_MESSAGE) {
                Intent intent = new Intent();
                intent.setAction(MissileConsoles.INTENT_ACTION);
                intent.setPackage(getPackageName());
                // String.valueOf turns a null obj into the text "null".
                intent.putExtra(MissileConsoles.EXTRA_BODY, String.valueOf(msg.obj));
                sendBroadcast(intent);
            } else if (msg.what == CONNECTED) {
                MissileConsoles.instance().onConnectSuccess();
            } else if (msg.what == DISCONNECTED) {
                MissileConsoles.instance().tryReconnect();
            } else if (msg.what == CASHDESK_LOGIN_IN) {
                Log.i(TAG, "Handle Message: cashdesk login in ok");
                Intent intent = new Intent();
                intent.setAction(MissileConsoles.INTENT_CASHDESK_LOGIN);
                intent.setPackage(getPackageName());
                intent.putExtra("body", String.valueOf(msg.obj));
                sendBroadcast(intent);
            } else if (msg.what != CASHDESK_LOGIN_IOCTRL && msg.what == HTTPUPLOAD_OK) {
                Log.i(TAG, "Handle Message: http upload app info ok");
            }
        }
    };

    private String mPackageName;

    private Notification mNotification;

    private boolean mForeground;


    private void startServiceAfterClosed(Context context, int delay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // delay is in seconds, so 5 gives now plus 5000 ms of wall-clock time; RTC_WAKEUP wakes
        // the device.
        long nextWake = System.currentTimeMillis() + (delay * 1000);
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextWake, getOperation(context));
    }

    private void cancelAutoStartService(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getOperation(context));
    }

    private PendingIntent getOperation(Context context) {
        Intent intent = new Intent(context, MissileCoreService.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, mPackageName);
        intent.putExtra(EXTRA_NOTIFICATION, mNotification);
        intent.putExtra(EXTRA_FOREGROUND, mForeground);
        // Android 12 and later require a mutability flag. FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent so the current extras are used.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT
                : PendingIntent.FLAG_CANCEL_CURRENT;
        return PendingIntent.getService(context, 0, intent, flag);
    }
}
