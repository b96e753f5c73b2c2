/*
 * Wraps an Android USB HID card reader: open claims interface 0 of a UsbDevice, and dataExchange
 * sends command frames as HID feature reports and reads the reply the same way. isOpen depends
 * only on whether a connection is held, and MifareCard checks it before each exchange. beep builds
 * its own frame and uses the same exchange path, extending the timeout by the beep length.
 */
package com.mw.reader;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * 读写器操作类
 */
public final class Reader {

    private UsbManager m_manager;
    private UsbDevice m_hidReader;
    private UsbDeviceConnection m_hidCom;

    /**
     * 超时时间
     */
    private int m_timeouts = 5000;
    /**
     * 发送后等待读取结果的间隔时间
     */
    private int m_intervalTimeout = 25;
    /**协议包长度，默认400*/
    private int m_ProtocolBuf = 400;

    /**
     * Standard HID class control requests: 0xA1 with 1 is GET_REPORT and 0x21 with 9 is
     * SET_REPORT. In 0x0306 the high byte selects a feature report and the low byte is report ID
     * 6, matching buf[0] in dataExchange.
     */
    private final int HID_GETREPORT_TYPE = 0xA1;
    private final int HID_SETREPORT_TYPE = 0x21;
    private final int HID_GETREPORT_REQUEST = 1;
    private final int HID_SETREPORT_REQUEST = 9;
    private final int HID_GETREPORT_VALUE = 0x0306;
    private final int HID_SETREPORT_VALUE = 0x0306;

    /**
     * 读写器操作类
     * @param manager 传入usb manager
     */
    public Reader(UsbManager manager){
        m_manager = manager;
    }

    /**
     * 读取超时时间
     */
    public int getM_timeouts() {

        return m_timeouts;
    }

    /**
     * 读取协议包长度
     */
    public int getM_ProtocolBuf() {
        return m_ProtocolBuf;
    }

    /**
     * 验证该usb是否为支持的设备
     * @param device 需要验证的USB设备
     */
    public static boolean isSupported(UsbDevice device){
        int vendorId = device.getVendorId();
        int productId = device.getProductId();
        // Exactly two vendor/product pairs are accepted; any other device returns false.
        if( (vendorId == 0x23A4 && productId == 0x0210)
                || (vendorId==0x10C4 && productId==0x82CD) ){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 通过输入USB打开设备
     * @param _d
     * @return 成功打开返回true
     */
    public boolean open( UsbDevice _d){
        m_hidReader = _d;
        UsbInterface intf = m_hidReader.getInterface(0);// 获得设备接口
        m_hidCom = this.m_manager.openDevice(m_hidReader);
        // A null connection leaves m_hidCom null, so isOpen stays false.
        if (m_hidCom == null) {
            return false;
        }
        // The force flag detaches any kernel driver; if claiming still fails, the connection is
        // closed so isOpen reports false.
        if (m_hidCom.claimInterface(intf, true)) {
            return true;
        } else {
            close();
            return false;
        }
    }

    /**
     * 关闭设备
     */
    public void close() {
        if (m_hidCom != null) {
            m_hidCom.close();
            m_hidCom = null;
        }
    }

    /**
     * 返回是否已开启设备，true为已开启
     */
    public boolean isOpen() {
        if(null != m_hidCom)
            return true;
        return false;
    }

    public int beep(byte ActimeMs,byte Bcount,byte Bonetime) {
        int ActimeHx=ActimeMs;
        // Extra wait added to the timeout, computed as ActimeMs * (Bcount - 1 + Bonetime) * 100;
        // for 1, 2, 1 this is 200, so the exchange waits 5200.
        int TotoalTimeBeep=(ActimeHx * (Bcount-1 + Bonetime)*100);//Actime*(Bcount-1+Bonetime)*100

        byte[] beep = new byte[11];

        beep[0] = (byte) 2;
        beep[1] = (byte) 0;
        beep[2] = (byte) 6;
        beep[3] = ((byte)0);
        beep[4] = ((byte)2);
        beep[5] = ((byte)0);
        beep[6] = ActimeMs;
        beep[7] = Bcount;
        beep[8] = Bonetime;
        // The check byte is the XOR of indexes 3 to 8, the six bytes named by the length byte 6.
        beep[9] = (byte) (beep[3] ^ beep[4] ^ beep[5] ^ beep[6] ^ beep[7] ^ (beep[8]));
        beep[10] = 3;
        byte [] bResult = dataExchange(beep, m_timeouts+TotoalTimeBeep);
        if(bResult != null)
        {
            // Returns the big-endian status from reply bytes 3 and 4, or -1 when no reply arrived.
            return bResult[3] * 256 + bResult[4];
        }
        else{
            return -1;
        }
    }

    public static void main(String[] args) {

    }

    /**
     * 数据交互
     */
    synchronized byte[] dataExchange(byte[] send, int timeout) {
        int offset = 0;
        int num = 0;
        byte[] buf = new byte[255],
                temp = new byte[255];
        byte[] bResult = null;
        int packageCount=1;
        UsbInterface intf = m_hidReader.getInterface(0);// 获得设备接口
        // The interface is claimed again on every exchange, using m_hidReader and m_hidCom set by
        // open, so open must have succeeded first.
        m_hidCom.claimInterface(intf, true);
        // Frames of 255 bytes or more go out as two reports, the first carrying 254 bytes and the
        // second the rest; a 300-byte frame splits into 254 and 46.
        if (send.length >= 0xFF)
            packageCount = 2;

        // 首字节为报告ID，每包最多携带254字节数据
        buf[0] = 6;
        num = 0xFE;
        for (int i = 0; i < packageCount; i++) {
            if ((i== packageCount-1))
                num = send.length - offset;

            System.arraycopy(send, offset, buf, 1, num);

            // A failed or empty send returns null without reading.
            if (m_hidCom.controlTransfer(HID_SETREPORT_TYPE, HID_SETREPORT_REQUEST, HID_SETREPORT_VALUE, 0, buf, buf.length, timeout) <= 0)
                return bResult;
            offset += num;
        }

        temp = new byte[255];
        try {
            Thread.sleep(m_intervalTimeout);
        } catch (Exception e) {
        }

        int tmpendtime = m_intervalTimeout;
        // A reply under 9 bytes counts as no reply and yields null. Otherwise temp[0] is the
        // report ID and the frame starts at temp[1]. Its size is the length field at temp[2..3]
        // plus 5 (three header bytes, check byte, closing byte), so a length of 7 gives 12 bytes.
        if (m_hidCom.controlTransfer(HID_GETREPORT_TYPE, HID_GETREPORT_REQUEST, HID_GETREPORT_VALUE, 0, temp, temp.length, timeout) >= 9) {
            num = 5 + ((temp[2] & 0xFF) * 256 + (temp[3] & 0xFF));
            bResult = new byte[num];

            if (num <= 0xFE) {
                System.arraycopy(temp, 1, bResult, 0, num);
                return bResult;
            } else {
                // A reply longer than 254 bytes needs a second GET_REPORT, whose bytes after the
                // report ID fill the remainder.
                System.arraycopy(temp, 1, bResult, 0, 0xFE);
                if (m_hidCom.controlTransfer(HID_GETREPORT_TYPE, HID_GETREPORT_REQUEST, HID_GETREPORT_VALUE, 0, temp, temp.length, timeout) < 0) {
                    return null;
                }
                System.arraycopy(temp, 1, bResult, 0xFE, num - 0xFE);
                return bResult;
            }

        }
        return bResult;
    }

}
