package com.elnolin.printer;

import android.content.Context;
import android.os.Handler;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native printer daemon library (used on Android 10 and below): no daemon runs,
 * a print job is written straight to the printer's TCP port. Daemon and status calls do nothing.
 */
public class PrinterJNI {

    private static final int PRINTER_PORT = 9100;
    /** The daemon's end-of-job marker that callers append to the data. */
    private static final byte[] JOB_END = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

    public static void init(Context context, Handler handler, List<String> ipList) {
    }

    public static int getPortByIP(String ip) {
        return PRINTER_PORT;
    }

    public static void startPrinterDaemonByIP(Context context, String ip, int port, int kind, boolean retry) {
    }

    public static void shutdownPrinterDaemon(String ip) {
    }

    public static void shutdownDevice() {
    }

    public static void sendErrorMsg(String ip, String cmd) {
    }

    /**
     * @return {"status":1} when the bytes were written, {"status":0} when not
     */
    public static String sendPrintData(Context context, byte[] data, String ip, short port, boolean resend) {
        int length = data.length;
        if (length >= 4 && Arrays.equals(Arrays.copyOfRange(data, length - 4, length), JOB_END)) {
            length -= 4;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), 10000);
            OutputStream os = socket.getOutputStream();
            os.write(data, 0, length);
            os.flush();
            return "{\"status\":1}";
        } catch (Exception e) {
            return "{\"status\":0}";
        }
    }
}
