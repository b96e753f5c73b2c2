/*
 * Subclass of KdsLogicInstanceBillService that Dagger can build with no arguments and then wire
 * through one setter, which passes the bill Dao to the superclass.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicInstanceBillService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceBillDao;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicInstanceBillService extends KdsLogicInstanceBillService {

    @Inject
    public ChefKdsLogicInstanceBillService() {
        super();
    }

    /**
     * Forwards the value unchanged; nothing is stored here.
     */
    @Inject
    public void setKdsInstanceBillMapper(KdsInstanceBillDao kdsInstanceBillMapper) {
        super.setKdsInstanceBillMapper(kdsInstanceBillMapper);
    }
}
