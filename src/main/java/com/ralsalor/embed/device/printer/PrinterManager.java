/*
 * Tracks the terminal's printers: the embedded one, fetched on each query from the CashTerminal's
 * factory, and USB printers rebuilt by each checkPrinters scan. A scan keeps every USB device with
 * a printer-class interface; devices already permitted are checked and reported to the handler,
 * and the rest get a permission request. The answer comes back to permissionReceiver, which
 * rescans on a grant, so a printer is reported once permission arrives. The receiver is registered
 * in the constructor and unregistered by close.
 */
package com.ralsalor.embed.device.printer;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralsalor.embed.device.CashTerminal;
import com.ralsalor.embed.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the terminal's printers: the embedded one of the device factory and the USB printers
 * attached (found through UsbManager, one per printer-class device, id = the USB device id).
 * Printers that get permission are reported to the handler.
 */
public class PrinterManager {

    /**
     * The same private action is used in the receiver's filter and in the permission
     * PendingIntent, so the two must match.
     */
    private static final String ACTION_USB_PERMISSION = "com.ralsalor.embed.device.USB_PERMISSION";

    private final Context context;
    private final UsbManager usbManager;
    /**
     * Holds only the USB printers of the last scan; the embedded printer is never stored here.
     */
    private final List<Printer> usbPrinters = new ArrayList<>();
    /**
     * Null means scans report nothing, so set it before checkPrinters to hear about printers.
     */
    private Handler handler;

    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A denial or a missing device is ignored; a grant triggers a full rescan, which
            // reports every permitted printer again, not just the new one.
            if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                checkPrinters();
            }
        }
    };

    public PrinterManager(Context context) {
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // From Android 13 the exported flag can be given; RECEIVER_NOT_EXPORTED limits the
        // receiver to broadcasts from this app or the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(permissionReceiver, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(permissionReceiver, new IntentFilter(ACTION_USB_PERMISSION));
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Scans the USB printers again and asks for the permissions still missing.
     */
    public synchronized void checkPrinters() {
        // Clearing first drops unplugged devices. Every scan builds new printer objects, so
        // references from earlier calls are not updated.
        usbPrinters.clear();
        if (usbManager == null) {
            return;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (!isPrinter(device)) {
                continue;
            }
            RalsalorPrinter printer = new RalsalorPrinter(context);
            printer.id = device.getDeviceId();
            printer.name = device.getDeviceName();
            printer.vid = device.getVendorId();
            printer.pid = device.getProductId();
            // Checked per device; a permitted printer is checked and reported straight away.
            printer.permissionGranted = usbManager.hasPermission(device);
            usbPrinters.add(printer);
            if (printer.permissionGranted) {
                printer.checkType(true);
                notifyPrinter(printer);
            } else {
                // The answer arrives later through permissionReceiver, which then rescans.
                requestPermission(device);
            }
        }
    }

    /**
     * Matches the USB device id; if no attached device has that id, nothing is requested.
     */
    public void requestPermission(int fd) {
        if (usbManager == null) {
            return;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getDeviceId() == fd) {
                requestPermission(device);
            }
        }
    }

    private void requestPermission(UsbDevice device) {
        // FLAG_MUTABLE lets the system fill in EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        // Every request uses request code 0 and the same explicit Intent, so the system returns
        // one shared PendingIntent for all devices; the device comes back in the extras the system
        // fills in.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), flag);
        usbManager.requestPermission(device, intent);
    }

    private static boolean isPrinter(UsbDevice device) {
        // A composite device counts as soon as any one of its interfaces has the printer class.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return true;
            }
        }
        return false;
    }

    private void notifyPrinter(Printer printer) {
        if (handler != null) {
            // The message's what is the printer id, and its data carries the printer's toString
            // text under Printer.DATA_MESSAGE.
            Message msg = handler.obtainMessage(printer.getId());
            Bundle data = new Bundle();
            data.putString(Printer.DATA_MESSAGE, printer.toString());
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    public Printer getPrinter(int fd) {
        // Searches the embedded printer first and then the USB list; the first id match wins.
        for (Printer printer : getPrinters()) {
            if (printer.getId() == fd) {
                return printer;
            }
        }
        return null;
    }

    public Printer getPrinter(String id) {
        for (Printer printer : getPrinters()) {
            // Matches either the decimal id text, so "1002" finds id 1002, or the serial number; a
            // null id never matches.
            if (String.valueOf(printer.getId()).equals(id) || (id != null && id.equals(printer.getSerialNumber()))) {
                return printer;
            }
        }
        return null;
    }

    /**
     * @param idFilter ids to keep; none keeps all
     */
    public synchronized List<Printer> getPrinters(int... idFilter) {
        List<Printer> all = new ArrayList<>();
        // Asked for on every call, so a change in the CashTerminal's printer shows up at once; it
        // is listed only if it is a Printer.
        Device embedded = CashTerminal.getInstance(context).getDevice(Device.DEVICE_PRINTER);
        if (embedded instanceof Printer) {
            all.add((Printer) embedded);
        }
        all.addAll(usbPrinters);
        // No filter returns all printers, embedded first, in a new list the caller may change
        // without touching usbPrinters.
        if (idFilter == null || idFilter.length == 0) {
            return all;
        }
        List<Printer> result = new ArrayList<>();
        for (Printer printer : all) {
            // The output follows the printer order, not the filter order, and an id repeated in
            // the filter adds that printer twice.
            for (int id : idFilter) {
                if (printer.getId() == id) {
                    result.add(printer);
                }
            }
        }
        return result;
    }

    /**
     * Serial printers are not supported on this terminal (no serial port).
     *
     * @return -1
     */
    public int connectSerialPrinter(String path, int baudrate) {
        return -1;
    }

    public void close() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example on a second close; that case is swallowed.
        try {
            context.unregisterReceiver(permissionReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        // Only the USB list is emptied; getPrinters can still return the embedded printer
        // afterwards.
        usbPrinters.clear();
    }
}
