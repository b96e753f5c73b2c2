/*
 * Contract for a drawer driver: openDrawer triggers the drawer, and getDrawerStatus reports its
 * state.
 */
package com.ralsalor.embed.device.cashdrawer;

/**
 * Opens a cash drawer and reports its state.
 */
public interface CashDrawerOperator {

    void openDrawer();

    /**
     * @return the drawer state, or -1 when it cannot be read
     */
    int getDrawerStatus();
}
