/*
 * Runs one process-wide KdsHttpServer on KdsMessageConstant.KDS_HTTP_PORT under the keep-alive
 * base class. start() returns at once while the server is alive, and otherwise starts the server
 * followed by the base-class monitor. stop() shuts the monitor down before the server.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.elnolin.kds.lib.core.config.AppEnv;
import com.elnolin.kds.lib.core.offline.base.BaseKeepAliveServer;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageConstant;

public class KdsServerRunner extends BaseKeepAliveServer {

    public static final String TAG = "KdsServerRunner";
    /**
     * The volatile field lets the double-checked locking in getInstance hand a fully constructed
     * runner to other threads.
     */
    private static volatile KdsServerRunner instance = null;
    private KdsHttpServer mKdsHttpServer;

    private KdsServerRunner() {
        mKdsHttpServer = new KdsHttpServer(KdsMessageConstant.KDS_HTTP_PORT);
    }

    public static KdsServerRunner getInstance() {
        if (instance == null) {
            synchronized (KdsServerRunner.class) {
                if (instance == null) {
                    instance = new KdsServerRunner();
                }
            }
        }
        return instance;
    }


    @Override
    public boolean isAlive() {
        return this.mKdsHttpServer.isAlive();
    }

    @Override
    public void start() {
        if (mKdsHttpServer.isAlive()) {
            return;
        }
        // With the monitor running, skip restarting while the network is down
        if (isMonitorAlive() && !AppEnv.getNewInstance().isNetWorkAvailable()) {
            return;
        }
        try {
            mKdsHttpServer.start();
            // The monitor starts only after the server has started. If starting throws, the server
            // is stopped and the monitor is not started.
            startMonitor(10);
        } catch (Exception e) {
            mKdsHttpServer.stop();
        }
    }

    public void stop() {
        stopMonitor();
        mKdsHttpServer.stop();
    }
}
