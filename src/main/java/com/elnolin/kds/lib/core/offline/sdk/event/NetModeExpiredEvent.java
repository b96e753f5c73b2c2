/*
 * Carries the device that reported network-mode expiry, stored exactly as given to the
 * constructor.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;

/**
 * 联网模式失效
 */
public class NetModeExpiredEvent {
    public KDSDevice notifyFrom;

    public NetModeExpiredEvent(KDSDevice notifyFrom) {
        this.notifyFrom = notifyFrom;
    }
}
