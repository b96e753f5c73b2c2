/*
 * Serializable holder for a single long, the open time, exposed through a getter and setter; it is
 * 0 until set.
 */
package com.ralsalor.chef.bo;

import java.io.Serializable;

/**
 * An order as the chef service returns it; openTime is when it was opened (epoch ms).
 */
public class ChefOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private long openTime;

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
}
