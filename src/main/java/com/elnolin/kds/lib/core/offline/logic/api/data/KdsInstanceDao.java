/*
 * Keeps instance rows in the local greenDAO database, turning KdsInstance into KdsInstanceTable
 * rows and back through transFromChef and ChefBeanTrans.transToChef. Each call takes the session
 * from DBMasterManager.getDaoSession(), and the DAO holds no fields. Single lookups use unique()
 * with a valid-flag filter. Bulk changes such as the hurry flag and seat moves load every matching
 * valid row, change each one in memory and write them all in one insertOrReplaceInTx transaction.
 * The static update merges an incoming row into a stored one only when the incoming lastVer is
 * higher, so a copy with an equal or lower version leaves the stored row as it is.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.logic.api.data.IKdsInstanceDao;
import com.ralsalor.kds.po.KdsChangeSeatPo;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceTable;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@PerFragment
public class KdsInstanceDao implements IKdsInstanceDao {

    @Inject
    public KdsInstanceDao(){

    }

    /**
     * Copies the fields of the newer record onto the old one, unless the old one is not older.
     */
    public static  KdsInstanceTable update(KdsInstanceTable oldOne, KdsInstanceTable newOne) {
        // The stored row wins on equal versions. With oldOne at lastVer 5, a newOne at 5 returns
        // oldOne untouched, while a newOne at 6 copies the fields below and sets lastVer to 6. The
        // result is always oldOne, changed in place, so its primary key and any field not copied
        // here stay as stored.
        if (oldOne.getLastVer() >= newOne.getLastVer()) {
            return oldOne;
        }
        // From here the fields are overwritten from newOne. lastVer is copied last, so the row
        // records the version it now reflects.
        oldOne.setInstanceName(newOne.getInstanceName());
        oldOne.setKind(newOne.getKind());
        oldOne.setParentId(newOne.getParentId());
        oldOne.setComboInstanceName(newOne.getComboInstanceName());
        oldOne.setComboInstanceCombineFlag(newOne.getComboInstanceCombineFlag());
        oldOne.setOrderId(newOne.getOrderId());
        oldOne.setCode(newOne.getCode());
        oldOne.setOldCode(newOne.getOldCode());
        oldOne.setOldSeatCode(newOne.getOldSeatCode());
        oldOne.setSeatName(newOne.getSeatName());
        oldOne.setSeatNameSpell(newOne.getSeatNameSpell());
        oldOne.setNum(newOne.getNum());
        oldOne.setUnit(newOne.getUnit());
        oldOne.setAccountNum(newOne.getAccountNum());
        oldOne.setAccountUnit(newOne.getAccountUnit());
        oldOne.setStatus(newOne.getStatus());
        oldOne.setChangeStatus(newOne.getChangeStatus());
        oldOne.setMakename(newOne.getMakename());
        oldOne.setTaste(newOne.getTaste());
        oldOne.setTaste(newOne.getTaste());
        oldOne.setSpecDetailName(newOne.getSpecDetailName());
        oldOne.setIsWait(newOne.getIsWait());
        oldOne.setHurryFlag(newOne.getHurryFlag());
        oldOne.setLoadTime(newOne.getLoadTime());
        oldOne.setModifyTime(newOne.getModifyTime());
        oldOne.setOpTime(newOne.getOpTime());
        oldOne.setLastVer(newOne.getLastVer());
        return oldOne;
    }

    @Override
    public void batchInsert(List<KdsInstance> instances) {
    }

    /**
     * Converts the instance to a row, stores it through the row's insertOrUpdate and returns that
     * long result narrowed to int.
     */
    @Override
    public int insertKdsInstance(KdsInstance instance) {
        KdsInstanceTable instanceTable = new KdsInstanceTable();
        instanceTable.transFromChef(instance);
        long result = instanceTable.insertOrUpdate();
        return (int) result;
    }

    @Override
    public void updateByPrimaryKeySelective(KdsInstance instance) {
    }

    @Override
    public List<KdsInstance> findByParentId(String entityId, String parentId) {
        return null;
    }

    /**
     * Finds one valid instance by entity and instance id; unique() yields null for no match and
     * throws if several rows match.
     */
    @Override
    public KdsInstance selectKdsInstanceById(String entityId, String instanceId) {
        KdsInstanceTable instanceTable = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceTableDao.Properties.InstanceId.eq(instanceId),
                        KdsInstanceTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build().unique();
        return ChefBeanTrans.transToChef(instanceTable);
    }

    /**
     * Picks the earliest-loaded valid instance of an order. Rows are sorted by LoadTime ascending
     * and limited to one, so unique() sees at most one row; for load times 100, 250 and 400 the
     * row with 100 is returned.
     */
    @Override
    public KdsInstance selectOrderFirstInstance(String entityId, String orderId) {
        KdsInstanceTable instanceTable = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceTableDao.Properties.OrderId.eq(orderId),
                        KdsInstanceTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .orderAsc(KdsInstanceTableDao.Properties.LoadTime)
                .limit(1)
                .build().unique();
        return ChefBeanTrans.transToChef(instanceTable);
    }

    /**
     * Sets the hurry flag on each valid listed instance of the entity, raising each row's
     * kdsLastVer by one and stamping opTime. All rows are then written in one transaction. Ids
     * that are missing or invalid are skipped, and the result is 1 however many rows changed.
     */
    @Override
    public int updateHurryFlag(String entityId, int hurryFlag, List<String> instanceIds) {
        List<KdsInstanceTable> instanceTables = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceTableDao.Properties.InstanceId.in(instanceIds),
                        KdsInstanceTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build().list();

        for (KdsInstanceTable kdsHurryInstanceEntity : instanceTables) {
            kdsHurryInstanceEntity.setHurryFlag(hurryFlag);
            kdsHurryInstanceEntity.setKdsLastVer(kdsHurryInstanceEntity.getKdsLastVer() + 1);
            kdsHurryInstanceEntity.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsInstanceTableDao().insertOrReplaceInTx(instanceTables);
        return 1;
    }

    /**
     * Moves every valid instance of an order to the seat in changeSeatPo: seat code, old seat
     * code, seat name and spelling are replaced, lastVer (not kdsLastVer) rises by one and opTime
     * is set. The rows are saved in one transaction, and the method returns 1 even when the order
     * has no instances.
     */
    @Override
    public int updateChangeSeatInfo(KdsChangeSeatPo changeSeatPo) {
        List<KdsInstanceTable> updateInstances = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.EntityId.eq(changeSeatPo.getEntityId()),
                        KdsInstanceTableDao.Properties.OrderId.eq(changeSeatPo.getOrderId()),
                        KdsInstanceTableDao.Properties.IsValid.eq(BaseChef.VALID)).
                        build().list();

        for (KdsInstanceTable instanceTable : updateInstances) {
            instanceTable.setSeatCode(changeSeatPo.getSeatCode());
            instanceTable.setOldSeatCode(changeSeatPo.getOldSeatCode());
            instanceTable.setSeatName(changeSeatPo.getSeatName());
            instanceTable.setSeatNameSpell(changeSeatPo.getSeatNameSpell());
            instanceTable.setLastVer(instanceTable.getLastVer() + 1);
            instanceTable.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsInstanceTableDao().insertOrReplaceInTx(updateInstances);
        return 1;
    }

    /**
     * Marks a combo instance as combined. The query matches only rows whose flag is still 0, so a
     * second call finds nothing and writes nothing; the valid flag is not checked. A matching row
     * gets flag 1, lastVer plus one and a new updateTime (not opTime). The method returns 1 in
     * both cases.
     */
    @Override
    public int setCombineFlagTrue(String entityId, String instanceId) {
        KdsInstanceTable instanceTable = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceTableDao.Properties.InstanceId.eq(instanceId),
                        KdsInstanceTableDao.Properties.ComboInstanceCombineFlag.eq(0))
                .build().unique();
        if (instanceTable != null) {
            instanceTable.setComboInstanceCombineFlag(1);
            instanceTable.setLastVer(instanceTable.getLastVer() + 1);
            instanceTable.setUpdateTime(System.currentTimeMillis());
            DBMasterManager.getDaoSession().getKdsInstanceTableDao().insertOrReplaceInTx(instanceTable);
        }
        return 1;

    }

    /**
     * Loads the entity's instances whose ids are in the set without filtering on the valid flag,
     * so soft-invalidated rows come back too.
     */
    @Override
    public List<KdsInstance> getKdsInstanceByIdSet(String entityId, Set<String> instanceIdSet) {
        List<KdsInstanceTable> list = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceTableDao.Properties.InstanceId.in(instanceIdSet)).build().list();
        return ChefBeanTrans.transToChef(list);
    }

}
