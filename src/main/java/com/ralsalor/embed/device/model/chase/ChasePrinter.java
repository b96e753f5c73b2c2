/*
 * Prints by putting the raw bytes into a broadcast intent under the "data" extra and sending it
 * through ChaseServiceHelper.
 */
package com.ralsalor.embed.device.model.chase;

import android.content.Context;
import android.content.Intent;

import com.ralsalor.embed.device.printer.Printer;

public class ChasePrinter extends Printer {

    public ChasePrinter(Context context) {
        super(context);
        name = "Chase Printer";
        serialNumber = "chase";
        type = 1;
        embed = true;
    }

    @Override
    public int printUsb(byte[] data) {
        Intent intent = new Intent();
        intent.setAction(ChaseServiceHelper.BROADCAST_PRINT);
        intent.putExtra("data", data);
        ChaseServiceHelper.sendToService(context, intent);
        // Returns 1 as soon as the intent is handed off, even if the helper only shows a toast or
        // delays sending until the bind completes.
        return 1;
    }

    @Override
    public int getProviderAdvice() {
        return 3;
    }
}
