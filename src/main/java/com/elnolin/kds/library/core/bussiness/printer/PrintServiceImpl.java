/*
 * Turns an order Instance or a fixed test page into printer bytes and sends them over USB, a raw
 * TCP socket or a Bluetooth RFCOMM socket, whichever the print config selects. The constructor
 * loads asset templates into a map, and getTemplate picks a width-specific entry or the generic
 * one. print and reprint pass canPrinted, then on an IO thread build a PrintInstance, render it in
 * printInstanceContent and route it in printData. connectBLE registers a bond receiver and opens
 * the system Bluetooth settings; on pairing it saves the device's first UUID to the config and
 * sets the shared socket that printBLE reuses, and unRegister releases both.
 */
package com.elnolin.kds.library.core.bussiness.printer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.ralsalor.embed.device.CashTerminal;
import com.ralsalor.embed.device.print.PrintCallback;
import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.provider.Sprt58POSProvider;
import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.embed.print.template.convert.TemplateConvert;
import com.elnolin.kds.library.core.R;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.printer.bean.PrintInstance;
import com.elnolin.kds.library.core.bussiness.printer.bean.PrinterTestObject;
import com.elnolin.kds.library.core.framework.monitor.logger.FLog;
import com.elnolin.kds.library.core.framework.net.api.BaseSubcriber;
import com.elnolin.kds.library.core.framework.platform.Platform;
import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.printer.IPrintService;
import com.elnolin.kds.library.sdk.printer.PrintConfig;
import com.elnolin.kds.library.sdk.printer.PrinterCallback;
import com.elnolin.kds.library.sdk.printer.PrinterConnectCall;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PrintServiceImpl implements IPrintService, BaseSerivce {
    /**
     * Locale folder prefixed to every asset path, so "/printer_test.txt" is opened as
     * "zh-CN/printer_test.txt".
     */
    private static String language = "zh-CN";
    private Context context;
    /**
     * Converted templates keyed either by plain name or by name_width; entries are added only
     * during construction.
     */
    private Map<String, String> defaultTemplateMap = null;
    private static final String InstanceS_TEMPLATE = "instanceGetBills";
    private static final String PRINTER_TEST_TEMPLATE = "printer_test";
    private AssetManager asset;
    /**
     * Returned by getTemplate when neither the width-specific nor the plain key is loaded.
     */
    private String defaultTemplate = "<line><unit cmd='ac:w2h2'><![CDATA[暂无该模板]]></unit></line>\n";

    /**
     * Bluetooth connection shared by printBLE and connectBLE; printBLE reuses it while non-null
     * and closes and clears it after any failure.
     */
    private BluetoothSocket bleSocket;

    /**
     * The one bond-state receiver registered by connectBLE and the context used to register it;
     * both are set and cleared together under the object lock.
     */
    private BroadcastReceiver bondReceiver;
    private Context bondReceiverContext;

    /**
     * The only ICommonProvider, handed to every PrintBuilder this service creates.
     */
    private ICommonProvider sprt58Provider = new Sprt58POSProvider();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            FLog.d("printer", "usb printer " + msg + " data " + data.toString());
            return false;
        }
    });

    /**
     * asset and the map are set before any load because the loaders use both. It loads the generic
     * and 32-column order templates and the generic test template, then initialises CashTerminal
     * and attaches the logging handler.
     */
    public PrintServiceImpl(Platform platform) {
        context = (Context) platform.getContext();
        asset = context.getAssets();
        defaultTemplateMap = new HashMap<String, String>();
        loadTemplateFile(InstanceS_TEMPLATE, "/instanceGetBills.txt");
        loadTemplate(InstanceS_TEMPLATE, 32, InstanceS_TEMPLATE);
        loadTemplateFile(PRINTER_TEST_TEMPLATE, "/printer_test.txt");

        CashTerminal.init(context);
        CashTerminal.getInstance(context).setMsgHandler(handler);
    }

    /**
     * Tries name_width first, then the plain name. Example: ("instanceGetBills", 32) finds
     * "instanceGetBills_32"; with 48 it falls back to "instanceGetBills"; "printer_test" has only
     * a plain entry, so every width gets it.
     */
    private String getTemplate(String name, int width) {
        String tname = String.format("%s_%d", name, width);
        if (defaultTemplateMap.containsKey(tname))
            return defaultTemplateMap.get(tname);
        else if (defaultTemplateMap.containsKey(name))
            return defaultTemplateMap.get(name);
        return defaultTemplate;
    }

    /**
     * Stores the converted template under the plain name. A failed open is only logged; the entry
     * is added only when conversion and toString succeed.
     */
    private void loadTemplateFile(final String name, final String path) {
        // 读取模板的方式
        InputStream in = null;
        try {
            in = asset.open(language + path);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("smile", "加载模板出错， msg = " + e.getMessage());
        }
        try {
            TemplateConvert templateConvert = new TemplateConvert(in);
            String resultTemplate = templateConvert.toString();
            defaultTemplateMap.put(name, resultTemplate);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("smile", "加载模板出错， msg = " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable th) {
                }
            }
        }

    }

    private ICommonProvider getCommonProvider() {
        return sprt58Provider;
    }

    /**
     * Builds both key and path from width. Example: ("instanceGetBills", 32, "instanceGetBills")
     * stores key "instanceGetBills_32" read from "zh-CN/instanceGetBills_32.txt".
     */
    private void loadTemplate(final String name, int width, final String filename) {
        loadTemplate(String.format("%s_%d", name, width), String.format("/%s_%d.txt", filename, width));
    }

    /**
     * On a failed open the same path is tried once more; if that also fails it returns with no
     * entry, and getTemplate later falls back to the plain name.
     */
    private void loadTemplate(final String name, final String template) {
        InputStream in = null;
        try {
            in = asset.open(language + template);
        } catch (IOException e) {
            try {
                in = asset.open(language + template);
            } catch (IOException e1) {
                e1.printStackTrace();
                Log.e("PrintServiceImpl", "加载模板出错， msg = " + e1.getMessage());
                return;
            }
        }
        try {
            TemplateConvert templateConvert = new TemplateConvert(in);
            String resultTemplate = templateConvert.toString();
            defaultTemplateMap.put(name, resultTemplate);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("PrintServiceImpl", "加载模板出错， msg = " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable th) {
                }
            }
        }
    }

    /**
     * Unregisters only when the given receiver is still the current one, so a receiver left over
     * from an earlier connectBLE cannot remove a newer registration. The IllegalArgumentException
     * Android throws for a receiver that is no longer registered is ignored.
     */
    private synchronized void releaseBondReceiver(BroadcastReceiver receiver) {
        if (receiver != null && receiver == bondReceiver) {
            try {
                bondReceiverContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
            bondReceiver = null;
            bondReceiverContext = null;
        }
    }

    public BluetoothSocket getBluetoothSocket() {
        return bleSocket;
    }

    public void setBluetoothSocket(BluetoothSocket socket) {
        bleSocket = socket;
    }

    /**
     * Drops the bond receiver, then closes and forgets the shared Bluetooth socket; close errors
     * are ignored.
     */
    @Override
    public void unRegister() {
        releaseBondReceiver(bondReceiver);
        if (bleSocket != null) {
            try {
                bleSocket.close();
            } catch (Exception e) {
            }
            bleSocket = null;
        }
    }

    /**
     * Wraps the order in an InstancesDataProvider, picks the order template for the line width,
     * lets the provider fill the builder and renders it with build(charNum).
     */
    private byte[] printInstanceContent(PrintInstance instance, int charNum) {
        IPrintDataProvider printDataProvider = new InstancesDataProvider(instance);
        ((AbstractPrintDataProvider) printDataProvider).setUserPrintName("");
        String template = getTemplate(InstanceS_TEMPLATE, charNum);
        ICommonProvider mCommonProvider = getCommonProvider();
        // Stays empty when creating or building throws, and that empty array is what printData
        // then sends.
        byte[] contents = new byte[0];
        PrintBuilder<Bitmap> rootBuilder;
        try {
            rootBuilder = PrintBuilder.create(template);
            rootBuilder.setCommonProvider(mCommonProvider);
            printDataProvider.write(rootBuilder);
            contents = rootBuilder.build(charNum);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            // Logs the rendered bytes decoded as GBK.
            Log.d("print", "" + new String(contents, "GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return contents;
    }


    /**
     * Same rendering path as printInstanceContent, but with the test template and a
     * PrinterTestObject holding a fixed message.
     */
    public byte[] printTestContent(int charNum) {
        PrinterTestObject printerTestObject = new PrinterTestObject("测试打印机是否正常运作");
        IPrintDataProvider printDataProvider = new PrinterTestPrintDataProvider(printerTestObject);
        String template = getTemplate(PRINTER_TEST_TEMPLATE, charNum);
        ICommonProvider mCommonProvider = getCommonProvider();
        byte[] contents = new byte[0];
        PrintBuilder<Bitmap> rootBuilder;
        try {
            rootBuilder = PrintBuilder.create(template);
            rootBuilder.setCommonProvider(mCommonProvider);
            printDataProvider.write(rootBuilder);
            contents = rootBuilder.build(charNum);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return contents;
    }


    /**
     * An empty IP is reported as ERROR_IP on the caller's thread. Otherwise the send runs on a new
     * thread, so the lock covers only the check and the thread start, and all other results reach
     * the callback from that thread.
     */
    private synchronized void printBySocketWithCallback(final String printerIp, final int port, final byte[] content, final int count, final PrinterCallback callback) {
        if (EmptyUtils.isEmpty(printerIp)) {
            if (callback != null) {
                callback.onResult(PrinterCallback.ERROR_IP, "ip为空");
            }
            return;
        }

        Runnable target = new Runnable() {
            @Override
            public void run() {
                Socket client = new Socket();
                try {
                    // Connect timeout of 3000 ms; expiry lands in the SocketTimeoutException
                    // branch, which is listed before IOException because it is a subclass of it.
                    client.connect(new InetSocketAddress(printerIp, port), 3000);
                    OutputStream os = client.getOutputStream();
                    // Writes the whole content once per copy; with count 0 nothing is written but
                    // SUCCESS is still reported.
                    for (int i = 0; i < count; i++) {
                        os.write(content);
                        os.flush();
                    }
                    if (callback != null) {
                        callback.onResult(PrinterCallback.SUCCESS, "");
                    }
                } catch (SocketTimeoutException e) {
                    if (callback != null) {
                        callback.onResult(PrinterCallback.ERROR_CONNECT_TIME_OUT, e);
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onResult(PrinterCallback.ERROR_IO_EXCEPTION, e);
                    }
                } finally {
                    // The socket is closed after every attempt, and the worker thread then pauses
                    // one second before it ends; the callback has already fired by then.
                    try {
                        if (client != null) {
                            client.close();
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                    }
                }
            }
        };
        new Thread(target).start();
    }

    /**
     * Sends count copies through the CashTerminal printer; with no printer it reports
     * ERROR_USB_NULL, and any exception is reported as UNKWON with the exception.
     */
    private synchronized void printUsb(final byte[] content, final int count, final PrinterCallback callback) {
        try {
            if (null != CashTerminal.getInstance(null).getPrinter()) {
                for (int i = 0; i < count; i++) {
                    // Each copy gets its own PrintCallback forwarding to the caller's callback, so
                    // the caller may hear back once per copy.
                    CashTerminal.getInstance(null).getPrinter().printUsb(content, new PrintCallback() {

                        @Override
                        public void onResult(int errorCode, String msg) {
                            if (callback != null) {
                                callback.onResult(errorCode, msg);
                            }
                        }
                    });
                }
            } else {
                if (callback != null) {
                    callback.onResult(PrinterCallback.ERROR_USB_NULL, ServiceManager.platform.getString(R.string.find_no_usb));
                }
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(PrinterCallback.UNKWON, e);
            }
        }
    }

    /**
     * Finds a bonded device whose first UUID equals the one saved by connectBLE and writes count
     * copies to it on the caller's thread.
     */
    private void printBLE(final byte[] content, final int count, final PrinterCallback callback) {
        IConfigService configService = ServiceManager.service(IConfigService.class);
        final PrintConfig printConfig = configService.getPrintConfig();
        final UUID serviceUUID;
        try {
            String tmp = printConfig.getBLEUuid();
            // A null or malformed saved UUID throws here, and the catch below reports it through
            // the callback.
            serviceUUID = UUID.fromString(tmp);
            if (null == serviceUUID) {
                if (callback != null) {
                    callback.onResult(-1, ServiceManager.platform.getString(R.string.ble_uuid_null));
                }
                return;
            }
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter
                    .getBondedDevices();
            int cur = 0;
            for (BluetoothDevice device : pairedDevices) {
                cur++;

                int bluetooth_type = toInteger(device.getBluetoothClass().getMajorDeviceClass(), -1);

                // Only devices whose major class is one of these three values are examined.
                if (bluetooth_type == 1536 || bluetooth_type == 7936 || bluetooth_type == 0) {
                    ParcelUuid[] deviceUuids = device.getUuids();

                    // this device address is given the serial port profile UUID
                    if (bluetooth_type == 0 && device.getAddress().equals("00:11:22:33:44:55")) {
                        deviceUuids = new ParcelUuid[]{new ParcelUuid(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))};
                    }

                    // A device matches only when its first advertised UUID equals the saved one;
                    // later UUIDs are not checked.
                    if (null != deviceUuids && deviceUuids.length > 0 && deviceUuids[0].getUuid().equals(serviceUUID)) {
                        // Reuses the shared socket if one exists, otherwise opens and connects a
                        // new RFCOMM socket; it stays open for later prints.
                        if (getBluetoothSocket() == null) {
                            setBluetoothSocket(device.createRfcommSocketToServiceRecord(serviceUUID));
                            BluetoothSocket socket = getBluetoothSocket();
                            socket.connect();
                            setBluetoothSocket(socket);
                        }

                        OutputStream mmOutputStream = getBluetoothSocket().getOutputStream();
                        for (int i = 0; i < count; i++) {
                            mmOutputStream.write(content);
                            mmOutputStream.flush();
                        }
                        // Stops at the first matching device; on success the callback is not
                        // invoked.
                        return;
                    }
                } else if (cur == pairedDevices.size() && callback != null) {
                    callback.onResult(-1, ServiceManager.platform.getString(R.string.ble_error));
                }
            }

            // Reached only when no bonded device matched.
            if (callback != null) {
                callback.onResult(-1, ServiceManager.platform.getString(R.string.ble_error));
            }
        } catch (Exception e) {
            // Any failure closes and forgets the shared socket, so the next print opens a new
            // connection.
            if (getBluetoothSocket() != null) {
                try {
                    getBluetoothSocket().close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            setBluetoothSocket(null);
            if (callback != null) {
                callback.onResult(-1, e);
            }
        }
    }

    /**
     * Returns majorDeviceClass; the fallback i stays in value only if the assignment throws.
     */
    private int toInteger(int majorDeviceClass, int i) {
        Integer value = i;
        try {
            value = majorDeviceClass;
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Calls call.start on the caller's thread, registers a bond-state receiver and opens the
     * system Bluetooth settings so the user can pair a device. A failure to register or to open
     * settings is reported through call.error on the caller's thread.
     */
    @Override
    public void connectBLE(final Context context, final PrinterConnectCall call) {
        IConfigService configService = ServiceManager.service(IConfigService.class);
        final PrintConfig printConfig = configService.getPrintConfig();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
            // onReceive runs on the main thread, so the sleep and socket connect below are moved
            // onto a new thread.
            public void onReceive(final Context context, final Intent intent) {
                final BroadcastReceiver receiver = this;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                try {
                    String action = intent.getAction();
                    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

                        switch (state) {
                            case BluetoothDevice.BOND_BONDING:
                                break;
                            case BluetoothDevice.BOND_BONDED:
                                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                                // Waits 600 ms on this worker thread before reading the device's
                                // class and UUIDs.
                                SystemClock.sleep(600);

                                if (mDevice != null) {
                                    int bluetooth_type = -1;

                                    if (null != mDevice.getBluetoothClass()) {
                                        bluetooth_type = toInteger(mDevice.getBluetoothClass().getMajorDeviceClass(), -1);
                                    }

                                    // A device outside these classes causes no callback and leaves
                                    // the receiver registered.
                                    if (bluetooth_type == 1536 || bluetooth_type == 7936 || bluetooth_type == 0) {
                                        ParcelUuid[] deviceUuids = mDevice.getUuids();

                                        if (bluetooth_type == 0
                                                && mDevice.getAddress().equals("00:11:22:33:44:55")) {
                                            deviceUuids = new ParcelUuid[]{new ParcelUuid(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))};
                                        }

                                        // Saves the device's first UUID and name with BLE type 1;
                                        // printBLE later looks the device up by this UUID.
                                        if (null != deviceUuids && deviceUuids.length > 0) {
                                            printConfig.setBLEType(1);
                                            printConfig.setBLEUuid(deviceUuids[0].getUuid().toString());
                                            printConfig.setBluetoothName(mDevice.getName());
                                            // With a socket already shared this only closes and
                                            // clears it; with none it opens and connects a socket
                                            // to the saved UUID.
                                            if (getBluetoothSocket() != null) {
                                                getBluetoothSocket().close();
                                                setBluetoothSocket(null);
                                            } else {
                                                setBluetoothSocket(mDevice.createRfcommSocketToServiceRecord(UUID.fromString(printConfig.getBLEUuid())));
                                                BluetoothSocket socket = getBluetoothSocket();
                                                socket.connect();
                                                setBluetoothSocket(socket);
                                            }

                                            if (call != null) {
                                                // Callbacks are posted to the main looper so they
                                                // never run on this worker thread.
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        call.success();
                                                    }
                                                });
                                            }
                                            // The receiver is unregistered after a save, when the
                                            // device has no UUIDs, or on an IOException.
                                            releaseBondReceiver(receiver);
                                        } else {
                                            if (call != null) {
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        call.error(ServiceManager.platform.getString(R.string.connect_ble_error_uuid));
                                                    }
                                                });
                                            }
                                            releaseBondReceiver(receiver);
                                        }
                                    }
                                }
                                break;
                            case BluetoothDevice.BOND_NONE:
                                break;
                        }

                    }

                } catch (final IOException e) {
                    if (call != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                call.error(e);
                            }
                        });
                    }
                    releaseBondReceiver(receiver);
                }
                    }
                }).start();
            }
        };
        if (call != null) {
            call.start();
        }

        try {
            IntentFilter bluetoothFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // Under the lock the previous receiver is released before the new one is registered,
            // so at most one bond receiver is active.
            synchronized (this) {
                releaseBondReceiver(bondReceiver);
                context.registerReceiver(bluetoothReceiver, bluetoothFilter);
                bondReceiver = bluetoothReceiver;
                bondReceiverContext = context;
            }

            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            if (call != null) {
                call.error(e);
            }
        }
    }

    /**
     * Renders the test page at the configured characters per line and sends it on the first
     * enabled transport, checked in the order USB, socket, BLE; with none enabled nothing is sent
     * and the callback never fires.
     */
    @Override
    public void printTest(PrinterCallback error) {
        IConfigService configService = ServiceManager.service(IConfigService.class);
        PrintConfig printConfig = configService.getPrintConfig();
        int charNum = printConfig.getCharsPerLine();
        byte[] content = printTestContent(charNum);
        if (printConfig.isUsbPrinter()) {
            printUsb(content, printConfig.getPrintCount(), error);
        } else if (printConfig.isSocketPrinter()) {
            printBySocketWithCallback(printConfig.getPrintIp(), printConfig.getPort(), content, printConfig.getPrintCount(), error);
        } else if (printConfig.isBLEPrinter()) {
            printBLE(content, printConfig.getPrintCount(), error);
        }
    }

    /**
     * Does nothing, and never calls the callback, when canPrinted is false. Otherwise the
     * rendering and sending run on an RxJava IO thread.
     */
    @Override
    public void print(final Instance instance, final KdsResult result, final PrinterCallback error) {
        boolean canPrint = canPrinted(instance);
        if (canPrint) {
            // A single item emitted only to move onNext onto the IO scheduler.
            Observable<Object> obs = Observable.just(null);
            obs.observeOn(Schedulers.io())
                    .subscribe(new BaseSubcriber<Object>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onErrorCatch(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            PrintInstance printInstance = new PrintInstance(instance, result);
                            printData(printInstance, error);
                        }
                    });
        }
    }

    /**
     * Printing needs a non-empty instance that is not retreat-marked and printing switched on in
     * the config.
     */
    private boolean canPrinted(Instance instance) {
        IConfigService configService = ServiceManager.service(IConfigService.class);
        PrintConfig printConfig = configService.getPrintConfig();
        return EmptyUtils.isNotEmpty(instance) && !instance.isRetreatMarked() && printConfig.isPrintOpen();
    }

    /**
     * Same flow as print, but the PrintInstance is built from the instance alone, without a
     * KdsResult.
     */
    @Override
    public void reprint(final Instance instance, final PrinterCallback error) {
        boolean canPrint = canPrinted(instance);
        if (canPrint) {
            Observable<Object> obs = Observable.just(null);
            obs.observeOn(Schedulers.io())
                    .subscribe(new BaseSubcriber<Object>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onErrorCatch(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            PrintInstance printInstance = new PrintInstance(instance);
                            printData(printInstance, error);
                        }
                    });
        }
    }

    /**
     * Renders the order at the configured line width and routes it like printTest: USB first, then
     * socket, then BLE, each sending the configured number of copies.
     */
    private void printData(PrintInstance printInstance, PrinterCallback error) {
        IConfigService configService = ServiceManager.service(IConfigService.class);
        PrintConfig printConfig = configService.getPrintConfig();
        int charNum = printConfig.getCharsPerLine();
        byte[] content = printInstanceContent(printInstance, charNum);
        if (printConfig.isUsbPrinter()) {
            printUsb(content, printConfig.getPrintCount(), error);
        } else if (printConfig.isSocketPrinter()) {
            printBySocketWithCallback(printConfig.getPrintIp(), printConfig.getPort(), content, printConfig.getPrintCount(), error);
        } else if (printConfig.isBLEPrinter()) {
            printBLE(content, printConfig.getPrintCount(), error);
        }
    }

}
