/*
 * Wraps three ChefKdsLogicParentService operations on combined and combo parents, each in its own
 * database transaction. Each wrapper begins a transaction, delegates, marks it successful and ends
 * it in finally. Any exception yields null instead of a result. useNewMergeSetting is passed
 * straight through with no transaction.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.logic.api.service.IKdsParentService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;
import com.elnolin.kds.lib.entity.db.DBMasterManager;

import javax.inject.Inject;

public class KdsParentService implements IKdsParentService {
    @Inject
    public KdsParentService() {
    }

    @Inject
    ChefKdsLogicParentService parentService;


    @Override
    public KdsInstanceSplitUser getLastCombineParent(final String entityId, final String printAreaId, final String instanceId, final long quantity, final KdsInstanceSplitUser child, final long parent) {
        // Because the start value is null, callers get null both when the call fails and when
        // parentService itself returns null.
        KdsInstanceSplitUser splitUser = null;
        try {

            DBMasterManager.getDataBase().beginTransaction();
            splitUser = this.parentService.getLastCombineParent(entityId, printAreaId, instanceId, quantity, child, parent);
            // Reached only if the delegate did not throw, so a null result is still kept as
            // successful.
            DBMasterManager.getDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            // The finally block still runs before this return, ending the transaction unmarked so
            // its changes are not kept.
            return null;
        } finally {
            DBMasterManager.getDataBase().endTransaction();
        }

        return splitUser;
    }

    @Override
    public KdsSplitUser getLastCombineParentV2(final String entityId, final String printAreaId, final String instanceId, final long quantity, final long parent, final KdsSplitUser child, final int isResetCombine) {
        KdsSplitUser splitUser = null;
        try {

            DBMasterManager.getDataBase().beginTransaction();
            // Same pattern as getLastCombineParent, but the argument order differs: parent comes
            // before child here.
            splitUser = this.parentService.getLastCombineParentV2(entityId, printAreaId, instanceId, quantity, parent, child, isResetCombine);
            DBMasterManager.getDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            return null;
        } finally {
            DBMasterManager.getDataBase().endTransaction();
        }

        return splitUser;
    }

    @Override
    public KdsInstanceSplitUser insertComboParent(final KdsInstanceSplitUser comboParent) {
        KdsInstanceSplitUser splitUser = null;
        try {

            DBMasterManager.getDataBase().beginTransaction();
            // The returned object comes from parentService, not the argument. Callers should use
            // it and treat null as a failed insert.
            splitUser = this.parentService.insertComboParent(comboParent);
            DBMasterManager.getDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            return null;
        } finally {
            DBMasterManager.getDataBase().endTransaction();
        }

        return splitUser;
    }

    @Override
    public boolean useNewMergeSetting(String entityId, String groupType) {
        // Runs with no transaction and no catch, so exceptions from parentService reach the
        // caller.
        return this.parentService.useNewMergeSetting(entityId, groupType);
    }
}
