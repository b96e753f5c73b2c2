/*
 * Printer settings: an on/off switch, three independent flags for USB, socket and Bluetooth LE
 * printers, characters per line, copy count, network address and port, and the Bluetooth type,
 * UUID and name. Nothing here keeps the connection flags exclusive, so more than one can be true
 * at once. Most setters only assign their field. The three Bluetooth setters also pass the new
 * value to SharedPreferences.BluePrint.put under a fixed key, so a caller that sets them also
 * writes to that store.
 */
package com.elnolin.kds.lib.core.print.entity;

import com.solvavex.frame.lib.util.SharedPreferences;
import com.elnolin.kds.lib.entity.BaseEntity;

public class PrinterConfigEntity extends BaseEntity {
    private boolean printFlag;
    private boolean usbPrinter;
    private boolean socketPrinter;
    private boolean blePrinter;

    private int charsPerLine;
    private int count;//打印份数
    private String printIp;//ip地址
    private int port;//端口号
    private int type;
    private String uuid;//蓝牙uuid
    private String bluetoothName;//蓝牙名称

    /**
     * Reads printFlag, which is written through setPrintFlag; the getter and setter names differ.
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
     * Returns the copy count written by setCount.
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

    /**
     * The generic type field is only reachable through these BLE-named accessors.
     */
    public int getBLEType() {
        return type;
    }

    public void setBLEType(int type) {
        this.type = type;
        // The store is written after the field is assigned, so the field and the stored value
        // carry the same number.
        SharedPreferences.BluePrint.put("BLUE_PRINT_TYPE", this.type);
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
        // The name is passed to the store as given, including when it is null.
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
        // The text is labelled PrintConfig rather than with the class name, and it lists all
        // eleven fields.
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
