/*
 * Connects a messaging layer to an Android Handler. init stores the handler, starts the message
 * core through initTCM, and runs dispatch on a background thread. sendMessage and sendNetState
 * turn incoming data and connection states into Handler messages. The handler sits in a static
 * field that these methods share, so init must run before either send method. Several entry points
 * are declared native and have no Java body.
 */
package com.elnolin.kds.missile.jni;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MsgService {
    // The native library msgservice is replaced by its stand-in MsgServiceNative (stubs/lib):
    // the methods the app calls below go to it, the others stay unavailable.

    private static String TAG = "msgservice_java";
    private static int JNI_STATUS = 0x00010000;
    private static int JNI_IOCTRL = 0x00011000;
    /**
     * JNI_TCPMSG and the two connect codes are the what values that sendNetState posts.
     */
    private static int JNI_TCPMSG = 0x00012000;
    private static int JNI_TCP_CONNECT = 0x00012001;
    private static int JNI_TCP_DISCONNECT = 0x00012002;

    /**
     * Set only by init and read by sendMessage and sendNetState, which post their messages to it.
     */
    private static Handler mHandler;

    public static void setJNIEnv() {
    }

    static native void freeTCM();

    /**
     * Takes the whole configuration but passes only the device id, record version and local file
     * root on to MsgServiceNative.initTCM. It returns that result unchanged, and init treats 0 as
     * success.
     */
    static int initTCM(String strDevUUID,
                              short usRecordVer,
                              String strLocalFileRoot,
                              String strLocalFileSub,
                              String strRemoteFileRoot,
                              String strRemoteFileSub,
                              String strFtpSvrIP,
                              short usFtpSvrPort) {
        return MsgServiceNative.initTCM(strDevUUID, usRecordVer, strLocalFileRoot);
    }

    public static void shutdownDevice() {
        MsgServiceNative.shutdownDevice();
    }

    public native static String sendContents(byte[] sendBuffer, int sendBufferLen, short type, boolean bBroadcast);

    static void attachHandler(Handler handler, short usImSvrPort, String strTcpSvrIP) {
    }

    static void dispatch() {
        MsgServiceNative.dispatch();
    }

    public native static long httpUploadConfig(String strLocalFileSub, String strRemoteFileSub);

    public native static void freeHttpUploadConfig();

    public native static long sendUploadMsg(byte[] sendBuffer, int sendBufferLen, long i64FileCreateTime);

    public native static int getNetConnStat();

    /**
     * The handler is stored first, so the send methods have a target once setup begins. A failed
     * initTCM is only logged, and dispatch starts either way.
     */
    public static void init(Context context,
                            Handler handler,
                            short usImSvrPort,
                            String strTcpSvrIP,
                            String strDevUUID,
                            short usRecordVer,
                            String strLocalFileRoot,
                            String strLocalFileSub,
                            String strRemoteFileRoot,
                            String strRemoteFileSub,
                            String strFtpSvrIP,
                            short usFtpSvrPort) {
        mHandler = handler;
        setJNIEnv();

        attachHandler(handler, usImSvrPort, strTcpSvrIP);

        int iRst = initTCM(strDevUUID, usRecordVer, strLocalFileRoot, strLocalFileSub,
                strRemoteFileRoot, strRemoteFileSub, strFtpSvrIP, usFtpSvrPort);
        if (0 == iRst) {
            Log.i(TAG, "init tcm success ");
        } else {
            Log.w(TAG, "init tcm failed ");
        }

        // dispatch runs on its own thread so that init returns at once. The warning is logged only
        // after dispatch returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                dispatch();
                Log.w(TAG, "dispatch over ");
            }
        }).start();

    }

    /**
     * Shuts the device down through shutdownDevice; the native freeTCM is not called on this path.
     */
    public static void freeTcm() {
        shutdownDevice();
    }

    /**
     * Posts buff, decoded with the platform default charset, as the message object, with what set
     * to Msg and both args set to 0. mHandler must already have been set by init.
     */
    public static void sendMessage(int Msg, byte[] buff) {
        String strmsg = new String(buff);
        Log.d(TAG, "sendMessage: " + strmsg);
        Message msg = mHandler.obtainMessage();
        msg.what = Msg;
        msg.arg1 = 0;
        msg.arg2 = 0;
        msg.obj = strmsg;
        msg.sendToTarget();

        Log.d(TAG, "sendMessage over");
    }

    public static void sendNetState(int state) {
        Log.d(TAG, "sendNetState: " + state);
        Message msg = mHandler.obtainMessage();

        // Maps the state: -1 to JNI_TCP_DISCONNECT, 1 to JNI_TCP_CONNECT, and any other value to
        // JNI_TCPMSG+3 with the text "unknown". For example, state 0 posts what 0x00012003.
        if(state == -1){
            msg.what = JNI_TCP_DISCONNECT;
            msg.obj = "disconnected to tcp server";
        }else if(state == 1){
            msg.what = JNI_TCP_CONNECT;
            msg.obj = "connected to tcp server";
        }else{
            msg.what = JNI_TCPMSG+3;
            msg.obj = "unknown";
        }

        msg.arg1 = 0;
        msg.arg2 = 0;

        msg.sendToTarget();

        Log.d(TAG, "sendMessage over");
    }
}
