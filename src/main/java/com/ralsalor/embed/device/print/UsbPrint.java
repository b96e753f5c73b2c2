/*
 * Sends raw print data and query commands to a USB printer chosen by its device id, through one
 * shared instance built around the system UsbManager. doPrint and sendCmd scan the attached
 * devices the same way, prefer a printer-class interface, claim it, pick bulk endpoints and close
 * the connection when done. doPrint is synchronized and waits a second when called within 500 ms
 * of the last finished print. For some devices it splits the data into chunks whose size comes
 * from a static table filled in the constructor, and it reports the outcome as an integer code.
 * sendCmd returns the reply bytes, or an empty array.
 */
package com.ralsalor.embed.device.print;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UsbPrint {
	private UsbManager manager;
	private static final int TIMEOUT = 3000;
	private static final String TAG = "USB.PRINT";
	/**
	 * Chunk size by device key: the product name on Lollipop and later, otherwise the product id
	 * followed by the vendor id as decimal digits. A missing key means no fixed chunk size.
	 */
	private static final Map<String,Integer> PRINTER_CACHE_RECEIVE_NUM = new HashMap<String,Integer>();
	
	private static UsbPrint instance;
	/**
	 * Set only after a transfer runs to the end of its try block; early returns for claim or
	 * endpoint failures leave it unchanged.
	 */
	private volatile long lastPrintTime;
	private UsbPrint(Context context){
		manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
		PRINTER_CACHE_RECEIVE_NUM.clear();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			PRINTER_CACHE_RECEIVE_NUM.put("GP76", 128);
		}else{
			PRINTER_CACHE_RECEIVE_NUM.put("51226728", 128);
		}
	}

	public static UsbPrint getInstance(Context context){
		// Only the first call's context is used; contexts passed later are ignored.
		if(instance == null){
			synchronized (UsbPrint.class){
				if(instance == null){
					instance = new UsbPrint(context);
				}
			}
		}
		return instance;
	}

	public synchronized int doPrint(byte[] data,int targetId, int timeout){
		// Calls arriving within 500 ms of the previous finished print sleep a fixed 1000 ms. This
		// runs before the empty-data check, so even a rejected call may wait.
		if(System.currentTimeMillis() - lastPrintTime < 500){
			Log.i(TAG,"printer is busy!");
			SystemClock.sleep(1000);
		}
		if(data == null || data.length == 0){
			return -1;
		}
		boolean isAuth = true;
		UsbInterface mInterface = null;
		UsbEndpoint endOut = null;
		UsbDeviceConnection conn;
		UsbDevice listDevice = null;
		HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
		// Each device uses interface 0 unless it has more than one interface and interface 0 is
		// not printer class. In that case the first printer-class interface after it is used, or
		// interface 0 if there is none.
		for (UsbDevice device : deviceList.values()) {
			int interfaceCount = device.getInterfaceCount();
			if(interfaceCount<=0){
				continue;
			}
			UsbInterface itf = device.getInterface(0);
			if(interfaceCount > 1 && itf.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
				UsbInterface tempItf;
				for (int i = 1; i < interfaceCount; i++) {
					tempItf = device.getInterface(i);
					if (tempItf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
						itf = tempItf;
						break;
					}
				}
			}
			// A match without permission leaves mInterface null and sets isAuth false, which turns
			// the result into -100 instead of -1.
			if(device.getDeviceId() == targetId && itf != null){
				if(manager.hasPermission(device)) {
					mInterface = itf;
					listDevice = device;
				}else {
					isAuth = false;
				}
			}
		}
		if (mInterface == null) {
			if(!isAuth) {
				Log.i(TAG, " USB Printer permission denied.");
				return -100;
			}else{
				Log.i(TAG, " USB Printer isn't available");
				return -1;
			}
		} else {
			int totalLength = data.length;
			// Return codes so far: -100 no permission, -1 empty data or no matching device, -2
			// open failed, -3 claim failed, -4 no bulk OUT endpoint.
			conn = manager.openDevice(listDevice);
			if (conn == null){
				return -2;
			}
			int len = 0;										
			try {
				if(!conn.claimInterface(mInterface, true)){
					return -3;
				}
				// If the interface has several bulk OUT endpoints, the last one found is used.
				for (int i = 0; i < mInterface.getEndpointCount(); i++) {
					UsbEndpoint ep = mInterface.getEndpoint(i);
					if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK){
						if(ep.getDirection() == UsbConstants.USB_DIR_OUT){
							endOut = ep;
						}
					}
				}
				if (endOut == null) {
					return -4;
				}else{
					Integer cacheReceiveNum;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
						cacheReceiveNum = PRINTER_CACHE_RECEIVE_NUM.get(listDevice.getProductName());
					}else{
						cacheReceiveNum = PRINTER_CACHE_RECEIVE_NUM.get(""+listDevice.getProductId()+listDevice.getVendorId());
					}
					// A zero or negative timeout falls back to 3000 ms.
					if(timeout <= 0){
						timeout = TIMEOUT;
					}
					// 分包发送；一包失败后剩余数据一次发完
					if(Build.VERSION.SDK_INT >= 19 && (totalLength > 5000 || cacheReceiveNum != null)){
						int receiveNum  = cacheReceiveNum != null ? cacheReceiveNum : 512;
						// count always includes one extra pass. For example, 6000 bytes at 512 per
						// chunk gives count 12: eleven full chunks (5632 bytes) and a last chunk
						// of 368. With 1024 bytes, count is 3 and the last chunk has zero length.
						int count = totalLength/ receiveNum  +1;
						int chunkLength;
						int r = 0;
						int failedCount = 0;
						for (int c = 0; c< count; c++) {
							chunkLength = totalLength -c* receiveNum;
							if(chunkLength > receiveNum){
								chunkLength = receiveNum;
							}
							// After any short or failed chunk, this pass sends everything left
							// from the end of the bytes already sent and ends the loop by setting c to count.
							if(failedCount > 0) {
								// Example with receiveNum 128: if the chunk at offset 256 returns
								// 100, this pass starts at 256 + 100 = 356 and sends the rest. A
								// negative r counts as zero, so off restarts at that chunk's
								// start, and len is reset to off so the negative value is dropped
								// from the total.
								int off = (c - 1) * receiveNum + Math.max(r, 0);
								len = off;
								r = conn.bulkTransfer(endOut, data, off, totalLength - off, timeout);
								c = count;
							}else {
								r = conn.bulkTransfer(endOut, data, c* receiveNum, chunkLength, timeout);
							}
							// A short or failed transfer on the last pass is not resent, because
							// the loop ends there.
							if (r != chunkLength) {
								++failedCount;
							}
							len += r;
							SystemClock.sleep(10);
						}
					}else{
						// Small data for devices with no table entry, and any data below API level
						// 19, goes in one transfer.
						len = conn.bulkTransfer(endOut, data, totalLength, timeout);
					}
				}		
			} finally {
				conn.close();
			}
			lastPrintTime = System.currentTimeMillis();
			// len below zero gives -1, any other mismatch with the data length gives -5, and 0
			// means every byte was reported sent.
			if (len < 0) {
				Log.i(TAG, "Printer transfers data failed, transferred length = " + len + ",total data length = "+ totalLength);
				return -1;
			} else if (len != totalLength) {
				Log.i(TAG, "Printer transfers data failed, transferred length = " + len + ",total data length = "+ totalLength);
				return -5;
			}
			return 0;
		}
	}

	/**
	 * Unlike doPrint, this is not synchronized and has no busy wait; a matching device without
	 * permission is skipped and yields an empty array.
	 */
	public byte[] sendCmd(int targetId, byte[] command) {
		UsbEndpoint endIn = null;
		UsbEndpoint endOut = null;
		UsbInterface mInterface = null;
		UsbDeviceConnection conn;
		byte[] resp = new byte[0];
		UsbDevice listDevice = null;
		HashMap deviceList = manager.getDeviceList();
		Iterator deviceIterator = deviceList.values().iterator();
		while (deviceIterator.hasNext()) {
			UsbDevice device = (UsbDevice) deviceIterator.next();
			int interfaceCount = device.getInterfaceCount();
			if(interfaceCount <= 0){
				continue;
			}
			UsbInterface itf = device.getInterface(0);
			if(interfaceCount > 1 && itf.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
				UsbInterface tempItf;
				for (int i = 1; i < interfaceCount; i++) {
					tempItf = device.getInterface(i);
					if (tempItf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
						itf = tempItf;
						break;
					}
				}
			}
			if (device.getDeviceId() == targetId && manager.hasPermission(device)) {
				mInterface = itf;
				listDevice = device;
			}
		}

		if (mInterface == null) {
			return resp;
		} else {
			conn = manager.openDevice(listDevice);
			try {
				if (conn != null && conn.claimInterface(mInterface, true)) {
					int len = 0;
					for (int i = 0; i < mInterface.getEndpointCount(); i++) {
						UsbEndpoint ep = mInterface.getEndpoint(i);
						if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
							if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
								endOut = ep;
							} else if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
								endIn = ep;
							}
						}
					}
					if (endOut != null) {
						// Write and read each use a 100 ms timeout, and the read runs even if the
						// write failed.
						len = conn.bulkTransfer(endOut, command, command.length,100);
						Log.i(TAG, "write to printer length = " + len);
					} else {
						Log.i(TAG, " endOut Interface isn't available ");
					}
					if (endIn != null) {
						// The buffer is returned whole as soon as any byte arrives, so bytes past
						// the actual reply length stay zero.
						byte[] readResult = new byte[16];
						len = conn.bulkTransfer(endIn, readResult, readResult.length,100);
						if (len > 0) {
							resp = readResult;
						}
						Log.i(TAG, "read printer back length = " + len);
					} else {
						Log.i(TAG, " endIn Interface isn't available ");
					}
				} else {
					Log.i(TAG, " UsbDevice claimInterface failed");
				}
			} finally {
				if (conn != null) {
					conn.close();
				}
			}
		}
		return resp;
	}
}
