/*
 * Delegates opening and status to a supplied CashDrawerOperator; with a null operator open() does
 * nothing and getDrawerStatus() returns -1.
 */
package com.ralsalor.embed.device.cashdrawer;

public class HisenseCashDrawer extends CashDrawer {
    private CashDrawerOperator proxy;

    public HisenseCashDrawer(CashDrawerOperator operator) {
        super();
        this.proxy = operator;
    }

    @Override
    public void open() {
        if (proxy != null) {
            proxy.openDrawer();
        }
    }

    @Override
    public int getDrawerStatus() {
        if (proxy != null) {
            return proxy.getDrawerStatus();
        }
        return -1;
    }
}
