/*
 * Base for cash drawers that can be fired two ways: the subclass's own open() and a fixed byte
 * command sent to attached printers. Calls made on the main thread are handed to AsyncExecutor;
 * calls from any other thread run inline.
 */
package com.ralsalor.embed.device.cashdrawer;

import android.os.Looper;

import com.ralsalor.embed.device.AsyncExecutor;
import com.ralsalor.embed.device.CashTerminal;
import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.printer.Printer;

import java.io.IOException;
import java.util.List;

/**
 * Cash drawer of this POS terminal.
 * 
 * @see Device
 *
 */
public abstract class CashDrawer extends Device implements CashDrawerOperator {

	@Override
	public void openDrawer() {
		// Both paths run in turn; a failing open() is logged and the printer command is still
		// sent.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			AsyncExecutor.execute(new Runnable() {

				@Override
				public void run() {
					try {
						open();
					} catch (IOException e) {
						e.printStackTrace();
					}
					openDrawerByPrinter();
				}
			});
		} else {
			try {
				open();
			} catch (IOException e) {
				e.printStackTrace();
			}
			openDrawerByPrinter();
		}
	}

	/**
	 * Runs exactly one path chosen by deviceId; any other id does nothing.
	 */
	public final void openDrawer(final String deviceId) {
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			AsyncExecutor.execute(new Runnable() {

				@Override
				public void run() {
					if (DEVICE_PRINTER.equals(deviceId)) {
						openDrawerByPrinter();
					} else if (DEVICE_CASHDRAWER.equals(deviceId)) {
						try {
							open();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});

		} else {
	        if (DEVICE_PRINTER.equals(deviceId)) {
                openDrawerByPrinter();
            } else if (DEVICE_CASHDRAWER.equals(deviceId)) {
                try {
                    open();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
		}
	}

	@Override
	protected void close() {
	}

	protected static final byte[] CMD_OPEN_CASH_DRAWER = { 0x1B, 0x70, 0x00, 0x32, (byte) 0xFA };

	protected void openDrawerByPrinter() {
		// getInstance(null) only succeeds once the singleton exists; before that it throws and the
		// printer path is skipped.
		CashTerminal cashTerminal = null;
		try {
			cashTerminal = CashTerminal.getInstance(null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		if (cashTerminal == null) {
			return;
		}
		List<Printer> printers = cashTerminal.getPrinters();
		if (printers != null && printers.size() > 0) {
			for (Printer printer : printers) {
				// Only printers that are not embedded, have a non-zero id and have permission
				// granted receive the command.
				if (!printer.isEmbed() && printer.getId() != 0 && printer.isPermissionGranted()) {
					printer.printUsb(CMD_OPEN_CASH_DRAWER, 100);
				}
			}
		}
	}
}
