/*
 * Exposes the parent-lookup and combo-parent logic of ChefKdsLogicParentService, wrapping three of
 * its calls in a database transaction each. Each wrapped call begins a transaction, marks it
 * successful only after the logic returns, and ends it in finally. On any exception the stack
 * trace is printed, the transaction rolls back and null is returned. useNewMergeSetting passes
 * straight through with no transaction.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.logic.api.service.IKdsParentService;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;
import com.elnolin.kds.lib.entity.db.DBMasterManager;

import javax.inject.Inject;

@PerFragment
public class KdsParentService implements IKdsParentService {
    @Inject
    ChefKdsLogicParentService parentService;

    @Inject
    public KdsParentService() {
    }

    @Override
    public KdsInstanceSplitUser getLastCombineParent(String shopId, String entityId, String cashierId, long deptId, KdsInstanceSplitUser childCombineDetail,
                                                     long instanceId) {
        try {
            DBMasterManager.getDataBase().beginTransaction();
            // A null from the logic is also committed and returned, so a caller cannot tell a
            // missing parent from a failure by the result alone.
            KdsInstanceSplitUser parent =parentService.getLastCombineParent(shopId, entityId, cashierId, deptId, childCombineDetail, instanceId);
            DBMasterManager.getDataBase().setTransactionSuccessful();

            return parent;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            DBMasterManager.getDataBase().endTransaction();
        }
        return null;
    }

    @Override
    public KdsSplitUser getLastCombineParentV2(String shopId, String entityId, String cashierId, long deptId, long sellTime,
                                                     KdsSplitUser splitUser, int position) {
        try {
            DBMasterManager.getDataBase().beginTransaction();
            // Follows the same transaction pattern as getLastCombineParent, passing sellTime and
            // position through unchanged.
            KdsSplitUser kdsSplitUser =parentService.getLastCombineParentV2(shopId, entityId, cashierId, deptId, sellTime, splitUser, position);
            DBMasterManager.getDataBase().setTransactionSuccessful();

            return kdsSplitUser;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            DBMasterManager.getDataBase().endTransaction();
        }
        return null;
    }

    @Override
    public KdsInstanceSplitUser insertComboParent(KdsInstanceSplitUser parent) {
        try {
            DBMasterManager.getDataBase().beginTransaction();
            // On an exception the insert is rolled back and null is returned, not the parent that
            // was passed in.
            KdsInstanceSplitUser parent1 =parentService.insertComboParent(parent);
            DBMasterManager.getDataBase().setTransactionSuccessful();

            return parent1;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            DBMasterManager.getDataBase().endTransaction();
        }
        return null;
    }

    @Override
    public boolean useNewMergeSetting(String shopId, String entityId) {
        // Runs outside any transaction.
        return parentService.useNewMergeSetting(shopId,entityId);

    }


}
