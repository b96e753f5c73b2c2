/*
 * Makes the base split user service injectable. The constructor creates an empty object, and three
 * injected setters pass the instance split user mapper, the split status mapper and the split user
 * mapper to the superclass.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.ralsalor.kds.logic.service.KdsLogicInstanceSplitUserService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import javax.inject.Inject;

@PerFragment
public class ChefKdsLogicInstanceSplitUserService extends KdsLogicInstanceSplitUserService {
    @Inject
    public ChefKdsLogicInstanceSplitUserService() {

    }

    @Inject
    public void setKdsInstanceSplitUserMapper(KdsInstanceSplitUserDao kdsInstanceSplitUserMapper) {
        super.setKdsInstanceSplitUserMapper(kdsInstanceSplitUserMapper);
    }

    /**
     * The parameter type is KdsSpliteStatusDao, so the graph must bind that exact type for this
     * setter to be satisfied.
     */
    @Inject
    public void setKdsSplitStatusMapper(KdsSpliteStatusDao kdsSplitStatusMapper) {
        super.setKdsSplitStatusMapper(kdsSplitStatusMapper);
    }

    @Inject
    public void setKdsSplitUserMapper(KdsSplitUserDao kdsSplitUserMapper) {
        super.setKdsSplitUserMapper(kdsSplitUserMapper);
    }
}
