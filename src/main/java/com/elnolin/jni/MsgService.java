/*
 * Bridges a native messaging library to an Android Handler. init stores the handler, runs the
 * native setup calls setJNIEnv, attachHandler and initTCM in that order, then starts a thread that
 * runs the native dispatch loop. sendMessage and sendNetState turn a payload or a connection state
 * into a Message posted to the stored handler, so they need init to have run first. The static
 * block loads the native library when the class initializes, before any native method can be
 * called.
 */
package com.elnolin.jni;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MsgService {

    public static void init(Context context, Handler handler, short clientType, String appId, String serverAddr, short serverPort, String locale, String uaid, String tenantid, String tid, String token, short reLogin){
        mHandler = handler;
        setJNIEnv();
        attachHandler(mHandler, clientType, appId);
        int ret = initTCM(serverAddr, serverPort, locale, uaid, tenantid, tid, token, reLogin);
        // A nonzero result is only logged; the dispatch thread below is still started either way.
        if(ret == 0){
            Log.i(TAG, "init tcm success ");
        }else{
            Log.w(TAG, "init tcm failed ");
        }
        // dispatch runs on its own thread, and the warning after it is logged only once the native
        // call returns; each call to init starts one more such thread.
        Thread dispatchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                dispatch();
                Log.w(TAG, "dispatch over ");
            }
        });
        dispatchThread.start();
    }

    public static void freeTcm(){
        shutdownDevice();
    }

    public static void sendMessage(int msgStatus, byte[] bytes){
        // The bytes are decoded with the platform default charset.
        String message = new String(bytes);
        Log.d(TAG, "sendMessage: " + message);
        // mHandler is null until init has run, so calling this earlier throws; the Message is
        // delivered on the thread of the handler's Looper.
        Message ms = mHandler.obtainMessage();
        ms.what = msgStatus;
        ms.arg1 = 0;
        ms.arg2 = 0;
        ms.obj = message;
        ms.sendToTarget();
        Log.d(TAG, "sendMessage over");
    }

    public static void sendNetState(int connectState){
        Log.d(TAG, "sendNetState: " + connectState);
        Message ms = mHandler.obtainMessage();
        // Maps -1 to JNI_TCP_DISCONNECT (0x12002) and 1 to JNI_TCP_CONNECT (0x12001); any other
        // value, for example 0, gives 0x12001 + 2 = 0x12003 with obj "unknown".
        if(connectState == -1){
            ms.what = JNI_TCP_DISCONNECT;
            ms.obj = "disconnected to tcp server";
        }else if(connectState == 1){
            ms.what = JNI_TCP_CONNECT;
            ms.obj = "connected to tcp server";
        }else{
            ms.what = JNI_TCP_CONNECT + 2;
            ms.obj = "unknown";
        }
        ms.arg1 = 0;
        ms.arg2 = 0;
        ms.sendToTarget();
        Log.d(TAG, "sendMessage over");
    }

    public static native int getNetConnStat();


    static private String TAG = "msgservice_java";
    static private int JNI_STATUS = 0x10000;
    static private int JNI_IOCTRL = 0x11000;
    static private int JNI_TCPMSG = 0x12000;
    /**
     * sendNetState uses these two codes as Message.what, so a handler switching on them must use
     * the same values.
     */
    static private int JNI_TCP_CONNECT = 0x12001;
    static private int JNI_TCP_DISCONNECT = 0x12002;
    /**
     * Set by init and read by sendMessage and sendNetState.
     */
    static private Handler mHandler;

    static native int initTCM(String serverAddr, short serverPort, String locale, String uaid, String tenantid, String tid, String token, short reLogin);
    static native void dispatch();
    public static native void shutdownDevice();
    static native void freeTCM();
    static native void attachHandler(Handler handler, short clientType, String appID);
    public static native void setJNIEnv();
    public static native String sendContents(byte[] contents, int type, short qos, boolean isPrivateProtool);

    public static native long httpUploadConfig(String contentType, String authorization);
    public static native void freeHttpUploadConfig();
    public static native long sendUploadMsg(byte[] file, int fileLen, long timeout);

    static {
        // Loads the native library named "msgservice" when the class initializes, so it is present
        // before any native method runs.
        System.loadLibrary("msgservice");
    }
}
