/*
 * Carries the device that reported the loss of the intranet, stored exactly as passed in.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;

/**
 * 内网失效
 */
public class LanModeExpiredEvent {
    public KDSDevice notifyFrom;

    public LanModeExpiredEvent(KDSDevice notifyFrom) {
        this.notifyFrom = notifyFrom;
    }
}
