/*
 * Selects and holds one process-wide device factory for the terminal it runs on and fronts the
 * printer manager, giving callers typed access to the cash drawer, customer display, POS info and
 * printers. The private constructor checks the registered factory classes against the build brand,
 * manufacturer and model, falls back to RalsalorDeviceFactory, then initialises the chosen factory
 * with the application context. Call init first: it registers extra factories before the singleton
 * is built and creates the printer manager that the printer methods, setMsgHandler and
 * onProcessDestroy rely on.
 */
package com.ralsalor.embed.device;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.ralsalor.embed.device.cashdrawer.CashDrawer;
import com.ralsalor.embed.device.customerdisplay.CustomerDisplay;
import com.ralsalor.embed.device.factory.RalsalorDeviceFactory;
import com.ralsalor.embed.device.factory.HisenseDeviceFactory;
import com.ralsalor.embed.device.factory.SunmiDeviceFactory;
import com.ralsalor.embed.device.factory.XSDeviceFactory;
import com.ralsalor.embed.device.model.chase.ChaseDeviceFactory;
import com.ralsalor.embed.device.model.neostra.NeostraDeviceFactory;
import com.ralsalor.embed.device.pos.Pos;
import com.ralsalor.embed.device.printer.Printer;
import com.ralsalor.embed.device.printer.PrinterManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * 终端设备管理
 * 
 * @see Device.Factory
 * 
 */
public class CashTerminal {

    private Context mContext;
    private PrinterManager printerManager;

    /**
     * Read only by the constructor; HashSet gives no defined order, so when several factories
     * match the device, which one wins is not fixed.
     */
    private static final Set<Class<? extends Device.Factory>> FACTORIES = new HashSet<>();

    static {
        FACTORIES.add(RalsalorDeviceFactory.class);
        FACTORIES.add(HisenseDeviceFactory.class);
        FACTORIES.add(SunmiDeviceFactory.class);
        FACTORIES.add(XSDeviceFactory.class);
        FACTORIES.add(ChaseDeviceFactory.class);
        FACTORIES.add(NeostraDeviceFactory.class);
    }

    /**
     * 初始化管理类
     * 
     * @param context
     */
    public static void init(Context context) {
        init(context, null);
    }

