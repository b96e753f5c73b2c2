/*
 * Keeps one process-wide TCP client that connects this device to a host, announces the device's
 * details and routes incoming lines. start opens or reuses a MessageClient for a host. The
 * handler's onConnect stores the live session and calls sendDevice, onDisconnect clears the
 * session, and onData splits input on CRLF, sending every non-empty line other than the heartbeat
 * to PushUtils. When the offline service reports a local master, no socket is needed: sendDevice
 * hands the device straight to KdsMessageManager, and isConnected reports true.
 */
package com.elnolin.kds.lib.core.offline.client.message;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageManager;
import com.elnolin.kds.lib.core.offline.base.tcp.LocalMessageServerHandler;
import com.elnolin.kds.lib.core.offline.base.tcp.MessageClient;
import com.elnolin.kds.lib.core.offline.base.tcp.MessageClientHandler;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.util.PushUtils;
import com.elnolin.kds.lib.entity.event.ClientConnectStatusEvent;

import java.io.IOException;
import java.nio.BufferUnderflowException;

import org.greenrobot.eventbus.EventBus;
import org.xsocket.connection.INonBlockingConnection;

public class KdsMessageClient {
    public static final String TAG = "KdsMessageClient";

    /**
     * Compared in start to choose between reconnecting the existing client and closing it; only
     * shutDown clears it.
     */
    private String mHost;// 当前服务器地址

    private MessageClient mMessageClient;//连接实例

    private INonBlockingConnection mServerConnection;//连接会话，断开后置空

    /**
     * Set only around the connect call in start and reset in finally, so a failed connect never
     * leaves it stuck true.
     */
    private volatile boolean isConnecting = false;

    public void onLogin(){
        sendDevice();
    }

    public void onLogout(){
        sendDevice();
    }

    public void onChooseMode(){
        sendDevice();
    }

    /**
     * Shared by login, logout and mode change, so each of them resends the same device record with
     * its current app infos.
     */
    private void sendDevice(){
        if(!isConnected()){
            return;
        }
        KDSDevice self = KdsServiceManager.getOfflineService().getSelf();
        self.setAppInfos( KdsServiceManager.getOfflineService().getAppInfos());
        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
            KdsMessageManager.getInstance().onClientArrive(new LocalMessageServerHandler(), self);
            return;
        }
        // isConnected can be true through a local master with no socket, so the session is checked
        // again here.
        if (mServerConnection == null) {
            return;
        }
        if (!(EmptyUtils.isNotEmpty(self))) {
            return;
        }

        // CRLF ends the record because onData on both ends reads lines by that delimiter.
        String content = GsonUtils.gson().toJson(self) + "\r\n";
        if (!mServerConnection.isOpen()) {
            return;
        }
        // Writes the same line up to two times; an IOException is logged and ends the loop.
        for (int i = 0; i < 2; i++) {
            try {
                mServerConnection.write(content);
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * 连接服务器，当前服务器地址保存至 mHost
     */
    public synchronized void start(String host) {
        //若本地已经存在服务器推送
        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
            sendDevice();
            return;
        }
        //没有网络 直接返回
        if(!NetworkUtils.isNetWorkAvailable(Utils.getContext())){
            return;
        }
        if (isConnecting){
            return;
        }

        //如果当前有服务器地址，且新地址相同，检测当前连接状态
        if (mMessageClient != null && EmptyUtils.isNotEmpty(host)) {
            // Same host: only reconnects when down. Different host: closes the old session but
            // keeps the MessageClient object, which connect below reuses. A null or empty host
            // skips this block and is stored in mHost as given.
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
            // Port is fixed at 6213. Exceptions are only logged, so callers learn of success only
            // through onConnect and the event it posts.
            mMessageClient.connect(mHost, 6213, mClientHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            isConnecting = false;
        }
    }

    /**
     * 彻底关闭
     */
    public synchronized void shutDown() {
        // Clearing both fields makes the next start build a fresh MessageClient and skip the
        // same-host reconnect path.
        if (mMessageClient != null) {
            mMessageClient.shutDown();
            mMessageClient = null;
            mHost = null;
        }
    }

    /**
     * Unlike shutDown, keeps mMessageClient and mHost so start can connect the same object to a
     * new host.
     */
    private synchronized void close() {
        if (mMessageClient != null) {
            mMessageClient.close();
        }
    }

    public boolean isConnected() {
        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
            return true;
        }
        return mMessageClient != null && mMessageClient.isConnected();
    }

    private MessageClientHandler mClientHandler = new MessageClientHandler() {
        @Override
        public boolean onConnect(INonBlockingConnection iConnection) throws IOException, BufferUnderflowException {
            super.onConnect(iConnection);
            // Stored before sendDevice so that call has a session to write to.
            mServerConnection = iConnection;
            if(mMessageClient!= null ){
                mMessageClient.resetLastHeartTime();
            }
            // The same data-free event is posted on connect and disconnect, so listeners must
            // query isConnected for the state.
            EventBus.getDefault().post(new ClientConnectStatusEvent());
            sendDevice();
            return true;
        }

        @Override
        public boolean onDisconnect(INonBlockingConnection iConnection) throws IOException {
            super.onDisconnect(iConnection);
            mServerConnection = null;
            EventBus.getDefault().post(new ClientConnectStatusEvent());
            return true;
        }

        @Override
        public boolean onData(INonBlockingConnection iConnection) throws IOException, BufferUnderflowException {
            String received = iConnection.readStringByDelimiter("\r\n");
            if (EmptyUtils.isEmpty(received)) {
                return true;
            }
            //心跳
            if("0,".equals(received)){
                // Heartbeat lines only refresh the timer and are not passed to PushUtils.
                if(mMessageClient!= null ){
                    mMessageClient.resetLastHeartTime();
                }
                return true;
            }

            PushUtils.parse(received);
            return super.onData(iConnection);
        }
    };

    static class Single{
        /**
         * Created when Single is first loaded by getInstance; JVM class initialization runs this
         * exactly once.
         */
        static volatile KdsMessageClient instance = new KdsMessageClient();
    }

    public static KdsMessageClient getInstance() {
        return Single.instance;
    }
}
