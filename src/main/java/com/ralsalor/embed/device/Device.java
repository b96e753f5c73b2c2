/*
 * Defines the string keys under which a factory hands out each kind of terminal device, and the
 * base types every device and factory extend. CashTerminal uses these keys to fetch devices and,
 * at process teardown, closes only those listed in DEVICES_CLOSABLE.
 */
package com.ralsalor.embed.device;

import android.content.Context;

import java.io.IOException;

/**
 * 某个POS设备的抽象类。
 */
public abstract class Device {
    /**
     * 内置打印机
     */
    public static final String DEVICE_PRINTER = "dfirecash.device.printer";

    /**
     * 钱箱
     */
    public static final String DEVICE_CASHDRAWER = "dfirecash.device.cashdrawer";

    /**
     * POS端可感知的外显
     */
    public static final String DEVICE_CUSTOMER_DISPLAY = "dfirecash.device.display";
    /**
     * POS端自身的信息
     */
    public static final String DEVICE_POS = "dfirecash.device.pos";

    /**
     * 内置磁卡
     */
    public static final String DEVICE_MAGCARD_READER = "dfirecash.device.magcardreader";
    /**
     * 内置读卡器
     */
    public static final String DEVICE_RFCARD_READER = "dfirecash.device.rfcardreader";
    /**
     * 内置扫描
     */
    public static final String DEVICE_SCANNER = "dfirecash.device.scanner";

    /**
     * 第二屏
     */
    public static final String DEVICE_SECOND_DISPLAY = "dfirecash.device.seconddisplay";

    /**
     * 内置密码输入设备
     */
    public static final String DEVICE_PINPAD_READER = "dfirecash.device.pinpadreader";

    /**
     * 内置称重设备
     */
    public static final String DEVICE_COMM_SCALE = "dfirecash.device.commscale";

    /**
     * 内置称重设备工程工厂
     */
    public static final String DEVICE_COMM_SCALE_ADAPTER_FACTORY = "dfirecash.device.commscale.adapter.factory";



    /**
     * 需要关闭的设备
     */
    static final String[] DEVICES_CLOSABLE = {DEVICE_PRINTER, DEVICE_CASHDRAWER, DEVICE_CUSTOMER_DISPLAY, DEVICE_MAGCARD_READER, DEVICE_SCANNER};

    protected static final String SECOND_DISPLAY_PAKAGE_NAME = "com.elnolin.customerdisplay";

    /**
     * CashTerminal creates one factory, calls init with the application context, then serves every
     * getDevice call from it.
     */
    public static abstract class Factory {

        public abstract void init(Context context);

        public abstract Device getDevice(String devKey);
    }

    /**
     * CashDrawer.openDrawer() logs an IOException from here and still sends the printer command.
     */
    protected abstract void open() throws IOException;

    /**
     * Called by CashTerminal.onProcessDestroy for the closable keys only.
     */
    protected abstract void close();

}
