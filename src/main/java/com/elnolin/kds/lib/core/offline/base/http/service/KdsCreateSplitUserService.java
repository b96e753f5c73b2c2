/*
 * Runs the logic that creates a split user from an incoming message inside a single database
 * transaction, and commits only when that logic returns true.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.service.IKdsCreateSplitUserService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;
import com.elnolin.kds.lib.entity.db.DBMasterManager;

import javax.inject.Inject;

@PerFragment
public class KdsCreateSplitUserService implements IKdsCreateSplitUserService {
    /**
     * Set by the members injector after construction and null until then, so
     * createSplitUserFromMsg must not run before injection.
     */
    @Inject
    ChefKdsLogicCreateSplitUserService splitUserService;

    @Inject
    public KdsCreateSplitUserService() {
    }

    @Override
    public boolean createSplitUserFromMsg(KdsInstanceBill instanceBill, KdsInstance instance, KdsOrder order, boolean checkNumberFormat) {
        // An exception or a false result leaves the transaction unmarked, so endTransaction in
        // finally rolls back everything the logic wrote, and the method returns false.
        try {
            DBMasterManager.getDataBase().beginTransaction();
            if (splitUserService.createSplitUserFromMsg(instanceBill, instance, order, checkNumberFormat)) {
                DBMasterManager.getDataBase().setTransactionSuccessful();
                return true;
            }
        } catch (Exception e) {
            LogUtils.INSTANCE.e("", "exception", e);
        } finally {
            DBMasterManager.getDataBase().endTransaction();
        }
        return false;
    }
}
