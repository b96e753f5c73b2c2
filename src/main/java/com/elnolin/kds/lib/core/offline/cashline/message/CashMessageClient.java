/*
 * Keeps a single TCP message connection to the cash register host, shared through getInstance.
 * start opens or reuses the connection, and the handler turns each incoming line into either a
 * heartbeat update or a parser call. Every connect and disconnect posts a ClientConnectStatusEvent
 * on the EventBus. shutDown drops the client so that the next start builds a new one, while a
 * change of host only closes the existing client and reconnects the same object to the new host.
 */
package com.elnolin.kds.lib.core.offline.cashline.message;

import android.util.Log;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.offline.base.tcp.MessageClient;
import com.elnolin.kds.lib.core.offline.base.tcp.MessageClientHandler;
import com.elnolin.kds.lib.entity.event.ClientConnectStatusEvent;

import java.io.IOException;
import java.nio.BufferUnderflowException;

import org.greenrobot.eventbus.EventBus;
import org.xsocket.connection.INonBlockingConnection;

public class CashMessageClient {

    public static final String TAG = "CashMessageClient";

    /**
     * 初始化标识防止重复初始化
     */
    private volatile boolean isConnecting = false;

    private String mHost;

    private MessageClient mMessageClient;

    private MessageClientHandler mClientHandler = new MessageClientHandler() {
        @Override
        public boolean onConnect(INonBlockingConnection connection) throws IOException, BufferUnderflowException {
            super.onConnect(connection);
            Log.e(TAG, "onConnect");

            // 记录最后一次消息时间
            if (mMessageClient != null) {
                mMessageClient.resetLastHeartTime();
            }
            EventBus.getDefault().post(new ClientConnectStatusEvent());
            return true;
        }

        @Override
        public boolean onDisconnect(INonBlockingConnection connection) throws IOException {
            super.onDisconnect(connection);
            Log.e(TAG, "onDisconnect");
            EventBus.getDefault().post(new ClientConnectStatusEvent());
            return true;
        }

        @Override
        public boolean onData(INonBlockingConnection connection) throws IOException, BufferUnderflowException {
            // Reads up to the \r\n delimiter, so each call handles one line without its delimiter.
            String buff = connection.readStringByDelimiter(ICashMessage.SPLIT);

            Log.d(TAG, "onData 收到消息：" + buff);
            if (EmptyUtils.isEmpty(buff)) {
                return true;
            }

            // A heartbeat only refreshes the last heart time; it is passed neither to the parser
            // nor to super.onData.
            if (ICashMessage.HEART_MSG.equals(buff)) {

                // 记录最后一次消息时间
                if (mMessageClient != null) {
                    mMessageClient.resetLastHeartTime();
                }

                return true;
            } else {
                // Errors from the parser, such as a non-numeric kind, propagate out of onData from
                // this call.
                CashMessageParser.handle(buff);
                return super.onData(connection);
            }

        }
    };

    public synchronized void start(String host) {


        // With no network available, start returns without touching mHost or the client.
        if (!NetworkUtils.isNetWorkAvailable(Utils.getContext())) {
            return;
        }

        if (isConnecting) {
            return;
        }

        // For the same host, the link is reconnected only if it is down, and then start returns.
        // For a different non-empty host, the old link is closed but the object is kept and reused
        // below. An empty host skips this block and connects with the empty value as given.
        if (mMessageClient != null && EmptyUtils.isNotEmpty(host)) {

            if (host.equals(mHost)) {

                if (!isConnected()) {
                    mMessageClient.reConnected();
                }

                return;
            } else {
                close();
            }
        }

        mHost = host;

        if (mMessageClient == null) {
            mMessageClient = new MessageClient();
        }

        try {
            isConnecting = true;
            mMessageClient.connect(mHost, ICashMessage.MESSAGE_PORT, mClientHandler);
        } catch (Exception ex) {
            // Connect failures are only printed, so callers must check isConnected to learn the
            // outcome.
            ex.printStackTrace();
        } finally {
            isConnecting = false;
        }

    }

    public synchronized void shutDown() {
        if (mMessageClient != null) {
            mMessageClient.shutDown();
            // Nulling both fields makes the next start create a new MessageClient and treat any
            // host as new.
            mMessageClient = null;
            mHost = null;
        }
    }

    private synchronized void close() {
        if (mMessageClient != null) {
            mMessageClient.close();
        }
    }

    public boolean isConnected() {
        // Reads the field once, so a concurrent shutDown cannot null it between the check and the
        // call.
        MessageClient client = mMessageClient;
        return client != null && client.isConnected();
    }

    /**
     * Holder class: the instance is created when Single is first loaded, which happens on the
     * first call to getInstance.
     */
    static class Single {
        static volatile CashMessageClient instance = new CashMessageClient();
    }

    public static CashMessageClient getInstance() {
        return Single.instance;
    }


}
