/*
 * Reads and updates instance split rows in the local greenDAO database, converting between
 * KdsInstanceSplit and KdsInstanceSplitTable with transFromChef and ChefBeanTrans.transToChef.
 * Every method asks DBMasterManager.getDaoSession() for the table DAO, so the class has no state.
 * Single-row writes find a split by entity and split id, and return 1 or 0 depending on the row id
 * that insertOrReplace reports. The bulk methods copy order or instance data onto every split of
 * an order or instance, raise lastVer, and save the batch in one transaction.
 * updateSplitFromClient applies only the fields that a client request fills in.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitDao;
import com.ralsalor.kds.po.KdsChangeOrderPo;
import com.ralsalor.kds.po.KdsSplitPo;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceSplitTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitTable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class KdsInstanceSplitDao implements IKdsInstanceSplitDao {

    @Inject
    public KdsInstanceSplitDao(){

    }

    /**
     * Gives the incoming split row the stored row's primary value and returns the incoming row, so
     * the incoming fields replace the stored ones under the same key.
     */
    public static KdsInstanceSplitTable update(KdsInstanceSplitTable oldOne, KdsInstanceSplitTable newOne) {
        newOne.setPrimaryValue(oldOne.getPrimaryValue());
        return newOne;
    }

    /**
     * Turns the split into a row, writes it, and reports 1 when insertOrReplace returns a positive
     * row id, otherwise 0.
     */
    @Override
    public int insertKdsInstanceSplit(KdsInstanceSplit split) {
        KdsInstanceSplitTable instanceSplitTable = new KdsInstanceSplitTable();
        instanceSplitTable.transFromChef(split);
        instanceSplitTable.insert();
        return DBMasterManager.getDaoSession().
                getKdsInstanceSplitTableDao().insertOrReplace(instanceSplitTable) > 0 ? 1 : 0;
    }

    /**
     * Refreshes the counts, display counts, instance id and instance status of the split whose id
     * equals compareSplit's split id. The lookup does not require the valid flag, so an invalid
     * split is updated as well. lastVer rises by one and opTime is set; the method returns 0 when
     * no row matches.
     */
    @Override
    public int updateKdsInstanceSplit(KdsInstanceSplit compareSplit) {
        KdsInstanceSplitTable split = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.EntityId.eq(compareSplit.getEntityId()),
                        KdsInstanceSplitTableDao.Properties.Id.eq(compareSplit.getSplitId())).build().unique();
        if (split != null) {
            split.setNum(compareSplit.getNum());
            split.setInstanceId(compareSplit.getInstanceId());
            split.setAccountNum(compareSplit.getAccountNum());
            split.setDisplayNum(compareSplit.getDisplayNum());
            split.setDisplayAccountNum(compareSplit.getDisplayAccountNum());
            split.setInstanceStatus(compareSplit.getInstanceStatus());
            split.setLastVer(split.getLastVer() + 1);
            split.setOpTime(System.currentTimeMillis());
            long l = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().insertOrReplace(split);
            return l > 0 ? 1 : 0;
        }
        return 0;
    }

    @Override
    public KdsInstanceSplit getParentSplitByInstanceId(String entityId, String instanceId, int splitType) {
        return null;
    }

    /**
     * Returns a valid split linked to an instance bill. limit(1) keeps unique() from throwing when
     * several splits share the bill id. No order is given, so the database decides which split
     * comes first.
     */
    @Override
    public KdsInstanceSplit getKdsInstanceSplitByInstanceBillId(String entityId, String instanceBillId) {
        KdsInstanceSplitTable splitTable = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitTableDao.Properties.InstanceBillId.eq(instanceBillId),
                        KdsInstanceSplitTableDao.Properties.IsValid.eq(BaseChef.VALID)).limit(1).build().unique();
        return ChefBeanTrans.transToChef(splitTable);
    }

    /**
     * Looks up a valid split by its numeric id within the entity; unique() gives null when it is
     * absent.
     */
    @Override
    public KdsInstanceSplit getKdsInstanceSplitById(long id, String entityId) {
        KdsInstanceSplitTable splitTable = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitTableDao.Properties.Id.eq(id),
                        KdsInstanceSplitTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().unique();
        return ChefBeanTrans.transToChef(splitTable);
    }

    public int setCombineFlagTrue(String entityId, String detailInstanceId) {
        return 0;
    }

    /**
     * Applies a client's cook, mark, make and cancel-confirm changes to a valid split. Each field
     * is copied only when EmptyUtils.isNotEmpty accepts the request value, so a request carrying
     * just cookStatus and cookTime leaves every other stored value untouched. Returns 1 on a
     * successful write, and 0 when the valid split is missing.
     */
    @Override
    public int updateSplitFromClient(KdsSplitPo splitPo) {
        KdsInstanceSplitTable splitTable = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.EntityId.eq(splitPo.getEntityId()),
                        KdsInstanceSplitTableDao.Properties.Id.eq(splitPo.getId()),
                        KdsInstanceSplitTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().unique();
        int updateNumCount = 0;
        if (splitTable != null) {
            if (EmptyUtils.isNotEmpty(splitPo.getCookedNum())) {
                splitTable.setCookedNum(splitPo.getCookedNum());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getMarkedNum())) {
                splitTable.setMarkedNum(splitPo.getMarkedNum());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getCookStatus())) {
                splitTable.setCookStatus(splitPo.getCookStatus());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getCookTime())) {
                splitTable.setCookTime(splitPo.getCookTime());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getCookUser())) {
                splitTable.setCookUser(splitPo.getCookUser());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getMarkStatus())) {
                splitTable.setMarkStatus(splitPo.getMarkStatus());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getMarkTime())) {
                splitTable.setMarkTime(splitPo.getMarkTime());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getMarkUser())) {
                splitTable.setMarkUser(splitPo.getMarkUser());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getInstanceCancelConfirmFlag())) {
                splitTable.setInstanceCancelConfirmFlag(splitPo.getInstanceCancelConfirmFlag());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getOrderCancelConfirmFlag())) {
                splitTable.setOrderCancelConfirmFlag(splitPo.getOrderCancelConfirmFlag());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getMakeStatus())) {
                splitTable.setMakeStatus(splitPo.getMakeStatus());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getMakeTime())) {
                splitTable.setMakeTime(splitPo.getMakeTime());
            }
            if (EmptyUtils.isNotEmpty(splitPo.getMakeUser())) {
                splitTable.setMakeUser(splitPo.getMakeUser());
            }
            // The version bump and timestamp sit outside the field checks, so a found row is
            // written even when no field was filled, and lastVer rises once per call, e.g. from 7
            // to 8.
            splitTable.setLastVer(splitTable.getLastVer() + 1);
            splitTable.setOpTime(System.currentTimeMillis());
            long l = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().insertOrReplace(splitTable);
            updateNumCount = l > 0 ? 1 : 0;
        }
        return updateNumCount;
    }

    /**
     * Returns a valid split of the instance. The query is limited to one row and read with list()
     * instead of unique(), and the first element is taken only when the list is not empty;
     * otherwise null goes to the converter.
     */
    @Override
    public KdsInstanceSplit getAddSplitByInstance(String entityId, String instanceId) {
        QueryBuilder<KdsInstanceSplitTable> queryBuilder = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder();

        queryBuilder.where(KdsInstanceSplitTableDao.Properties.EntityId.eq(entityId),
                KdsInstanceSplitTableDao.Properties.InstanceId.eq(instanceId),
                KdsInstanceSplitTableDao.Properties.IsValid.eq(BaseChef.VALID)).limit(1);
        List<KdsInstanceSplitTable> splitList = queryBuilder.build().list();
        KdsInstanceSplitTable splitTable = EmptyUtils.isNotEmpty(splitList) ? splitList.get(0) : null;
        return ChefBeanTrans.transToChef(splitTable);
    }

    /**
     * Copies the order's status onto every valid split of that order, raises each lastVer and sets
     * opTime, then saves the batch in one transaction. An order with no splits still returns 1.
     */
    @Override
    public int updateOrderInfo(KdsOrder updateOrder) {
        List<KdsInstanceSplitTable> updateSplits = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.EntityId.eq(updateOrder.getEntityId()),
                        KdsInstanceSplitTableDao.Properties.OrderId.eq(updateOrder.getOrderId()),
                        KdsInstanceSplitTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();

        for (KdsInstanceSplitTable splitTable : updateSplits) {
            splitTable.setOrderStatus(updateOrder.getStatus());
            splitTable.setLastVer(splitTable.getLastVer() + 1);
            splitTable.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().insertOrReplaceInTx(updateSplits);
        return 1;
    }

    /**
     * Sets the instance's order id on all of its splits, invalid ones included because the valid
     * flag is not checked. lastVer and opTime change as in the other bulk updates, and the method
     * returns 1 whatever the match count.
     */
    @Override
    public int updateInstanceInfo(KdsInstance updateInstance) {
        List<KdsInstanceSplitTable> updateSplits = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.EntityId.eq(updateInstance.getEntityId()),
                        KdsInstanceSplitTableDao.Properties.InstanceId.eq(updateInstance.getInstanceId())).build().list();

        for (KdsInstanceSplitTable splitTable : updateSplits) {
            splitTable.setOrderId(updateInstance.getOrderId());
            splitTable.setLastVer(splitTable.getLastVer() + 1);
            splitTable.setOpTime(System.currentTimeMillis());
        }

        DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().insertOrReplaceInTx(updateSplits);
        return 1;
    }

    /**
     * Reassigns every split of the instance in changeOrderPo, valid or not, to the order carried
     * in its KdsOrder, bumps lastVer and opTime, and saves the list in one transaction.
     * getKdsOrder() must be non-null whenever any split matches, because it is read inside the
     * loop.
     */
    @Override
    public int updateChangeOrderInfo(KdsChangeOrderPo changeOrderPo) {
        List<KdsInstanceSplitTable> tableList = DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().queryBuilder()
                .where(KdsInstanceSplitTableDao.Properties.EntityId.eq(changeOrderPo.getEntityId()),
                        KdsInstanceSplitTableDao.Properties.InstanceId.eq(changeOrderPo.getInstanceId())).build().list();
        for (KdsInstanceSplitTable instanceSplitTable : tableList) {
            instanceSplitTable.setOrderId(changeOrderPo.getKdsOrder().getOrderId());
            instanceSplitTable.setLastVer(instanceSplitTable.getLastVer() + 1);
            instanceSplitTable.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitTableDao().insertOrReplaceInTx(tableList);
        return 1;
    }


}
