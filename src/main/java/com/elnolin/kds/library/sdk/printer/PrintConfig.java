/*
 * Holds the kitchen-print settings in memory: whether printing is on, which transports are
 * selected, line width, copy count, an IP address and port, and the Bluetooth type, uuid and name.
 * All members are plain getters and setters except the three Bluetooth setters. Those also write
 * the new value to SharedPreferences.BluePrint under fixed keys, so they are the only values this
 * class persists. The USB, socket and Bluetooth flags are independent booleans, and nothing in
 * this class keeps them mutually exclusive.
 */
package com.elnolin.kds.library.sdk.printer;

import com.elnolin.kds.library.sdk.android.utils.SharedPreferences;

public class PrintConfig {

    /**
     * 当前是否开启厨打
     */
    private boolean printFlag;
    /**
     * 是否是USB打印
     */
    private boolean usbPrinter;
    /**
     * 是否是Socket打印
     */
    private boolean socketPrinter;

    /**
     * 是否是蓝牙打印
     */
    private boolean blePrinter;

    /**
     * No range checks are made: any int is stored as given.
     */
    private int charsPerLine;
    private int count;
    private String printIp;
    private int port;

    /**
     * 蓝牙打印机类型
     */
    private int type;

    /**
     * 蓝牙uuid
     */
    private String uuid;
    /**
     * 蓝牙名称
     */
    private String bluetoothName;

    /**
     * Reads printFlag, which setPrintFlag writes.
     */
    public boolean isPrintOpen() {
        return printFlag;
    }

    public void setPrintFlag(boolean printFlag) {
        this.printFlag = printFlag;
    }

    public String getPrintIp() {
        return printIp;
    }

    public void setPrintIp(String printIp) {
        this.printIp = printIp;
    }

    public int getCharsPerLine() {
        return charsPerLine;
    }


    public void setCharsPerLine(int charsPerLine) {
        this.charsPerLine = charsPerLine;
    }

    public boolean isUsbPrinter() {
        return usbPrinter;
    }

    public void setUsbPrinter(boolean usbPrinter) {
        this.usbPrinter = usbPrinter;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the value stored by setCount.
     */
    public int getPrintCount() {
        return count;
    }


    public boolean isSocketPrinter() {
        return socketPrinter;
    }

    public void setSocketPrinter(boolean socketPrinter) {
        this.socketPrinter = socketPrinter;
    }

    public boolean isBLEPrinter() {
        return blePrinter;
    }

    public void setBlePrinter(boolean blePrinter) {
        this.blePrinter = blePrinter;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getBLEType() {
        return type;
    }

    public void setBLEType(int type) {
        // The field is assigned first, so the persisted value always equals the one getBLEType
        // returns; the write happens on every call, even when the value is unchanged.
        this.type = type;
        SharedPreferences.BluePrint.put("BLUE_PRINT_TYPE", this.type);
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
        SharedPreferences.BluePrint.put("BLUE_PRINT_NAME", this.bluetoothName);
    }

    public String getBLEUuid() {
        return uuid;
    }

    public void setBLEUuid(String uuid) {
        this.uuid = uuid;
        SharedPreferences.BluePrint.put("BLUE_PRINT_UUID", this.uuid);
    }

    @Override
    public String toString() {
        return "PrintConfig{" +
                "printFlag=" + printFlag +
                ", usbPrinter=" + usbPrinter +
                ", socketPrinter=" + socketPrinter +
                ", blePrinter=" + blePrinter +
                ", charsPerLine=" + charsPerLine +
                ", count=" + count +
                ", printIp='" + printIp + '\'' +
                ", port=" + port +
                ", type=" + type +
                ", uuid='" + uuid + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                '}';
    }
}
