/*
 * Sends raw print bytes to a network printer at mPrintIp on port 9100. On Android versions above Q
 * it opens a fresh TCP socket per attempt with a 10-second connect timeout and writes one copy per
 * frequency. A timeout or I/O failure is retried by calling print() again until mRetryIndex
 * reaches mRetryTimes. On older versions it appends a four-byte trailer, hands each copy to
 * PrinterJNI and checks the returned JSON status. The method is synchronized, the recursive retry
 * re-enters the same lock, and the retry counter is state shared across calls.
 */
package com.elnolin.kds.lib.core.print.printer;

import android.os.Build;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.print.printer.callback.IPrinterCallBack;
import com.elnolin.printer.PrinterJNI;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketPrinter extends AbstractPrinter {

    /**
     * Extra attempts allowed after the first; the default of 1 allows two attempts in all.
     */
    private int mRetryTimes = 1;
    /**
     * Attempts already used; reset to 0 after success or the final failure so the next job starts
     * fresh.
     */
    private volatile int mRetryIndex = 0;

    private static int PRINTER_PORT = 9100;

    private String mPrintIp;

    public SocketPrinter ip(String ip) {
        this.mPrintIp = ip;
        return this;
    }

    public SocketPrinter setRetryTimes(int times) {
        mRetryTimes = times;
        return this;
    }

    public SocketPrinter setRetryIndex(int index) {
        mRetryIndex = index;
        return this;
    }


    @Override
    public synchronized void print(byte[] content, int frequency, IPrinterCallBack printerCallBack) {
        if (EmptyUtils.isEmpty(mPrintIp)) {
            if (printerCallBack != null) {
                printerCallBack.onResult(IPrinterCallBack.ERROR_IP_NULL, "");
            }
            return;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Socket mSocket = new Socket();
            try {
                mSocket.connect(new InetSocketAddress(mPrintIp, PRINTER_PORT), 10000);
                OutputStream mOutputStream = mSocket.getOutputStream();
                for (int n = 0; n < frequency; n++) {
                    mOutputStream.write(content);
                    mOutputStream.flush();
                }
                if (printerCallBack != null) {
                    printerCallBack.onResult(IPrinterCallBack.SUCCESS, "");
                }
                mRetryIndex = 0;
            } catch (SocketTimeoutException e) {
                // With mRetryTimes 1, the first timeout sees 0 < 1, sets the index to 1 and
                // retries. A second timeout sees 1 < 1 as false, so it resets and reports
                // ERROR_CONNECT_TIME_OUT.
                if (mRetryIndex < mRetryTimes) {
                    mRetryIndex++;
                    print(content, frequency, printerCallBack);
                } else {
                    mRetryIndex = 0;
                    if (printerCallBack != null) {
                        printerCallBack.onResult(IPrinterCallBack.ERROR_CONNECT_TIME_OUT, "");
                    }
                }
            } catch (IOException e) {
                // This handler sits after the SocketTimeoutException one because that type extends
                // IOException, and Java rejects the reverse order. Retries are counted the same
                // way.
                if (mRetryIndex < mRetryTimes) {
                    mRetryIndex++;
                    print(content, frequency, printerCallBack);
                } else {
                    mRetryIndex = 0;
                    if (printerCallBack != null) {
                        printerCallBack.onResult(IPrinterCallBack.ERROR_IO_EXCEPTION, "");
                    }
                }
            } catch (StackOverflowError e) {
                // Catches stack exhaustion from the recursive retries when mRetryTimes is very
                // large.
                mRetryIndex = 0;
                if (printerCallBack != null) {
                    printerCallBack.onResult(IPrinterCallBack.UNKWON, "");
                }
            } finally {
                // Each attempt closes its own socket here, including attempts whose recursive
                // retry has already run.
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // This path sends the data once per copy and does not retry. It reports the outcome
            // to printerCallBack.
            int resultCode = IPrinterCallBack.SUCCESS;
            try {
                // Copies the content and appends toByteArray(-1), which is four 0xFF bytes; a
                // 10-byte job becomes 14 bytes, with bytes 10 to 13 set to 0xFF.
                byte[] result = new byte[content.length + 4];
                System.arraycopy(content, 0, result, 0, content.length);
                System.arraycopy(toByteArray(-1), 0, result, result.length - 4, 4);

                // Any failing copy sets UNKWON, and later successes never reset it.
                for (int n = 0; n < frequency; n++) {
                    // 发送数据
                    String returnStr = PrinterJNI.sendPrintData(Utils.getContext(), result, mPrintIp, (short) PRINTER_PORT, false);

                    if (StringUtils.isNotBlank(returnStr)) {
                        // 返回状态
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(returnStr);
                        } catch (JSONException e) {
                            Monitor.postCatchException(e, true);
                        }

                        // optInt returns 0 for a missing key, so a reply without a status also
                        // counts as a failure.
                        if (jsonObject.optInt("status") == 0) {
                            PrinterJNI.sendErrorMsg(mPrintIp, "127.0.0.1");
                            resultCode = IPrinterCallBack.UNKWON;
                        }
                    } else {
                        PrinterJNI.sendErrorMsg(mPrintIp, "127.0.0.1");
                        resultCode = IPrinterCallBack.UNKWON;
                    }
                }
            } catch (Exception e) {
                // Any exception stops the remaining copies and is reported as UNKWON.
                Monitor.postCatchException(e, true);
                resultCode = IPrinterCallBack.UNKWON;
            }
            if (printerCallBack != null) {
                printerCallBack.onResult(resultCode, "");
            }
        }
    }


    /**
     * Splits an int into four bytes, low byte first: 0x01020304 gives 04, 03, 02, 01.
     */
    public static byte[] toByteArray(int iSource) {
        int i = 4;
        byte[] bLocalArr = new byte[i];
        for (int x = 0; x < i; x++) {
            bLocalArr[x] = (byte) ((iSource >> 8 * x) & 0xFF);
        }
        return bLocalArr;
    }
}
