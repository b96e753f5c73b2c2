/*
 * Listens on a fixed multicast group at KdsMessageConstant.UDP_PORT and answers protobuf discovery
 * traffic from other devices. start opens the socket and starts the keep-alive monitor from
 * BaseKeepAliveServer. It then loops on receive and passes each datagram to onReceive, which
 * answers Search requests for the master or client role this device holds, and ONLINE notifies.
 * Each reply goes back to the sender of its datagram. shutDown stops the monitor and closes the
 * socket, which also ends the loop.
 */
package com.elnolin.kds.lib.core.offline.master.udp;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.base.BaseKeepAliveServer;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageConstant;
import com.elnolin.kds.pb.DeviceProto;
import com.elnolin.kds.pb.NotityProto;
import com.elnolin.kds.pb.ProtolProto;
import com.elnolin.kds.pb.SearchProto;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import org.greenrobot.eventbus.EventBus;

/**
 * 组播服务器
 */

public class UdpServer extends BaseKeepAliveServer {

    /**
     * Marked volatile because shutDown, which is not synchronized, may close and clear the socket
     * from another thread while start is blocked in receive.
     */
    private volatile MulticastSocket mMulticastSocket;
    private InetAddress mGroupAddress;

    @Override
    public boolean isAlive() {
        return mMulticastSocket != null && mMulticastSocket.isBound() && !mMulticastSocket.isClosed();
    }

