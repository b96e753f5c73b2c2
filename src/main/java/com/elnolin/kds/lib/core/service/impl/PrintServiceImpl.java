/*
 * Turns kitchen orders, dish totals, change and hurry notices, and test pages into printer bytes,
 * then sends them to a USB, network-socket or Bluetooth printer picked from the user's print
 * settings. Each print method builds one template per kind on first use and keeps it. It renders
 * content with the configured character setting and a charset chosen from the app language, then
 * hands the bytes to doPrint, which sends them on the print executor. Results come back through an
 * IPrinterCallBack, and the default one turns failure codes into toasts. init must run first,
 * because it sets the context, provider and services that the other methods read. connectBLE pairs
 * a Bluetooth printer through the system settings screen and records its socket and config.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.provider.Settings;

import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.NumberUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.provider.Sprt58POSProvider;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.print.entity.PrintChangeOrderEntity;
import com.elnolin.kds.lib.core.print.entity.PrintGoodsSumEntity;
import com.elnolin.kds.lib.core.print.entity.PrintHurryAndStartInstanceEntity;
import com.elnolin.kds.lib.core.print.entity.PrintInstanceEntity;
import com.elnolin.kds.lib.core.print.entity.PrinterConfigEntity;
import com.elnolin.kds.lib.core.print.printer.BluetoothPrinter;
import com.elnolin.kds.lib.core.print.printer.SocketPrinter;
import com.elnolin.kds.lib.core.print.printer.UsbPrinter;
import com.elnolin.kds.lib.core.print.printer.callback.IPrinterCallBack;
import com.elnolin.kds.lib.core.print.printer.callback.PrinterConnectCall;
import com.elnolin.kds.lib.core.print.template.AbstractPrintTemplate;
import com.elnolin.kds.lib.core.print.template.ChangeOrderPrintTemplate;
import com.elnolin.kds.lib.core.print.template.GoodsSumPrintTemplate;
import com.elnolin.kds.lib.core.print.template.InstancePrintTemplate;
import com.elnolin.kds.lib.core.print.template.StartAndHurryInstancePrintTemplate;
import com.elnolin.kds.lib.core.print.template.TestPrintTemplate;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.core.service.IPrinterService;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One instance keeps its printers, templates and Bluetooth socket for its whole life, so state
 * from earlier jobs carries into later ones.
 */
public class PrintServiceImpl implements IPrinterService {

    /**
     * Printers start null and are created on the print executor thread inside doPrint the first
     * time their type is chosen. One SocketPrinter serves both the label and the normal network
     * types, and its IP is set again before each job.
     */
    private UsbPrinter mUsbPrinter;
    private BluetoothPrinter mBluetoothPrinter;
    private SocketPrinter mSocketPrinter;

    /**
     * Each template is created the first time its print method runs and then reused, so its
     * constructor arguments come from that first call.
     */
    private AbstractPrintTemplate mTestPrintTpl;
    private AbstractPrintTemplate mInstancePrintTpl;
    private AbstractPrintTemplate mGoodsSumPrintTemplate;
    private AbstractPrintTemplate mChangeOrderPrintTemplate;
    private AbstractPrintTemplate mHurryAndStartInstancePrintTpl;

    /**
     * Set only by init; used when templates are built and for toast text.
     */
    private Context mContext;
    private IConfigService mConfigService;
    private ICacheService mCacheService;
    /**
     * The same provider instance is handed to every template.
     */
    private ICommonProvider mProvider;

    /**
     * Must be called before any print method, because the services are looked up once here and
     * kept. printInstance(handler, result) is the exception: it asks KdsServiceManager again on
     * each call.
     */
    @Override
    public void init(Context context) {
        mContext = context;
        mProvider = new Sprt58POSProvider();
        mConfigService = KdsServiceManager.getConfigService();
        mCacheService = KdsServiceManager.getCacheService();
    }


    /**
     * 测试打印
     */
    @Override
    public void printTest() {

        // Routes results to the default callback, so a failure shows a toast and success stays
        // silent.
        printTest(mDefaultPrintCallback);
    }

