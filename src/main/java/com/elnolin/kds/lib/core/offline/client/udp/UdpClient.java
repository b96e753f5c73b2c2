/*
 * Finds master devices and announces this device over UDP multicast, using protobuf messages
 * wrapped in a Protol envelope that carries a type, the app version code and the payload bytes.
 * searchMaster and online each build their message on MPThreadManager's default executor and pass
 * it to send. send joins the group, sends the datagram twice per attempt, waits for replies and
 * retries on timeout. Each reply is decoded by onResponse. Search responses from a device that has
 * a master go to the callback's searched method, and online-response notifications are posted to
 * EventBus.
 */
package com.elnolin.kds.lib.core.offline.client.udp;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageConstant;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.callback.ISearchCallBack;
import com.elnolin.kds.pb.NotityProto;
import com.elnolin.kds.pb.ProtolProto;
import com.elnolin.kds.pb.SearchProto;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询服务器地址
 */
public class UdpClient {
    private static final String TAG = "UdpClient";
    /**
     * Number of timed-out rounds allowed before send gives up.
     */
    private static final int MAX_TRY = 3;
    /**
     * Milliseconds each receive waits before throwing a timeout.
     */
    private static final int TIME_OUT = 3 * 1000;

    /**
     * 查询服务器地址
     */
    public static void searchMaster(final ISearchCallBack back) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SearchProto.Search.Builder builder = SearchProto.Search.newBuilder().setSearchType(SearchProto.SearchType.Search_KDS_MASTER).setDevice(KdsServiceManager.getOfflineService().getSelf().device());
                    ProtolProto.Protol protol = ProtolProto.Protol.newBuilder().setType(ProtolProto.ProtolType.Search_REQUEST).setVer(AppUtils.getAppVersionCode()).setData(builder.build().toByteString()).build();
                    send(protol.toByteArray(), ProtolProto.ProtolType.Search_REQUEST, back);
                    // Runs after send returns even when send has already reported "No response"
                    // through error, so the callback may see error followed by end.
                    if (back != null) {
                        back.end(back.getDevices());
                    }
                } catch (NullPointerException e) {
                    if (back != null) {
                        back.error(e);
                    }
                } catch (IOException e) {
                    if (back != null) {
                        back.error(e);
                    }
                }
            }
        });

    }

    public static void online() {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NotityProto.Notify.Builder builder = NotityProto.Notify.newBuilder().setType(NotityProto.NotifyType.ONLINE).setDevice(KdsServiceManager.getOfflineService().getSelf().device());
                    ProtolProto.Protol protol = ProtolProto.Protol.newBuilder().setType(ProtolProto.ProtolType.NOTIFY).setVer(AppUtils.getAppVersionCode()).setData(builder.build().toByteString()).build();
                    // A null callback means failures here are only logged.
                    send(protol.toByteArray(), ProtolProto.ProtolType.NOTIFY, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private static void send(byte[] data, ProtolProto.ProtolType type, ISearchCallBack back) throws IOException {

        // Empty data returns before any socket is opened.
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        int tryed = 0;
        boolean success = false;
        // Binds the same UDP_PORT the request is sent to, so replies on that port reach this
        // socket.
        MulticastSocket msend = new MulticastSocket(KdsMessageConstant.UDP_PORT);
        InetAddress address = InetAddress.getByName("239.255.27.1");
        msend.joinGroup(address);
        msend.setSoTimeout(TIME_OUT);
        // The argument true asks to disable loopback, so the socket should not read back its own
        // request; this is only a hint to the system.
        msend.setLoopbackMode(true);

        DatagramPacket dataPacket = new DatagramPacket(data, data.length, address, KdsMessageConstant.UDP_PORT);
        // 4096-byte buffer; a longer datagram is cut to this size.
        byte[] buf = new byte[4096];
        DatagramPacket inPacket = new DatagramPacket(buf, buf.length);

        // With no replies at all: three rounds of two sends and a 3000 ms wait, about 9 s, then
        // error.
        do {
            for (int i = 0; i < 2; i++) {
                msend.send(dataPacket);
            }
            try {
                switch (type) {
                    case Search_REQUEST:
                        // A search waits for up to two replies per round. success is set after the
                        // first reply, so if the second receive times out, tryed rises to 1 but
                        // the loop still exits without an error.
                        for (int i = 0; i < 2; i++) {
                            buf = new byte[4096];
                            // A fresh buffer for each reply keeps onResponse from seeing leftover
                            // bytes from the previous reply.
                            inPacket = new DatagramPacket(buf, buf.length);
                            msend.receive(inPacket);
                            onResponse(inPacket, back);
                            success = true;
                        }
                        break;
                    case NOTIFY:
                    default:
                        // Notify expects one reply and reuses the packet made before the loop.
                        msend.receive(inPacket);
                        onResponse(inPacket, back);
                        success = true;
                        break;
                }
            } catch (InterruptedIOException e) {
                tryed++;
                LogUtils.INSTANCE.e(TAG, "Timed out，retry" + tryed + "times");
            }
        } while (!success && tryed < MAX_TRY);
        if (!success) {
            if (back != null) {
                back.error(new Throwable("No response"));
            }
            LogUtils.INSTANCE.e(TAG, "No response ");
        }
        msend.leaveGroup(address);
        msend.close();
    }

    private static void onResponse(DatagramPacket inPacket, ISearchCallBack back) {
        LogUtils.INSTANCE.e(TAG, "onResponse success");
        // Copies only the received length, since the packet's buffer may be larger than the
        // datagram.
        byte[] data = new byte[inPacket.getLength()];
        System.arraycopy(inPacket.getData(), 0, data, 0, inPacket.getLength());
        if (EmptyUtils.isEmpty(data)) {
            LogUtils.INSTANCE.d(TAG, "onResponse null");
            return;
        }
        ProtolProto.Protol protol = null;
        try {
            protol = ProtolProto.Protol.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            LogUtils.INSTANCE.e(TAG, e.getMessage());
            return;
        }
        if (EmptyUtils.isEmpty(protol)) {
            return;
        }

        // Any other envelope type, such as a request, is ignored.
        switch (protol.getType()) {
            case NOTIFY:
                NotityProto.Notify notify = null;
                try {
                    notify = NotityProto.Notify.parseFrom(protol.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    return;
                }
                NotityProto.NotifyType type = notify.getType();
                // Only ONLINE_REPONSE notifications are posted; other notify types are dropped.
                if (type == NotityProto.NotifyType.ONLINE_REPONSE) {
                    EventBus.getDefault().post(notify);
                }
                break;
            case Search_REPONSE:

                SearchProto.SearchResponse searchResponse = null;
                try {
                    searchResponse = SearchProto.SearchResponse.parseFrom(protol.getData());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    return;
                }
                if (back != null) {
                    KDSDevice kdsDevice = new KDSDevice(searchResponse.getDevice());
                    LogUtils.INSTANCE.d("search", GsonUtils.gson().toJson(kdsDevice));
                    // Devices that report no master are logged but not passed to the callback.
                    if (kdsDevice.hasMaster()) {
                        back.searched(kdsDevice);
                    }
                }
                break;
            default:
                break;
        }
    }


}
