/*
 * Carries the device that reported the master's expiry, stored exactly as passed in.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;

/**
 * 主机失效
 */
public class MasterExpiredEvent {
    public KDSDevice notifyFrom;

    public MasterExpiredEvent(KDSDevice notifyFrom) {
        this.notifyFrom = notifyFrom;
    }
}
