/*
 * Supplies KdsMsgSendService to the Dagger graph: create returns one shared stateless factory, and
 * every get call constructs a new sender.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import dagger.internal.Factory;

public final class KdsMsgSendService_Factory implements Factory<KdsMsgSendService> {

    private static final KdsMsgSendService_Factory INSTANCE = new KdsMsgSendService_Factory();

    @Override
    public KdsMsgSendService get() {
        return new KdsMsgSendService();
    }

    public static KdsMsgSendService_Factory create() {
        return INSTANCE;
    }
}
