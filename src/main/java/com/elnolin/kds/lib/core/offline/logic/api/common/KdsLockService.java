/*
 * Offline lock service that holds no locks: every acquire method reports success at once and every
 * release method does nothing, so callers never block.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import com.ralsalor.kds.logic.api.common.IKdsLockService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;

import javax.inject.Inject;

@PerFragment
public class KdsLockService implements IKdsLockService {

    @Inject
    public KdsLockService() {
    }

    @Override
    public boolean orderLock(String orderId, String key, boolean isRetry) {
        return true;

    }


    @Override
    public void delOrderLock(String lockKey, String key) {

    }

    @Override
    public boolean setnx(String key, int expire, String value) {
        return true;
    }

    @Override
    public void unlock(String key) {

    }

    @Override
    public void unlockAll() {

    }

    /**
     * Returns true on the first attempt, so spinNum and interval never cause any waiting.
     */
    @Override
    public boolean setnxSpin(String key, int expire, String value, int spinNum, int interval) {
        return true;
    }
}
