/*
 * Drives a USB card reader from the com.mw.reader library. It finds a supported device through
 * UsbManager, requests USB permission when needed, opens the device as a Reader and reads a Mifare
 * card into a string passed to ReadCallBackListener. The constructor registers m_UsbReceiver for
 * permission results and for attach and detach events, so unregisterReceiver must be called when
 * finished. Without auto-read, each getCardId call opens the reader if needed and reads once. With
 * auto-read, a single-thread scheduler polls and reports only a card that differs from the
 * previous read.
 */
package com.ralsalor.device.cardreader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mw.reader.MifareCard;
import com.mw.reader.Reader;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MwCardReader {
    private static final String TAG = "MwCardReader";
    /**
     * This custom action is used both for the permission PendingIntent and for the receiver
     * filter, so the permission result comes back to m_UsbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private Reader m_R6Reader;
    private MifareCard mifare;

    private UsbDevice mDevice;
    private PendingIntent m_PermissionIntent;

    private Context context;
    private boolean isBeepInRead = true;
    private boolean isAutoRead = false;
    private UsbManager mManager = null;
    private ReadCallBackListener readCallBackListener = null;
    /**
     * Posts callbacks to the main thread, since auto-read results come from the scheduler's worker
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService executorService;
    /**
     * Last card text seen by auto-read. It is cleared when no card is found or a read throws, so
     * the same card is reported again once it has been removed.
     */
    private String lastAutoReadContent;
    private final BroadcastReceiver m_UsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {

                    // A granted permission opens the device and, outside auto-read, reads once; a
                    // refusal is reported as a failed read.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            System.out.println("m_UsbReceiver m_UsbReceiver");
                            openAndReadCard(device);
                        }
                    } else {
                        if (readCallBackListener != null) {
                            readCallBackListener.onReadCard("Permission request failed!", false);
                        }

                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // Attach events are ignored unless auto-read was chosen in the constructor.
                if (!isAutoRead) {
                    return;
                }
                if (device != null && Reader.isSupported(device)) {
                    openAndReadCard(device);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (device != null && Reader.isSupported(device)) {
                    synchronized (this) {
                        // Drops the reader, device and card objects so the next read reopens from
                        // scratch, and stops polling.
                        m_R6Reader = null;
                        mDevice = null;
                        mifare = null;
                        if (executorService != null) {
                            executorService.shutdownNow();
                            executorService = null;
                        }
                    }
                }
            }
        }
    };


    public MwCardReader(Context context, boolean isAutoRead) {
        this.context = context;
        this.isAutoRead = isAutoRead;

        // From Android 12 the intent must be FLAG_MUTABLE so the system can add the device and
        // grant extras to it; older versions take flag 0.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        m_PermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), flag);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // From Android 13 a runtime receiver must declare whether it is exported; this one takes
        // broadcasts only from the system and this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(m_UsbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(m_UsbReceiver, filter);
        }

        initUsbManager();
        // Auto-read opens the first supported device that is already attached, which starts
        // polling if permission is already held.
        if (isAutoRead) {
            for (UsbDevice device : mManager.getDeviceList().values()) {
                if (device != null) {
                    if (Reader.isSupported(device)) {
                        openDevice(device);
                        break;
                    }
                }
            }
        }
    }

    public MwCardReader(Context context) {
        this(context, false);
    }

    public void initUsbManager() {
        if (mManager == null) {
            mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
    }

    private void openDevice(UsbDevice device) {
        if (device != null) {
            if (Reader.isSupported(device)) {
                // Without permission the request returns at once, and the device is opened later
                // when the granted broadcast arrives.
                if (mManager.hasPermission(device)) {
                    mDevice = device;
                    m_R6Reader = new Reader(mManager);
                } else {
                    mManager.requestPermission(device, m_PermissionIntent);
                }
            }
        }
        // When permission was just requested the reader is normally still null here, so nothing
        // more happens until the broadcast.
        if (m_R6Reader != null) {
            boolean isSuccess = false;
            try {
                isSuccess = m_R6Reader.open(mDevice);
            } catch (Exception e) {
                if (readCallBackListener != null) {
                    readCallBackListener.onReadCard(e.getMessage(), false);
                }
            }
            if (isSuccess) {
                Log.i(TAG, "open card reader successfully");
                if (isAutoRead) {
                    if (executorService != null) {
                        executorService.shutdownNow();
                        executorService = null;
                    }
                    executorService = Executors.newSingleThreadScheduledExecutor();
                    // The first poll runs after 3 seconds, then each later poll 1 second after the
                    // previous one finishes. Any earlier scheduler is shut down first, so only one
                    // poll loop runs.
                    executorService.scheduleWithFixedDelay(new MwCardReader.AutoReadRunable(), 3, 1, TimeUnit.SECONDS);
                }
            } else {
                if (readCallBackListener != null) {
                    readCallBackListener.onReadCard(mDevice.getDeviceName() + " can't be opened successfully!", false);
                }
            }
        }
    }

    private void openAndReadCard() {
        for (UsbDevice device : mManager.getDeviceList().values()) {
            if (device != null) {
                if (Reader.isSupported(device)) {
                    openAndReadCard(device);
                    break;
                }
            }
        }

    }

    /**
     * Outside auto-read this reads the card right after opening; in auto-read the poller does the
     * reading.
     */
    private void openAndReadCard(UsbDevice device) {
        openDevice(device);
        if (m_R6Reader != null) {
            if (!isAutoRead) {
                getCardId();
            }
        }
    }

    public void getCardId() {
        getCardIdInternal(false);
    }

    /**
     * The parameter shadows the field: it is true only for scheduler polls and false for
     * getCardId, even when the reader is in auto-read mode.
     */
    private void getCardIdInternal(boolean isAutoRead) {
        String result = "";
        boolean isSuccess = false;
        if (m_R6Reader != null) {
            try {
                // The MifareCard wrapper is created once and reused until a detach clears it.
                if (mifare == null) {
                    mifare = new MifareCard(m_R6Reader);
                }
                mifare.rfReset();
                // Manual reads beep before trying the card, while auto reads beep only after a
                // card answers, so empty polls stay silent.
                if (!isAutoRead && isBeepInRead) {
                    m_R6Reader.beep((byte) 1, (byte) 2, (byte) 1);
                }
                result = mifare.openCard(MifareCard.OpenMode.STD);
                if (result != null) {
                    isSuccess = true;
                    if (isAutoRead) {
                        if (isBeepInRead) {
                            m_R6Reader.beep((byte) 1, (byte) 2, (byte) 1);
                        }
                        // Auto-read only reports a card that differs from the last one read
                        if (lastAutoReadContent != null && lastAutoReadContent.equals(result)) {
                            isSuccess = false;
                        }
                        lastAutoReadContent = result;
                    }

                } else {
                    // isSuccess stays false here, so a manual read reports this text while an auto
                    // poll reports nothing.
                    result = "No card be found!";
                    if (isAutoRead) {
                        lastAutoReadContent = null;
                    }
                }
            } catch (Exception e) {
                result = "ReaderException" + e.getMessage();
                if (isAutoRead) {
                    lastAutoReadContent = null;
                }
            }
            // Manual reads always call back, but auto polls call back only for a new card. For
            // example, polls that see A, A, no card, A report A, then nothing twice, then A again.
            if (readCallBackListener != null &&(!isAutoRead || isSuccess)){
                String finalResult = result;
                boolean finalIsSuccess = isSuccess;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        readCallBackListener.onReadCard(finalResult, finalIsSuccess);
                    }
                });
            }
        } else {
            // With no open reader, it opens the first supported attached device, which in manual
            // mode then reads straight away or waits for permission. If no such device is
            // attached, no callback is made.
            openAndReadCard();
        }
    }

    public boolean isBeepInRead() {
        return isBeepInRead;
    }

    public void setBeepInRead(boolean beepInRead) {
        isBeepInRead = beepInRead;
    }

    /**
     * Must be set before reading, or results and errors are dropped.
     */
    public void setReadCallBackListener(ReadCallBackListener readCallBackListener) {
        this.readCallBackListener = readCallBackListener;
    }

    /**
     * Call when done, because the constructor registered the receiver. It also stops the polling
     * executor and closes the reader; a poll still running then fails quietly on the closed reader.
     */
    public void unregisterReceiver() {
        context.unregisterReceiver(m_UsbReceiver);
        synchronized (this) {
            if (executorService != null) {
                executorService.shutdownNow();
                executorService = null;
            }
            if (m_R6Reader != null) {
                m_R6Reader.close();
            }
        }
    }

    /**
     * Each run performs one auto-read poll on the scheduler's thread.
     */
    private class AutoReadRunable implements Runnable {
        boolean isTerminate;

        @Override
        public void run() {
            getCardIdInternal(true);
        }

    }

}
