/*
 * Opens the drawer by sending an "action.opencash" broadcast through the given context, leaving
 * the opening to whatever receives it; status is not reported and is always -1.
 */
package com.ralsalor.embed.device.cashdrawer;

import android.content.Context;
import android.content.Intent;

public class RalsalorCashDrawer extends CashDrawer {

    private Context context;
    private static final String ACTION_USB = "action.usb.print";
    private static final  String DATA_POS = "data.pos";
    private static final  String DATA_TYPE = "data.type";
    /**
     * context must be non-null; open() uses it without a check.
     */
    public RalsalorCashDrawer(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void open()  {
        Intent intent = new Intent("action.opencash");
        context.sendBroadcast(intent);
    }

    @Override
    public int getDrawerStatus() {
        return -1;
    }

}