    @Override
    public void printTest(final IPrinterCallBack callBack) {
        // Created on the caller's thread, before the switch to io.
        if (mTestPrintTpl == null) {
            mTestPrintTpl = new TestPrintTemplate(mContext, mProvider);
        }
        // Observable.just(1) only moves rendering onto the io scheduler, and the emitted value is
        // ignored. doPrint then queues the actual send on the print executor, so the caller
        // returns at once.
        Observable.just(1).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {

            @Override
            public void accept(Integer o) throws Exception {
                // The char setting must be a decimal string; otherwise Integer.valueOf throws
                // NumberFormatException, and here that happens on the io thread.
                Integer charUser = Integer.valueOf(mConfigService.getPrintCharUser());
                // Passes 0 as the entity for the test template and false for the retreat flag.
                doPrint(mTestPrintTpl.getPrintContent(0, false, charUser, getCharSet()), callBack);
            }
        });
    }

    /**
     * 打印当前餐台所有菜品
     *
     * @param handler
     * @param result
     */
    @Override
    public void printInstance(AbstractInstanceHandler handler, KdsHandleResult result) {
        // A normal ticket prints only when user printing is on and the result has a handle
        // operation. In print-all mode every handler prints. Otherwise a goods dish prints only if
        // the cache service's printMenu accepts its menu ID, and any other handler type always
        // prints.
        if (KdsServiceManager.getConfigService().isPrintUser() && result.hasHandleOperation()) {
            if (KdsServiceManager.getConfigService().isPrintAll()) {
                // 完全打印模式
                printInstance(new PrintInstanceEntity(handler, result), false, mDefaultPrintCallback);
            } else {
                if (handler instanceof GoodsDishDO) {
                    // 按照菜品ID打印
                    String menuId = ((GoodsDishDO) handler).getMenuId();
                    if (KdsServiceManager.getCacheService().printMenu(menuId)) {
                        printInstance(new PrintInstanceEntity(handler, result), false, mDefaultPrintCallback);
                    }
                } else {
                    // 非商品打印
                    printInstance(new PrintInstanceEntity(handler, result), false, mDefaultPrintCallback);
                }
            }
        }

        // Checked separately from the block above, so one call can send both a normal ticket and a
        // retreat ticket.
        if (KdsServiceManager.getConfigService().isPrintRefoundUser() && result.hasRetreatd()) {
            rePrintRetreatInstance(handler, result);
        }
    }

    /**
     * 重新打印当前餐台所有菜品
     *
     * @param handler
     */
    @Override
    public void rePrintInstance(AbstractInstanceHandler handler) {
        // Prints the handler's saved state without a handle result and with the default callback.
        printInstance(new PrintInstanceEntity(handler, false), false, mDefaultPrintCallback);
    }

    /**
     * 打印退菜
     *
     * @param instanceHandler
     * @param result
     */
    @Override
    public void rePrintRetreatInstance(final AbstractInstanceHandler instanceHandler, final KdsHandleResult result) {
        // Printed with isPrintRetreat set to true and a callback of its own instead of the default
        // one.
        printInstance(new PrintInstanceEntity(instanceHandler, true, result), true, new IPrinterCallBack() {
            @Override
            public void onResult(int code, Object data) {
                // Code 0 counts as success. Only then is a goods dish marked as auto-retreat
                // printed; for a set meal each sub dish from getSubs(-1) is marked too. Other
                // handler types are never marked, and failures show the same toast as the default
                // callback.
                if (code == 0) {
                    // 自动打印退菜成功后，保存已经自动打印退菜小票
                    if (instanceHandler instanceof GoodsDishDO) {
                        ((GoodsDishDO) instanceHandler).saveAutoRetreatPrinted();
                        if (instanceHandler.isSetMeal()) {
                            List<GoodsDishDO> subDishList = ((GoodsDishDO) instanceHandler).getSubs(-1);
                            for (GoodsDishDO gddo : subDishList) {
                                gddo.saveAutoRetreatPrinted();
                            }
                        }
                    }
                } else {
                    showPrintError(code);
                }
            }
        });
    }

    /**
     * Maps known failure codes to message resources, and 0 shows nothing. For example, -10003 has
     * no case of its own, so the default branch shows the print_fail text followed by " -10003".
     */
    private void showPrintError(int code) {
        switch (code) {
            case -10001:
                ToastUtils.showShortSafeError(R.string.print_fail_no_print_ip);
                break;
            case -10004:
                ToastUtils.showShortSafeError(R.string.print_fail_disconnect_printer_usb);
                break;
            case -10002:
                ToastUtils.showShortSafeError(R.string.print_fail_printer_connect_over_time);
                break;
            case -10005:
                ToastUtils.showShortSafeError(R.string.bluetooth_printer_disconnect);
                break;
            case -10006:
                ToastUtils.showShortSafeError(R.string.send_bluetooth_fail);
                break;
            case 0:
                break;
            default:
                ToastUtils.showShortSafeError(mContext.getString(R.string.print_fail) + " " + code);
                break;
        }

    }

    /**
     * 打印当前已保存的餐台所有菜品
     *
     * @param printInstanceEntity
     */
    @Override
    public void printInstance(PrintInstanceEntity printInstanceEntity, boolean isPrintRetreat, IPrinterCallBack callBack) {
        // Built once, taking isDisableShouyin from the entity of the first call. Later calls reuse
        // that template whatever their own entity says.
        if (mInstancePrintTpl == null) {
            mInstancePrintTpl = new InstancePrintTemplate(mContext, mProvider, printInstanceEntity.isDisableShouyin());
        }
        // Rendering runs on the caller's thread; only the send moves to the print executor.
        doPrint(mInstancePrintTpl.getPrintContent(printInstanceEntity, isPrintRetreat, Integer.valueOf(mConfigService.getPrintCharUser()), getCharSet()), callBack);
    }

    /**
     * 打印上菜单
     *
     * @param printHurryAndStartInstanceEntity
     */
    @Override
    public void printStartAndHurryInstance(PrintHurryAndStartInstanceEntity printHurryAndStartInstanceEntity) {
        // Same lazy build as the other templates; the flag passed to rendering is always false
        // here.
        if (mHurryAndStartInstancePrintTpl == null) {
            mHurryAndStartInstancePrintTpl = new StartAndHurryInstancePrintTemplate(mContext, mProvider);
        }
        doPrint(mHurryAndStartInstancePrintTpl.getPrintContent(printHurryAndStartInstanceEntity, false, Integer.valueOf(mConfigService.getPrintCharUser()), getCharSet()), mDefaultPrintCallback);
    }

    @Override
    public void printChangeOrder(PrintChangeOrderEntity printChangeOrderEntity) {
        // Created on first use; each call renders with the retreat flag false and reports through
        // the default callback.
        if (mChangeOrderPrintTemplate == null) {
            mChangeOrderPrintTemplate = new ChangeOrderPrintTemplate(mContext, mProvider);
        }
        doPrint(mChangeOrderPrintTemplate.getPrintContent(printChangeOrderEntity, false, Integer.valueOf(mConfigService.getPrintCharUser()), getCharSet()), mDefaultPrintCallback);
    }

    @Override
    public void printGoodsSum(List<MergeGoodsDishDO> sum) {
        // The template is created even when the list turns out to be empty below.
        if (mGoodsSumPrintTemplate == null) {
            mGoodsSumPrintTemplate = new GoodsSumPrintTemplate(mContext, mProvider);
        }
        // A null or empty list prints nothing and never invokes a callback.
        if (sum == null || sum.isEmpty()) {
            return;
        }
        List<PrintGoodsSumEntity> printGoodList = new ArrayList<>();
        for (MergeGoodsDishDO mgddo : sum) {
            PrintGoodsSumEntity pgd = new PrintGoodsSumEntity();
            pgd.setGoodName(mgddo.getName());
            // Only the count for status 1 is printed. Items below 0.01, such as 0 or 0.004, are
            // skipped, so near-zero totals count as none.
            double totalCount = mgddo.getStatusCount(1);
            if (totalCount < 0.01) {
                continue;
            }
            String totalTxt = NumberUtils.format(totalCount);
            // The unit comes from the first sub dish, and with no subs the number prints without a
            // unit. For example, a count of 3 with a first-sub unit of "kg" prints
            // NumberUtils.format(3) followed by "kg".
            List<GoodsDishDO> items = mgddo.getSubs(-1);
            String unit = "";
            if (!items.isEmpty()) {
                GoodsDishDO gddo = items.get(0);
                unit = gddo.getUnit();
            }
            pgd.setNumAndUnit(totalTxt + unit);
            LogUtils.INSTANCE.d("printGoodsSum", "print goods----" + pgd.getGoodName() + " " + pgd.getNumAndUnit());
            printGoodList.add(pgd);
        }

        // If every item was skipped, nothing is sent.
        if (printGoodList.isEmpty()) {
            return;
        }

        PrintGoodsSumEntity printGoodsSumEntity = new PrintGoodsSumEntity(printGoodList);
        // parseInt here and valueOf elsewhere read the setting the same way, so it must be numeric
        // in both places.
        doPrint(mGoodsSumPrintTemplate.getPrintContent(printGoodsSumEntity, false, Integer.parseInt(mConfigService.getPrintCharUser()), getCharSet()), mDefaultPrintCallback);
    }

    /**
     * 根据菜品数据对象打印餐台下所有菜品
     *
     * @param oddo
     */
    @Override
    public void rePrintInstances(OrderDishDO oddo, List<? extends AbstractInstanceHandler> items) {
        // Wraps the order and the given items into one entity and prints it with the default
        // callback.
        printInstance(new PrintInstanceEntity(oddo, items), false, mDefaultPrintCallback);
    }

    @Override
    public void doPrint(final byte[] content, final IPrinterCallBack callBack) {
        // Every send runs on the shared print executor, so the caller never blocks on printer I/O.
        // The printer type, IPs and copy count are read when the job runs, not when it was queued.
        MPThreadManager.printExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String printType = mConfigService.getPrintTypeUser();
                // A pad chooses among USB, label and network printing; any other device chooses
                // between Bluetooth and network. For example, type "3" on a pad falls to the
                // default branch and prints to the network IP, and type "2" on a non-pad device
                // does the same.
                if (DeviceUtils.isPad(Utils.getContext())) {
                    switch (printType) {
                        // USB 打印
                        case "2":
                        case "5":
                            if (mUsbPrinter == null) {
                                mUsbPrinter = new UsbPrinter();
                            }
                            // The copy count is parsed from config and must be numeric.
                            mUsbPrinter.print(content, Integer.valueOf(mConfigService.getPrintCopyUser()), callBack);
                            break;
                        // 标签打印
                        case "4":
                            if (mSocketPrinter == null) {
                                mSocketPrinter = new SocketPrinter();
                            }
                            // Label jobs always print one copy and go to the label IP rather than
                            // the user print IP.
                            mSocketPrinter.ip(mConfigService.getPrintLabelIP()).print(content, 1, callBack);
                            break;
                        default:
                            if (mSocketPrinter == null) {
                                mSocketPrinter = new SocketPrinter();
                            }
                            // The IP is reset before the send, so label and normal jobs can
                            // alternate on this shared object.
                            mSocketPrinter.ip(mConfigService.getPrintIPUser()).print(content, Integer.valueOf(mConfigService.getPrintCopyUser()), callBack);
                            break;
                    }
                } else {
                    switch (printType) {
                        // 蓝牙打印
                        case "3":
                            if (mBluetoothPrinter == null) {
                                mBluetoothPrinter = new BluetoothPrinter();
                            }
                            // The Bluetooth printer is given a fixed service UUID before each job,
                            // not the UUID that connectBLE stores in the config.
                            mBluetoothPrinter.uuid("00001101-0000-1000-8000-00805f9b34fb").print(content, Integer.valueOf(mConfigService.getPrintCopyUser()), callBack);
                            break;
                        default:
                            if (mSocketPrinter == null) {
                                mSocketPrinter = new SocketPrinter();
                            }
                            // Any type other than "3" on a non-pad device goes to the user print
                            // IP.
                            mSocketPrinter.ip(mConfigService.getPrintIPUser()).print(content, Integer.valueOf(mConfigService.getPrintCopyUser()), callBack);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Assigned when the object is constructed, so it exists before init runs. It passes every
     * result code to showPrintError.
     */
    private IPrinterCallBack mDefaultPrintCallback = new IPrinterCallBack() {
        @Override
        public void onResult(int code, Object data) {
            showPrintError(code);
        }
    };

    @Override
    public String getCharSet() {
        // For example, "th" gives TIS620 and "ko" gives EUC-KR. Any other language, including
        // English, falls back to GBK.
        String language = ChangeLanguageUtils.getLocalLanguage();
        if ("th".equals(language)) {
            return "TIS620";
        } else if ("ko".equals(language)) {
            return "EUC-KR";
        } else {
            return "GBK";
        }
    }

    /**
     * Holds the socket that connectBLE opens on the io thread; it is read and replaced through the
     * public getter and setter.
     */
    private BluetoothSocket bleSocket;

    /**
     * Bound to the main looper, so unregistering and PrinterConnectCall results run on the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered. Catching it lets this class and the caller both unregister without crashing.
     */
    private static void unregisterQuietly(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered, e.g. by the caller's onDestroy.
        }
    }

    /**
     * Calls call.start, registers a receiver for bond-state changes, then opens the system
     * Bluetooth settings so the user can pair there. The receiver is returned to the caller, and
     * it also unregisters itself once it reports success or an error.
     */
    @Override
    public BroadcastReceiver connectBLE(Context context, final PrinterConnectCall call) {
        // Fetched once when connecting; the receiver later writes the paired printer's type, UUID
        // and name into this same object.
        final PrinterConfigEntity printConfig = KdsServiceManager.getConfigService().getPrintConfigUser();

        final BroadcastReceiver mBond = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final BroadcastReceiver receiver = this;
                // The work moves to the io scheduler because it sleeps and may block in socket
                // connect, which must not happen on the thread that delivers broadcasts.
                Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                try {
                    final String action = intent.getAction();
                    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                        final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                        // Only the change to bonded is handled; any other state leaves the
                        // receiver registered and waiting.
                        if (state == BluetoothDevice.BOND_BONDED) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // This sleep runs on the io scheduler, off the thread that delivers the
                            // broadcast, before the device class and UUIDs are read.
                            SystemClock.sleep(600);
                            if (device != null) {
                                // A device with no Bluetooth class gets -1, which matches no
                                // accepted class, so nothing is reported and the receiver stays
                                // registered.
                                int classCode = device.getBluetoothClass() != null ? toInteger(device.getBluetoothClass().getMajorDeviceClass(), -1) : -1;
                                // Accepted classes are imaging, uncategorized, or a value equal to
                                // DEVICE_TYPE_UNKNOWN. Other classes are ignored without a
                                // callback.
                                if (classCode == BluetoothClass.Device.Major.IMAGING
                                        || classCode == BluetoothClass.Device.Major.UNCATEGORIZED
                                        || classCode == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                                    ParcelUuid[] uuids = device.getUuids();
                                    // For two specific addresses that report the unknown class,
                                    // the device's UUID list is replaced by one fixed UUID.
                                    if (classCode == BluetoothDevice.DEVICE_TYPE_UNKNOWN && (device.getAddress().equals("00:11:22:33:44:55")
                                            || "BB:AA:33:22:11:00".equals(device.getAddress()))) {
                                        uuids = new ParcelUuid[1];
                                        uuids[0] = new ParcelUuid(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                                    }
                                    // A null or empty UUID list leads to the UUID error message
                                    // instead of a connection.
                                    if (uuids != null && uuids.length > 0) {
                                        printConfig.setBLEType(1);
                                        // Only the first UUID is kept, and the socket below is
                                        // opened to that same UUID.
                                        printConfig.setBLEUuid(uuids[0].getUuid().toString());
                                        printConfig.setBluetoothName(device.getName());
                                        // If a socket is already held, it is closed and cleared
                                        // and no new connection is made in this pass. Otherwise a
                                        // new socket is created, and connect blocks until it
                                        // connects or throws IOException.
                                        if (getBluetoothSocket() != null) {
                                            getBluetoothSocket().close();
                                            setBluetoothSocket(null);
                                        } else {
                                            setBluetoothSocket(device.createRfcommSocketToServiceRecord(UUID.fromString(printConfig.getBLEUuid())));
                                            BluetoothSocket socket = getBluetoothSocket();
                                            socket.connect();
                                            setBluetoothSocket(socket);
                                        }

                                        // The receiver unregisters itself on success, on the UUID
                                        // error and on an IOException, on the main thread like the
                                        // caller's own unregister.
                                        mMainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                unregisterQuietly(context, receiver);
                                                if (call != null) {
                                                    call.success();
                                                }
                                            }
                                        });

                                    } else {
                                        mMainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                unregisterQuietly(context, receiver);
                                                if (call != null) {
                                                    call.error(Utils.getContext().getString(R.string.connect_ble_error_uuid));
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                } catch (final IOException ex) {
                    // An IOException from close or connect is reported to call with the exception
                    // itself, after the receiver unregisters.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            unregisterQuietly(context, receiver);
                            if (call != null) {
                                call.error(ex);
                            }
                        }
                    });
                }
                }
                });
            }
        };

        // start fires before registration, so a caller sees start even if registering then fails.
        if (call != null) {
            call.start();
        }

        try {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // If registering or opening settings throws, the error goes to call but the receiver
            // is still returned. It is already registered when only startActivity failed.
            context.registerReceiver(mBond, filter);
            Intent mIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            context.startActivity(mIntent);
        } catch (Exception ex) {
            if (call != null) {
                call.error(ex);
            }
        }

        // The caller should unregister this receiver, for example when leaving the screen;
        // unregisterQuietly keeps that from clashing with the receiver's own unregister.
        return mBond;
    }


    /**
     * Turns the major device class into the code that connectBLE compares, with -1 as the fallback
     * if the conversion throws.
     */
    private int toInteger(int value, int defaultValue) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }


    /**
     * Public access to the socket that the receiver's io task writes.
     */
    public BluetoothSocket getBluetoothSocket() {
        return bleSocket;
    }

    public void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
        this.bleSocket = bluetoothSocket;
    }

}
