/*
 * Groups an order's ids and names with a list of item ids.
 */
package com.elnolin.kds.lib.entity.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 叫起桌台
 */
public class HurryUpEvent {
    public String instanceName;
    public String seatName;
    public String orderId;
    public String orderCode;

    /**
     * Starts as an empty list, so it is not null unless reassigned.
     */
    public List<String> instanceIds = new ArrayList<>();
}
