package com.elnolin.kds.missile.jni;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the native push library msgservice: a TCP connection to the push server
 * (host and port from the app's settings). Protocol: the client sends one line
 * "LOGIN &lt;clientId&gt;"; then each line the server sends (UTF-8) is one pushed message, handed to
 * MsgService.sendMessage as JNI_TCPMSG. Connection state goes to MsgService.sendNetState.
 */
final class MsgServiceNative {

    private static final int JNI_TCPMSG = 0x00012000;

    private static volatile Socket socket;
    private static volatile boolean shutdown;

    private MsgServiceNative() {
    }

    /**
     * @return 0 when connected, -1 when not
     */
    static synchronized int initTCM(String host, int port, String clientId) {
        shutdown = false;
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), 10000);
            OutputStream os = s.getOutputStream();
            os.write(("LOGIN " + clientId + "\n").getBytes("UTF-8"));
            os.flush();
            socket = s;
            return 0;
        } catch (IOException e) {
            closeQuietly(s);
            socket = null;
            return -1;
        }
    }

    /**
     * Reads the pushed messages until the connection ends.
     */
    static void dispatch() {
        Socket s = socket;
        if (s == null) {
            MsgService.sendNetState(-1);
            return;
        }
        MsgService.sendNetState(1);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    MsgService.sendMessage(JNI_TCPMSG, line.getBytes("UTF-8"));
                }
            }
        } catch (IOException e) {
            // connection lost
        }
        closeQuietly(s);
        if (!shutdown) {
            MsgService.sendNetState(-1);
        }
    }

    static synchronized void shutdownDevice() {
        shutdown = true;
        if (socket != null) {
            closeQuietly(socket);
            socket = null;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
