/*
 * Keeps one outgoing TCP link to a fixed IPv4 host and port alive. The public connect stores the
 * target, opens the link and starts one monitor thread. That thread reconnects while needRetry is
 * set and isConnected is false. The link counts as down when the handler's flag is clear or when
 * no heartbeat has been recorded for over a minute.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xsocket.connection.INonBlockingConnection;
import org.xsocket.connection.NonBlockingConnection;

public class MessageClient {

	/**
	 * 60000 ms; once this has passed since the last heartbeat, isConnected reports false whatever
	 * the handler's flag says.
	 */
	private static final long HEART_TIMEOUT_MISSLIS = 1 * 60 * 1000;

	public static final String TAG = "MessageClient";

	private INonBlockingConnection mNonBlockingConnection;

	private MessageClientHandler mClientHandler;

	private String mHost;

	private int mPort;

	/**
	 * Stays 0 until resetLastHeartTime is first called, and while it is 0 the heartbeat check
	 * never fails.
	 */
	private long lastHeartTime = 0;


	private boolean needRetry = false;

	private ScheduledExecutorService mMonitorService;

	public void connect(String host, int port, MessageClientHandler handler) {
		mHost = host;
		mPort = port;
		mClientHandler = handler;

		connect();


		if (mMonitorService == null) {
			mMonitorService = Executors.newScheduledThreadPool(1);
			// The first run is 5 s after scheduling, then 2 s after each run ends; the service is
			// created once, so later connect calls reuse it until shutDown clears it.
			mMonitorService.scheduleWithFixedDelay(mRetryTask, 5, 2, TimeUnit.SECONDS);
		}


	}

	private synchronized void connect() {

		// Clearing the flag first keeps isConnected false until onConnect fires for the new link.
		mClientHandler.disConnect();

		String ipStr[] = mHost.split("\\.");
		byte[] data = new byte[4];
		for (int i = 0; i < 4; i++) {
			data[i] = (byte) (Integer.parseInt(ipStr[i]) & 0xff);
		}

		InetAddress address = null;
		try {
			address = InetAddress.getByAddress(data);
		} catch (UnknownHostException e) {
			LogUtils.INSTANCE.e(TAG,"未知ip：" + e.getMessage());
		}

		try {
			LogUtils.INSTANCE.e(TAG, "connect ip:" + mHost + " port:" + mPort);
			mNonBlockingConnection = new NonBlockingConnection(address, mPort, mClientHandler, 3000);
			mNonBlockingConnection.setIdleTimeoutMillis(32000);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set even when opening failed, so the monitor keeps retrying on each run until close is
		// called.
		needRetry = true;
	}

	public void close() {
		// Stops the monitor from reconnecting; reConnected relies on connect setting it back to
		// true.
		needRetry = false;
		if (mNonBlockingConnection != null) {

			try {
				mNonBlockingConnection.close();
				mNonBlockingConnection = null;

				LogUtils.INSTANCE.e(TAG, "initConnection  nonBlockingConnection.close()");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public void shutDown() {
		close();
		if (mMonitorService != null) {
			mMonitorService.shutdownNow();
			mMonitorService = null;
		}
	}

	public void reConnected() {
		close();
		connect();
	}

	public void resetLastHeartTime() {
		lastHeartTime = System.currentTimeMillis();

	}

	/**
	 * 信号超时 (没有没有信号，假设网络中断,需要重新连接)
	 */
	private boolean heartTimeout() {

		if (lastHeartTime == 0) {
			return false;
		}
		return (System.currentTimeMillis() - lastHeartTime) > HEART_TIMEOUT_MISSLIS;
	}

	public boolean isConnected() {

		if (heartTimeout()) {
			return false;
		}

		return mClientHandler.isConnected();
	}

	private Runnable mRetryTask = new Runnable() {

		@Override
		public void run() {
			if (!needRetry) {
				return;
			}

			if (EmptyUtils.isEmpty(mHost) || EmptyUtils.isEmpty(mPort)) {
				return;
			}

			if (isConnected()) {
				// 连接正常中
				return;
			}

			reConnected();

		}
	};
}
