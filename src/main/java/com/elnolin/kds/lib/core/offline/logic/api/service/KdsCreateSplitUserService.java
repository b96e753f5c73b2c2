/*
 * Runs split-user creation from a message inside one database transaction. It opens the
 * transaction, delegates to the injected ChefKdsLogicCreateSplitUserService, and marks the
 * transaction successful only when that call returns true. The finally block ends the transaction
 * on every path, so true means the work was kept.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.service.IKdsCreateSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;
import com.elnolin.kds.lib.entity.db.DBMasterManager;

import javax.inject.Inject;

public class KdsCreateSplitUserService implements IKdsCreateSplitUserService {

    @Inject
    ChefKdsLogicCreateSplitUserService splitUserService;

    @Inject
    public KdsCreateSplitUserService() {
    }

    @Override
    public boolean createSplitUserFromMsg(KdsInstanceBill bill, KdsInstance kdsInstance, KdsOrder kdsOrder, boolean needPrintParent) {
        boolean result = false;
        try {
            DBMasterManager.getDaoSession().getDatabase().beginTransaction();
            if (splitUserService.createSplitUserFromMsg(bill, kdsInstance, kdsOrder, needPrintParent)) {
                DBMasterManager.getDataBase().setTransactionSuccessful();
                result = true;
            }
        } catch (Exception e) {

        } finally {
            DBMasterManager.getDaoSession().getDatabase().endTransaction();
        }
        return result;
    }
}
