/*
 * Runs the TCP message server on KdsMessageConstant.KDS_MESSAGE_PORT. Each CRLF-terminated line a
 * client sends becomes a KDSDevice, which is handed with its connection to KdsMessageManager for
 * registration. start builds the MessageServer once and wires it to mHandler. shutDown stops the
 * server and clears the field, so a later start builds a fresh one. Both methods are synchronized
 * on the single shared instance.
 */
package com.elnolin.kds.lib.core.offline.master.message;

import android.util.Log;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageConstant;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageManager;
import com.elnolin.kds.lib.core.offline.base.tcp.MessageServer;
import com.elnolin.kds.lib.core.offline.base.tcp.MessageServerHandler;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;

import java.io.IOException;
import java.nio.BufferUnderflowException;

import org.xsocket.connection.INonBlockingConnection;

//此类仅负责服务端 TCP 的启动和结束以及消息接收，不负责管理具体的连接，以及消息的发送等。
//只管收消息，并把收到的每个消息数据都转成INonBlockingConnection 和KDSDevice  ，也就是把每个连接和该连接的对应身份登记和传递到 KdsMessageManager

public class KdsMessageServer {
    public static final String TAG = "KdsMessageServer";

    private MessageServer mMessageServer;

    /**
     * Calling start again while the server runs reuses the server, but KdsMessageManager.start is
     * still called every time. mHandler is a field initializer, so it is already set before this
     * can run.
     */
    public synchronized void start() {
        if (mMessageServer == null) {
            mMessageServer = new MessageServer(KdsMessageConstant.KDS_MESSAGE_PORT, mHandler);
            mMessageServer.start();
        }
        KdsMessageManager.getInstance().start();
    }

    //收到连接中的数据
    private MessageServerHandler mHandler = new MessageServerHandler() {

        @Override
        public boolean onConnect(INonBlockingConnection socketConnection) throws IOException, BufferUnderflowException {
            return super.onConnect(socketConnection);
        }

        @Override
        public boolean onDisconnect(INonBlockingConnection socketConnection) throws IOException {
            return super.onDisconnect(socketConnection);
        }

        @Override
        public boolean onData(INonBlockingConnection socketConnection) throws IOException, BufferUnderflowException {
            // Reads one line up to the CRLF delimiter. An empty line is ignored and returns true
            // without reaching the manager.
            String msg = socketConnection.readStringByDelimiter("\r\n");
            Log.d(TAG, "onData 收到消息：" + msg);
            if (EmptyUtils.isEmpty(msg)) {
                return true;
            }
            KDSDevice device = KDSDevice.fromJson(msg);
            KdsMessageManager.getInstance().onClientArrive(socketConnection, device);
            return super.onData(socketConnection);
        }

    };

    /**
     * Only the TCP server is stopped here; KdsMessageManager is not touched.
     */
    public synchronized void shutDown() {
        if (mMessageServer != null) {
            mMessageServer.shutdown();
            mMessageServer = null;
        }
    }

    public static KdsMessageServer getInstance() {
        return Single.instance;
    }

    static class Single {
        static volatile KdsMessageServer instance = new KdsMessageServer();
    }

}
