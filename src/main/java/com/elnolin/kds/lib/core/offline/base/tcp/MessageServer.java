/*
 * Runs the TCP message server on a given port, handing connections to a MessageServerHandler.
 * start opens the server and then calls startMonitor(5) from BaseKeepAliveServer. shutdown closes
 * the server and stops that monitor. isAlive is true only while a server object exists and reports
 * itself open.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

import android.util.Log;

import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.offline.base.BaseKeepAliveServer;

import java.io.IOException;

import org.xsocket.connection.IServer;
import org.xsocket.connection.IServerListener;
import org.xsocket.connection.Server;

public class MessageServer extends BaseKeepAliveServer {

    private IServer iServer;
    private int mPort;
    private MessageServerHandler mHandler;

    public MessageServer(int port, MessageServerHandler handler) {
        mPort = port;
        mHandler = handler;
    }

    @Override
    public boolean isAlive() {
        return iServer != null && iServer.isOpen();
    }

    @Override
    public void start() {

        // When the base class monitor is already running and AppEnv reports no network, start
        // returns without opening a server or calling startMonitor.
        if (isMonitorAlive()) {
            //局域网是否连接正常
            if (!AppEnv.getNewInstance().isNetWorkAvailable()) {
                return;
            }
        }

        try {
            // Binds to the address that NetworkUtils.getIPAddress(true) returns rather than to
            // every interface.
            iServer = new Server(NetworkUtils.getIPAddress(true), mPort, mHandler);
            iServer.start();
            iServer.addListener(new IServerListener() {
                @Override
                public void onInit() {
                    Log.d("MessageServer", "消息服务器初始化...");
                }

                @Override
                public void onDestroy() throws IOException {
                    Log.d("MessageServer", "消息服务器onDestroy...");
                }
            });
            LogUtils.INSTANCE.d("MessageServer", "消息服务器启动成功");

        } catch (Exception e) {
            LogUtils.INSTANCE.d("MessageServer", "消息服务器启动失败");
            // Any failure while building or starting closes and drops the partly built server, so
            // isAlive reports false.
            closeSever();
        }

        // Reached after a successful start and after a failed one alike.
        startMonitor(5);
    }

    public void shutdown() {
        closeSever();
        stopMonitor();
    }

    private void closeSever() {

        if (iServer != null) {
            try {
                iServer.close();
                iServer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