    /**
     * 初始化管理类
     * 
     * @param context
     * @param extraFactories 额外的设备工厂类
     */
    public static void init(Context context, Set<Class<? extends Device.Factory>> extraFactories) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        // Extra factories only take part in detection if added before the singleton exists; once
        // getInstance has built it, the scan never runs again.
        if (extraFactories != null && extraFactories.size() > 0) {
            FACTORIES.addAll(extraFactories);
        }
        // getInstance builds the singleton here if needed, so the scan sees the extra classes;
        // calling init again assigns a new printer manager.
        getInstance(context).printerManager = new PrinterManager(context.getApplicationContext());
    }

    /**
     * 设置执行设备操作的线程池
     * 
     * @param executor
     */
    public static void setExecutor(Executor executor) {
        AsyncExecutor.setExecutor(executor);
    }

    /**
     * 响应Application.onDestroy()，关闭设备。
     * 
     * @param context
     */
    public static void onProcessDestroy(Context context) {
        // Does nothing if the singleton or its factory does not exist. Only the keys in
        // Device.DEVICES_CLOSABLE are closed, and a null device is skipped; printerManager must
        // already be set by init.
        if (instance != null && instance.deviceFactory != null) {
            for (String deviceName : Device.DEVICES_CLOSABLE) {
                Device device = instance.getDevice(deviceName);
                if (device != null) {
                    device.close();
                }
            }
            instance.printerManager.close();
        }
    }

    private static CashTerminal instance;

    /**
     * Lazily creates the singleton with double-checked locking. A null context is rejected only
     * while no instance exists; afterwards any context, null included, returns the existing one,
     * which CashDrawer.openDrawerByPrinter relies on.
     */
    public static CashTerminal getInstance(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("context == null");
            }
            synchronized (CashTerminal.class) {
                if (instance == null) {
                    instance = new CashTerminal(context);
                }
            }
        }
        return instance;

    }


    /**
     * Set once by the constructor through setDeviceFactory and not null afterwards; every
     * getDevice call goes to it.
     */
    private Device.Factory deviceFactory;

    private CashTerminal(Context context) {
        mContext = context.getApplicationContext();

        Class<? extends Device.Factory> deviceFactoryClass = null;
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        String deviceProduct = Build.MANUFACTURER;
        boolean matchedBrand = false;
        boolean matchedModel = false;
        // Stops at the first class in set order whose SupportBrand matches and whose SupportModel,
        // if present, also matches; classes without SupportBrand are skipped. On exit
        // deviceFactoryClass holds the last class examined, so the two flags decide whether a
        // match was found.
        for (Iterator<Class<? extends Device.Factory>> iterator = FACTORIES.iterator(); iterator.hasNext();) {
            deviceFactoryClass = iterator.next();
            SupportBrand supportBrand = deviceFactoryClass.getAnnotation(SupportBrand.class);
            if (supportBrand == null) {
                continue;
            }
            String[] supportedBrands = supportBrand.value();
            matchedBrand = false;
            for (String string : supportedBrands) {
                // A brand entry matches if it equals Build.BRAND or Build.MANUFACTURER ignoring
                // case, or appears case-sensitively inside Build.BRAND. Example: entry "abc"
                // matches BRAND "ABC" and BRAND "abc-x", but not "ABC-X".
                if (string != null && (string.equalsIgnoreCase(deviceBrand) || string.equalsIgnoreCase(deviceProduct) || deviceBrand.contains(string))) {
                    matchedBrand = true;
                    break;
                }
            }
            if (!matchedBrand) {
                continue;
            }

            SupportModel supportModel = deviceFactoryClass.getAnnotation(SupportModel.class);
            if (supportModel == null) {
                // No SupportModel means any model of a matched brand is accepted.
                matchedModel = true;
                break;
            }
            String[] supportedModels = supportModel.value();
            matchedModel = false;
            for (String string : supportedModels) {
                // Model must equal Build.MODEL apart from case; no substring matching.
                if (string != null && string.equalsIgnoreCase(deviceModel)) {
                    matchedModel = true;
                    break;
                }
            }

            if (matchedModel) {
                break;
            }
        }
        Device.Factory deviceFactory;
        // With no match, this falls back to the Ralsalor factory instead of failing.
        if (deviceFactoryClass == null || !matchedBrand || !matchedModel) {
            Log.w("CashTerminal", "Can not recognize the terminal,uses ralsalor devices instead.");
            deviceFactory = new RalsalorDeviceFactory();
        } else {
            deviceFactory = null;
            try {
                // This needs a public no-arg constructor; if construction fails, the Ralsalor factory
                // below is used instead.
                deviceFactory = deviceFactoryClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            if (deviceFactory == null) {
                deviceFactory = new RalsalorDeviceFactory();
            }
        }
        // Initialised before being stored, so getDevice only ever reaches an initialised factory.
        deviceFactory.init(mContext);
        setDeviceFactory(deviceFactory);
    }

    /**
     * @param magCardHandler 消息处理器
     */
    public void setMsgHandler(Handler magCardHandler) {
        // A null handler is ignored and any earlier one stays on the printer manager.
        if (magCardHandler == null) {
            return;
        }
        printerManager.setHandler(magCardHandler);

    }

    public void requestPermissionForPrinters() {
        printerManager.checkPrinters();
    }

    public void requestPermissionForPrinter(int fd) {
        printerManager.requestPermission(fd);
    }

    /**
     * @return id为0的打印机或 null
     */
    public Printer getPrinter() {
        return getPrinter(0);
    }

    /**
     * @param fd 要获取的某个打印机id
     * @return 返回null为未识管理到此打印机
     */
    public Printer getPrinter(int fd) {
        return printerManager.getPrinter(fd);
    }

    /**
     * @param id 要获取的某个打印机id字符串
     * @return 返回null为未识管理到此打印机
     */
    public Printer getPrinter(String id) {
        return printerManager.getPrinter(id);
    }

    /**
     * @return 返回管理到的打印机
     */
    public List<Printer> getPrinters(int... idFilter) {
        return printerManager.getPrinters(idFilter);
    }

    /**
     * Get {@link CashDrawer} Saved on this POS Terminal.
     * 
     * @return {@link CashDrawer} A To Control Cash Box of This Pos Terminal Or
     *         <b>{@code NULL}</b> If POS Terminal Does Not Has <b>CASH BOX</b>.
     */
    public CashDrawer getCashDrawer() {
        // The cast assumes the factory returns a CashDrawer for this key.
        return (CashDrawer) getDevice(Device.DEVICE_CASHDRAWER);
    }

    /**
     * @return {@link CustomerDisplay} A To Control CustomerDisplay of This Pos
     *         Terminal Or <b>{@code NULL}</b> If POS Terminal Does Not Has
     *         <b>CUSTOMER DISPLAY</b>.
     */
    public CustomerDisplay getCustomerDisplay() {
        return (CustomerDisplay) getDevice(Device.DEVICE_CUSTOMER_DISPLAY);
    }


    /**
     * @return {@link Pos} Of The Current Pos Terminal, Or A {@link Pos} Whose
     *         {@code getSn()} Returns <b>{@code NULL}</b> If The Terminal Has None.
     */
    public Pos getPos() {
        Pos pos = (Pos) getDevice(Device.DEVICE_POS);
        // A new anonymous Pos is made on each call when none exists, so callers never get null but
        // must check getSn() for null.
        return pos != null ? pos : new Pos() {
            @Override
            public String getSn() {
                return null;
            }
        };
    }

    public Device getDevice(String type) {
        // What comes back for an unsupported key depends on the chosen factory.
        return deviceFactory.getDevice(type);
    }

    public int connectSerialPrinter(String path, int baudrate) {
        return printerManager.connectSerialPrinter(path, baudrate);
    }


    private void setDeviceFactory(Device.Factory fcy) {
        if (fcy == null) {
            throw new NullPointerException("deviceFactory is null.");
        }
        this.deviceFactory = fcy;
    }

}
