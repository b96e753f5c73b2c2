/*
 * In-process connection: write(Object) hands KdsPushEvent objects directly to PushUtils.push
 * instead of a socket, ignores any other value, and returns 0.
 */
package com.elnolin.kds.lib.core.offline.base.tcp;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.util.PushUtils;
import com.elnolin.kds.lib.entity.event.KdsPushEvent;

public class LocalMessageServerHandler extends BaseMessageServerHandler {
    @Override
    public int write(Object value) {
        if (EmptyUtils.isNotEmpty(value) && value instanceof KdsPushEvent) {
            PushUtils.push((KdsPushEvent) value);
        }
        return 0;
    }
}
