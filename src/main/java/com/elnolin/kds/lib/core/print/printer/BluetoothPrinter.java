/*
 * Sends a print command to a paired Bluetooth printer over an RFCOMM socket. print() walks the
 * bonded devices and skips all but the imaging, uncategorized and miscellaneous classes. It then
 * uses the first device whose first advertised service UUID equals the configured one. The socket
 * is opened once and kept in a field for later calls. Any exception closes and clears it, so the
 * next call reconnects. Each outcome goes to the callback, and on failure the exception itself is
 * passed.
 */
package com.elnolin.kds.lib.core.print.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import com.solvavex.frame.lib.util.ConvertUtils;
import com.elnolin.kds.lib.core.print.printer.callback.IPrinterCallBack;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class BluetoothPrinter extends AbstractPrinter {
    /**
     * Set through uuid() before print(); a null or unparsable value throws and ends in the -1
     * result.
     */
    private String mUuid;
    private BluetoothSocket mBleSocket;

    public BluetoothPrinter uuid(String uuid) {
        this.mUuid = uuid;
        return this;
    }

    @Override
    public void print(byte[] cmd, int frequency, IPrinterCallBack printerCallBack) {
        try {
            UUID uuid = UUID.fromString(mUuid);
            if (uuid == null) {
                //uuid错误
                if (printerCallBack != null) {
                    printerCallBack.onResult(IPrinterCallBack.ERROR_BLUETOOTH_NULL, "");
                }
                return;
            }
            Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            Iterator<BluetoothDevice> localIterator = devices.iterator();
            // Counts the devices visited, so i equal to the set size marks the last one.
            int i = 0;
            while (localIterator.hasNext()) {
                BluetoothDevice localBluetoothDevice = localIterator.next();

                i++;
                // 1536, 7936 and 0 are the BluetoothClass.Device.Major values IMAGING,
                // UNCATEGORIZED and MISC.
                int devtype = ConvertUtils.toInteger(localBluetoothDevice.getBluetoothClass().getMajorDeviceClass(), -1);

                // 只处理成像、未分类和其他类设备
                if (devtype == 1536 || devtype == 7936 || devtype == 0) {

                } else {
                    // When the last bonded device is filtered out, a send failure is reported.
                    if (i == devices.size()) {
                        if (printerCallBack != null) {
                            printerCallBack.onResult(IPrinterCallBack.ERROR_BLUETOOTH_SEND_FAIL, "");
                        }
                    }
                    continue;
                }

                ParcelUuid[] deviceuuids = localBluetoothDevice.getUuids();

                if (devtype == 0) {
                    //兼容部分热敏打印机
                    if ("00:11:22:33:44:55".equals(localBluetoothDevice.getAddress())
                            || "BB:AA:33:22:11:00".equals(localBluetoothDevice.getAddress())) {
                        // Two fixed-address miscellaneous devices are given the standard Serial
                        // Port Profile UUID in place of what they advertise.
                        deviceuuids = new ParcelUuid[]{new ParcelUuid(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))};
                    }
                }

                // Only the first advertised UUID is compared; a device that advertises none is
                // skipped.
                if (deviceuuids != null && deviceuuids.length > 0 && deviceuuids[0].getUuid().equals(uuid)) {
                    // An already open socket is reused as it is, without checking which device it
                    // belongs to.
                    if (mBleSocket == null) {
                        mBleSocket = localBluetoothDevice.createRfcommSocketToServiceRecord(uuid);
                        mBleSocket.connect();
                    }
                    OutputStream outputStream = mBleSocket.getOutputStream();
                    // Writes and flushes one copy per pass; a frequency of zero sends nothing but
                    // still reports SUCCESS.
                    for (int n = 0; n < frequency; n++) {
                        outputStream.write(cmd);
                        outputStream.flush();
                    }

                    if (printerCallBack != null) {
                        printerCallBack.onResult(IPrinterCallBack.SUCCESS, "");
                    }
                    return;
                }
            }
            if (printerCallBack != null) {
                printerCallBack.onResult(IPrinterCallBack.ERROR_BLUETOOTH_SEND_FAIL, "");
            }
        } catch (Exception e) {
            if (mBleSocket != null) {
                try {
                    mBleSocket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            mBleSocket = null;
            if (printerCallBack != null) {
                printerCallBack.onResult(-1, e);
            }
        }
    }
}
