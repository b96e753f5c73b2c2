/*
 * Base Rx subscriber whose onError first hands the error to the subclass through onErrorCatch,
 * then applies shared handling and records the error with Monitor.
 */
package com.elnolin.kds.library.core.framework.net.api;

import com.elnolin.kds.library.core.bussiness.system.KBuildConfig;
import com.elnolin.kds.library.core.framework.monitor.Monitor;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseError;
import com.elnolin.kds.library.core.framework.net.api.exception.ResponseException;
import com.elnolin.kds.library.sdk.push.event.KickedEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class BaseSubcriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable E) {
        onErrorCatch(E);
        if (E instanceof ResponseError || E instanceof ResponseException) {
            if (E instanceof ResponseException) {
                ResponseException responseException = (ResponseException) E;
                // One specific server error code posts a KickedEvent on the default EventBus;
                // other codes need no extra step here.
                switch (responseException.getErrorCode()) {
                    case "ERR_PUB200002":
                        EventBus.getDefault().post(new KickedEvent());
                        break;
                    default:

                }
            }
        } else {
            // In debug builds, errors that are neither response type are rethrown wrapped, so
            // Monitor.record is then not reached.
            if (KBuildConfig.DEBUG) {
                throw new RuntimeException(E);
            }
        }

        Monitor.record(E);
    }

    public abstract void onErrorCatch(Throwable E);
}
