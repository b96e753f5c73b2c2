/*
 * Wraps the native PrinterJNI printer layer behind one lazily created instance and turns its
 * status messages into recovery steps or user feedback. The constructor builds a main-thread
 * Handler and passes it to PrinterJNI.init together with the user's configured printer IP; from
 * then on the handler receives the native layer's messages. For message 4112 a worker thread
 * probes the reported printer on port 9100. It then either restarts that printer's daemon or sends
 * a SHOW_TOAST message back to the same handler, so the error toast appears on the main thread.
 */
package com.elnolin.kds.lib.core.monitor.print;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.offline.cashline.utils.SleepUtils;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.printer.PrinterJNI;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class PrinterOperator {

    /**
     * 1 << 28 is 268435456, far above the native message codes handled below, so the toast message
     * cannot be confused with them.
     */
    private static final int SHOW_TOAST = 1 << 28;
    private Handler mHandler;

    static class Single {
        static final PrinterOperator sInstance = new PrinterOperator();
    }

    public static PrinterOperator getInstance() {
        return Single.sInstance;
    }

    private PrinterOperator() {
        try {
            // The directory is created at construction. A failure is ignored so the printer setup
            // below still runs.
            File sdCard = new File("/sdcard/zmcash");

            if (!sdCard.exists()) {
                sdCard.mkdirs();
            }
        } catch (Exception e) {

        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // These codes from the native layer are accepted and need no action here.
                        case 4096:
                        case 4097:
                        case 4113:
                        case 4352:
                            break;
                        case 4112:
                            try {
                                if (msg.obj == null) {
                                    return;
                                }
                                // The payload is a JSON string. The variable ip is read from the
                                // printer key and uri from the ipaddr key, and arg2 carries the
                                // print type checked below.
                                String json = (String) msg.obj;
                                JSONObject jsonObject = new JSONObject(json);
                                final String uri = jsonObject.optString("ipaddr");
                                final String ip = jsonObject.optString("printer");
                                final String errno = jsonObject.optString("errno");
                                final int type = msg.arg2;

                                // The probe and the daemon restart block on the network and sleep,
                                // so they run on a new thread instead of the main looper.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            Socket socket = new Socket();

                                            synchronized (socket) {

                                                String msg = null;

                                                boolean issue = false;
                                                try {

                                                    // a reachable network printer gets its daemon restarted, otherwise the failure is shown
                                                    if (StringUtils.isNotBlank(errno) && !"255".equals(errno) && StringUtils.isNotBlank(ip) && !"usb".equalsIgnoreCase(ip)) {

                                                        // A connect within 1000 ms to port 9100 marks the
                                                        // printer as reachable. Errno 255, a blank errno, a
                                                        // blank ip or a usb printer skip the probe, and a
                                                        // failed connect leaves issue false.
                                                        socket.connect(new InetSocketAddress(ip, 9100), 1000);
                                                        issue = true;
                                                    }
                                                } catch (Exception e) {

                                                } finally {
                                                    try {
                                                        // The socket is only used to test the connection, so
                                                        // it is closed before any restart or message.
                                                        socket.close();
                                                    } catch (IOException e) {
                                                    }

                                                    if (issue) {

                                                        PrinterJNI.shutdownPrinterDaemon(ip);
                                                        // The daemon is shut down and given two seconds,
                                                        // then started again with kind 1 and retry on, on
                                                        // the port that PrinterJNI looks up for this IP.
                                                        SleepUtils.sleep(2000);
                                                        PrinterJNI.startPrinterDaemonByIP(Utils.getContext(), ip, PrinterJNI.getPortByIP(ip), 1, true);

                                                    } else {

                                                        if ("127.0.0.1".equals(uri)) {

                                                            if (101 == type) {

                                                                if (StringUtils.isNotBlank(errno)) {
                                                                    msg = Utils.getContext().getString(R.string.print_fail) + errno;
                                                                } else {
                                                                    msg = Utils.getContext().getString(R.string.print_fail);
                                                                }
                                                            }

                                                        } else if (StringUtils.isNotBlank(uri)) {

                                                            msg = Utils.getContext().getString(R.string.print_fail) + errno;
                                                        }

                                                        if (msg != null) {

                                                            // Posting back to mHandler moves the toast onto the
                                                            // main thread.
                                                            Message notify = Message.obtain();
                                                            notify.what = SHOW_TOAST;
                                                            notify.obj = msg;
                                                            mHandler.sendMessage(notify);

                                                        }


                                                    }

                                                }
                                            }
                                        } catch (Exception e) {
                                            Monitor.postCatchException(e);
                                        }
                                    }
                                }).start();

                            } catch (Exception e) {
                                Monitor.postCatchException(e);
                            }
                            break;
                        case SHOW_TOAST:
                            if (EmptyUtils.isNotEmpty(msg.obj)) {
                                // Null or empty text is dropped, so only a real message reaches
                                // the toast.
                                ToastUtils.showShortSafeError((String) msg.obj);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

            List<String> ipList = new ArrayList<String>();
            IConfigService configService = KdsServiceManager.getConfigService();
            // PrinterJNI.init receives the user's printer IP only when the user print type is 1
            // and an IP is set; otherwise it gets an empty list.
            if ("1".equals(configService.getPrintTypeUser()) && EmptyUtils.isNotEmpty(configService.getPrintIPUser())) {
                ipList.add(configService.getPrintIPUser());
            }
            PrinterJNI.init(Utils.getContext(), mHandler, ipList);
        }
    }


    public static void sendErrorMsg(String ipAddr, String cmd) {
        PrinterJNI.sendErrorMsg(ipAddr, cmd);
    }

    public void startPrinterDaemonByIP(Context context, String ipaddress, int kind, boolean retry) {
        // PrinterJNI looks up the port from the IP, so callers pass only the address.
        PrinterJNI.startPrinterDaemonByIP(context, ipaddress, PrinterJNI.getPortByIP(ipaddress), kind, retry);
    }

    public String sendPrintData(Context context, byte[] printData, String OrderId, short iSequence, boolean resend) {
        return PrinterJNI.sendPrintData(context, printData, OrderId, iSequence, resend);
    }

    public void start() {

    }

    public void shutdownDevice() {
        PrinterJNI.shutdownDevice();
    }

    public void shutdownByIp(String ip) {
        PrinterJNI.shutdownPrinterDaemon(ip);
    }
}
