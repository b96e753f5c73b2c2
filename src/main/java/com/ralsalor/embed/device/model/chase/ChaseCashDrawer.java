/*
 * Opens the drawer by handing an action-only intent to ChaseServiceHelper, which broadcasts it to
 * the companion service. No status is read, and getDrawerStatus returns 0.
 */
package com.ralsalor.embed.device.model.chase;

import android.content.Context;
import android.content.Intent;

import com.ralsalor.embed.device.cashdrawer.CashDrawer;

public class ChaseCashDrawer extends CashDrawer {

    private final Context context;

    public ChaseCashDrawer(Context context) {
        this.context = context;
    }

    @Override
    public void open() {
        Intent intent = new Intent();
        intent.setAction(ChaseServiceHelper.BROADCAST_CASHBOX);
        ChaseServiceHelper.sendToService(context, intent);
    }

    @Override
    public int getDrawerStatus() {
        return 0;
    }
}