    /**
     * Runs on the calling thread and returns only after receive or handling throws. The instance
     * lock is held all that time, so other synchronized calls wait. Closing the socket from
     * shutDown makes receive throw, which ends the loop.
     */
    @Override
    public synchronized void start() {
        // Skips startup only when the keep-alive monitor is already running and the network is
        // down. A first call with no monitor goes ahead regardless of the network.
        if (isMonitorAlive() && !AppEnv.getNewInstance().isNetWorkAvailable()) {
            LogUtils.INSTANCE.d("UdpServer", "网络无法连接");
            return;
        }
        //服务器已存在，需要销毁
        if (isAlive()) {
            try {
                mMulticastSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            mMulticastSocket = new MulticastSocket(KdsMessageConstant.UDP_PORT);
            mGroupAddress = InetAddress.getByName("239.255.27.1");
            mMulticastSocket.joinGroup(mGroupAddress);
            // In java.net this argument means disable, so true asks the system not to loop this
            // host's own multicast back to it; it is only a hint.
            mMulticastSocket.setLoopbackMode(true);
            startMonitor(10);
        } catch (Exception e) {
            LogUtils.INSTANCE.e("UdpServer", "start error:" + e.getMessage());
            closeSever();
            return;
        }

        while (true) {
            try {
                byte[] buf = new byte[1024 * 4];
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                mMulticastSocket.receive(dp);
                onReceive(dp);
                // Each packet gets a fresh 4096-byte buffer, and a longer datagram is cut to that
                // size. The one-second pause after each packet means at most about one datagram is
                // handled per second. An interrupt here also lands in the catch and closes the
                // socket.
                Thread.sleep(1000);
            } catch (Exception e) {
                LogUtils.INSTANCE.e("UdpServer", "onReceive error:" + e.getMessage());
                closeSever();
                return;
            }
        }
    }

    /**
     * Builds at most one reply from the parsed ProtolProto.Protol. A payload that fails to parse
     * is dropped with no reply. Only the received length is copied, because the buffer is usually
     * larger than the packet.
     */
    private void onReceive(DatagramPacket dp) {
        LogUtils.INSTANCE.e("UdpServer", "onReceive success");
        byte[] data = new byte[dp.getLength()];
        System.arraycopy(dp.getData(), 0, data, 0, dp.getLength());
        if (EmptyUtils.isEmpty(data)) {
            LogUtils.INSTANCE.d("UdpServer", "onReceive null");
            return;
        }

        ProtolProto.Protol protol = null;
        try {
            protol = ProtolProto.Protol.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            LogUtils.INSTANCE.e("UdpServer", e.getMessage());
            return;
        }

        if (EmptyUtils.isEmpty(protol)) {
            return;
        }

        ProtolProto.Protol respProtol = null;
        DeviceProto.Device device = null;
        switch (protol.getType()) {
            case Search_REQUEST:
                SearchProto.Search search = null;
                try {
                    search = SearchProto.Search.parseFrom(protol.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    return;
                }
                // device stays null unless this node is offline and holds the searched role, and a
                // null device means no reply. The reply echoes the request's search type.
                switch (search.getSearchType()) {
                    case Search_KDS_MASTER:
                        if (KdsServiceManager.getOfflineService().isOffline()
                                && KdsServiceManager.getOfflineService()
                                .hasKDSMaster()) {
                            device = KdsServiceManager.getOfflineService().getSelf().device();
                        }

                        break;
                    case Search_KDS_CLIENT:
                        if (KdsServiceManager.getOfflineService().isOffline()
                                && KdsServiceManager.getOfflineService()
                                .hasKDSClient()) {
                            device = KdsServiceManager.getOfflineService().getSelf().device();
                        }
                        break;
                    default:
                        break;
                }

                if (device != null) {
                    SearchProto.SearchResponse searchResponse = SearchProto.SearchResponse.newBuilder()
                            .setSearchType(search.getSearchType())
                            .setDevice(device).build();

                    respProtol = ProtolProto.Protol.newBuilder()
                            .setType(ProtolProto.ProtolType.Search_REPONSE)
                            .setVer(AppUtils.getAppVersionCode())
                            .setData(searchResponse.toByteString()).build();
                }

                break;
            //收到上线通知时，转发该通知并回复本机设备信息
            case NOTIFY:
                NotityProto.Notify notifyBuilder = null;
                try {
                    notifyBuilder = NotityProto.Notify.parseFrom(protol.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    return;
                }
                // Only ONLINE notifies are answered. The reply is itself a NOTIFY of type
                // ONLINE_REPONSE, so this check also keeps two nodes from answering each other's
                // replies forever.
                if (notifyBuilder.getType() == NotityProto.NotifyType.ONLINE) {
                    EventBus.getDefault().post(notifyBuilder);
                    notifyBuilder = NotityProto.Notify.newBuilder().setType(NotityProto.NotifyType.ONLINE_REPONSE)
                            .setDevice(KdsServiceManager.getOfflineService().getSelf().device())
                            .build();
                    respProtol = ProtolProto.Protol.newBuilder()
                            .setType(ProtolProto.ProtolType.NOTIFY)
                            .setVer(AppUtils.getAppVersionCode())
                            .setData(notifyBuilder.toByteString()).build();
                }
                break;
            default:
                break;
        }

        //回主动通知
        if (respProtol != null) {
            // dp still holds the sender's address and port from receive, so the reply goes
            // straight back to that sender. setData also resets the packet length to the reply's
            // size.
            dp.setData(respProtol.toByteArray());
            response(dp);
        }
    }

    /**
     * Send errors are only printed, and the receive loop keeps going.
     */
    private void response(DatagramPacket dp) {
        try {
            mMulticastSocket.send(dp);
            LogUtils.INSTANCE.e("UdpServer", "response success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void shutDown() {
        stopMonitor();
        closeSever();
    }

    /**
     * Leaves the group, closes the socket and clears the field, so isAlive then reports false.
     * Errors are printed and not rethrown.
     */
    private void closeSever() {
        try {
            if (mMulticastSocket != null) {
                mMulticastSocket.leaveGroup(mGroupAddress);
                mMulticastSocket.close();
                mMulticastSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private static class Single {
        static UdpServer server = new UdpServer();
    }

    public static UdpServer getInstance() {
        return Single.server;
    }
}
