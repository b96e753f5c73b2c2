/*
 * Generates numeric ids for offline use by packing the current millisecond time, the KDS master's
 * entity id and two random bits into one long.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import com.ralsalor.kds.logic.api.common.IKdsIdService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IOfflineService;

import java.util.Random;

import javax.inject.Inject;

@PerFragment
public class KdsIdService implements IKdsIdService {
    /**
     * Last millisecond used by nextId, so consecutive calls on this instance get different time
     * parts.
     */
    private long oldTmp;

    @Inject
    public KdsIdService() {
    }

    @Override
    public Long nextId(){
        // Spins, yielding the thread each time, until the clock reads a millisecond different from
        // the last one used.
        while (true) {
            long tmp = System.currentTimeMillis();
            if (tmp != oldTmp) {
                oldTmp = tmp;

                // 毫秒时间戳低 33 位，左移 22 位
                long time = (tmp & 8589934591l) << 22;

                // 实体 ID 低 20 位，左移 2 位；最低 2 位为随机数
                IOfflineService offlineService = KdsServiceManager.getOfflineService();

                // Without a KDS master the entity part is 0; otherwise the entity id string must
                // parse as a long, or Long.valueOf throws NumberFormatException.
                long entityId = offlineService.hasKDSMaster() ? Long.valueOf(offlineService.getKDSMasterService().getEntityId()) : 0l;

                long deviceId = (entityId & 1048575) << 2;

                Random r = new Random();
                // With time part 1 ms, entity 5 and random 3: (1<<22)|(5<<2)|3 = 4194304|20|3 =
                // 4194327. The time part repeats every 2^33 ms, about 99 days.
                return time | deviceId | r.nextInt(4);
            } else {
                Thread.yield();
            }
        }
    }
}
