/*
 * Stores and reads instance bills in the local greenDAO database, converting KdsInstanceBill to
 * KdsInstanceBillTable rows with transFromChef and back with ChefBeanTrans.transToChef. Each call
 * gets the table DAO from DBMasterManager.getDaoSession(), and the class keeps no state of its
 * own. Reads match only valid rows, so a bill soft-deleted by delKdsInstanceBill drops out of
 * them. Writes return 1 when insertOrReplace reports a positive row id, else 0.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.logic.api.data.IKdsInstanceBillDao;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceBillTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceBillTable;

import java.util.List;

import javax.inject.Inject;

public class KdsInstanceBillDao implements IKdsInstanceBillDao {

    @Inject
    public KdsInstanceBillDao(){

    }

    /**
     * Gives the incoming row the stored row's primary value and returns the incoming row, so the
     * incoming fields take the place of the old ones under the same key; nothing else of oldOne is
     * kept.
     */
    public static KdsInstanceBillTable update(KdsInstanceBillTable oldOne, KdsInstanceBillTable newOne) {
        newOne.setPrimaryValue(oldOne.getPrimaryValue());
        return newOne;
    }

    /**
     * Converts the bill to a table row and writes it; the result is 1 when insertOrReplace returns
     * a positive row id, otherwise 0.
     */
    @Override
    public int insertKdsInstanceBill(KdsInstanceBill bill) {
        KdsInstanceBillTable billTable = new KdsInstanceBillTable();
        billTable.transFromChef(bill);
        billTable.insert();
        return DBMasterManager.getDaoSession().
                getKdsInstanceBillTableDao().insertOrReplace(billTable) > 0 ? 1 : 0;
    }

    /**
     * Returns the valid bills for one entity, instance and operation number, newest CreateTime
     * first.
     */
    @Override
    public List<KdsInstanceBill> getBillsByInstanceIdAndOpNum(String entityId, String instanceId, int opNum) {
        List<KdsInstanceBillTable> billTables = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().queryBuilder()
                .where(KdsInstanceBillTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceBillTableDao.Properties.InstanceId.eq(instanceId),
                        KdsInstanceBillTableDao.Properties.OpNum.eq(opNum),
                        KdsInstanceBillTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .orderDesc(KdsInstanceBillTableDao.Properties.CreateTime).build().list();
        return ChefBeanTrans.transToChef(billTables);
    }

    /**
     * Looks up one valid bill by entity and bill id; greenDAO's unique() gives null when nothing
     * matches and throws when several rows match, so the pair must identify a single valid row.
     */
    @Override
    public KdsInstanceBill getKdsInstanceBillById(String entityId, String billId) {
        KdsInstanceBillTable billTable = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().queryBuilder()
                .where(KdsInstanceBillTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceBillTableDao.Properties.InstanceBillId.eq(billId),
                        KdsInstanceBillTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().unique();
        return ChefBeanTrans.transToChef(billTable);
    }

    /**
     * Soft-deletes a bill, returning 0 when no row matches. The lookup ignores the valid flag, so
     * deleting an already invalid bill matches it again and raises lastVer once more, e.g. from 3
     * to 4, then to 5.
     */
    @Override
    public int delKdsInstanceBill(String entityId, String billId) {
        KdsInstanceBillTable billTable = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().queryBuilder()
                .where(KdsInstanceBillTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceBillTableDao.Properties.InstanceBillId.eq(billId)).build().unique();
        if (billTable != null) {
            // soft delete: mark invalid and bump the version
            billTable.setIsValid(BaseChef.INVALID);
            billTable.setLastVer(billTable.getLastVer() + 1);
            long l = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().insertOrReplace(billTable);
            return l > 0 ? 1 : 0;
        }
        return 0;
    }

    /**
     * Copies only the current and current-account counts onto the stored valid row and leaves its
     * other fields as stored. kdsLastVer rises by one and opTime is set to now. Returns 0 when no
     * valid row exists, so an update after delKdsInstanceBill changes nothing.
     */
    @Override
    public int updateKdsInstanceBill(KdsInstanceBill bill) {
        KdsInstanceBillTable billTable = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().queryBuilder()
                .where(KdsInstanceBillTableDao.Properties.EntityId.eq(bill.getEntityId()),
                        KdsInstanceBillTableDao.Properties.InstanceBillId.eq(bill.getInstanceBillId()),
                        KdsInstanceBillTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().unique();
        int updateNumCount = 0;
        if (billTable != null) {
            billTable.setCurrentNum(bill.getCurrentNum());
            billTable.setCurrentAccountNum(bill.getCurrentAccountNum());
            billTable.setKdsLastVer(billTable.getKdsLastVer() + 1);
            billTable.setOpTime(System.currentTimeMillis());
            long l = DBMasterManager.getDaoSession().getKdsInstanceBillTableDao().insertOrReplace(billTable);
            updateNumCount = l > 0 ? 1 : 0;
        }
        return updateNumCount;
    }

}
