/*
 * Reads and updates split status rows in a greenDAO table through DBMasterManager's session, and
 * converts rows to KdsSplitStatus beans with ChefBeanTrans. Lookups filter on entity id plus a row
 * id, an instance id, order ids or an id set; only the instance lookups also require the valid
 * flag. Updates load rows, change fields, add one to lastVer, set a timestamp and write back with
 * insertOrReplace, returning 1.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsSplitStatus;
import com.ralsalor.kds.logic.api.data.IKdsSplitStatusDao;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsSplitStatusTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitStatusTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class KdsSpliteStatusDao implements IKdsSplitStatusDao {

    @Inject
    public KdsSpliteStatusDao() {
    }

    @Override
    public KdsSplitStatus getById(String entityId, long id) {
        return ChefBeanTrans.transToChef(DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.Id.eq(id))
                .build().unique());
    }

    @Override
    public int insertOrUpdate(KdsSplitStatus kdsSplitStatus) {
        KdsSplitStatusTable statusTable = new KdsSplitStatusTable();
        statusTable.transFromChef(kdsSplitStatus);
        // Unlike the split-user insert, nothing here forces the valid flag, so it is whatever
        // transFromChef sets.
        return (int) statusTable.insertOrUpdate();
    }

    @Override
    public int updateOrderIdByInstanceId(String entityId, String instanceId, String orderId) {
        List<KdsSplitStatusTable> splitList = DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.InsId.eq(instanceId))
                .build().list();
        // Every row of the instance gets the order id, valid or not. The method returns 1 even
        // when nothing matched, in which case an empty batch is written.
        for (KdsSplitStatusTable status : splitList) {
            status.setOrderId(orderId);
            status.setLastVer(status.getLastVer() + 1);
            status.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsSplitStatusTableDao().insertOrReplaceInTx(splitList);
        return 1;
    }

    @Override
    public KdsSplitStatus getSplitByInstanceIdLimitOne(String entityId, String instanceId) {
        // limit(1) lets unique() return one of several valid rows for the instance without
        // throwing.
        return ChefBeanTrans.transToChef(DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.InsId.eq(instanceId),
                        KdsSplitStatusTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .limit(1).build().unique());
    }

    @Override
    public List<KdsSplitStatus> getSplitByInstanceId(String entityId, String instanceId) {
        return ChefBeanTrans.transToChef(DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.InsId.eq(instanceId),
                        KdsSplitStatusTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build().list());
    }

    @Override
    public List<Long> getSplitIdByInstanceId(String entityId, List<String> instanceIds) {
        // Returns the row ids of all rows for the listed instances, with no validity filter, or an
        // empty list when none match.
        List<KdsSplitStatusTable> statusList = DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.InsId.in(instanceIds))
                .build().list();
        List<Long> splitIds = new ArrayList<>();
        for (KdsSplitStatusTable status : statusList) {
            splitIds.add(status.getId());
        }
        return splitIds;
    }

    @Override
    public List<Long> getSplitIdByOrderId(String entityId, List<String> orderIds) {
        // Works like getSplitIdByInstanceId, but matches on order ids.
        List<KdsSplitStatusTable> statusList = DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.OrderId.in(orderIds))
                .build().list();
        List<Long> splitIds = new ArrayList<>();
        for (KdsSplitStatusTable status : statusList) {
            splitIds.add(status.getId());
        }
        return splitIds;
    }

    @Override
    public List<KdsSplitStatus> getSplitByOrderId(String entityId, List<String> orderIds) {
        return ChefBeanTrans.transToChef(DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.OrderId.in(orderIds))
                .build().list());
    }

    @Override
    public List<KdsSplitStatus> getSplitByIdSet(String entityId, Set<Long> splitIds) {
        return ChefBeanTrans.transToChef(DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.Id.in(splitIds))
                .build().list());
    }

    @Override
    public int updateFinishCount(String entityId, long splitId, boolean isAccept, int finishType, long serviceTime) {
        KdsSplitStatusTable splitStatus = DBMasterManager
                .getDaoSession()
                .getKdsSplitStatusTableDao()
                .queryBuilder()
                .where(KdsSplitStatusTableDao.Properties.EntityId.eq(entityId),
                        KdsSplitStatusTableDao.Properties.Id.eq(splitId))
                .build().unique();
        // isAccept sets the direction: true adds one and false subtracts one from the counter
        // chosen by finishType (1 cook, 2 mark, 4 make). Any other finishType changes no counter
        // but still raises lastVer and updateTime. For example, cookFinish 2 with isAccept false
        // and finishType 1 becomes 1.
        if (isAccept) {
            if (finishType == 1) {
                splitStatus.setCookFinish(splitStatus.getCookFinish() + 1);
            } else if (finishType == 2) {
                splitStatus.setMarkFinish(splitStatus.getMarkFinish() + 1);
            } else if (finishType == 4) {
                splitStatus.setMakeFinish(splitStatus.getMakeFinish() + 1);
            }
        } else {
            if (finishType == 1) {
                splitStatus.setCookFinish(splitStatus.getCookFinish() - 1);
            } else if (finishType == 2) {
                splitStatus.setMarkFinish(splitStatus.getMarkFinish() - 1);
            } else if (finishType == 4) {
                splitStatus.setMakeFinish(splitStatus.getMakeFinish() - 1);
            }
        }
        // finishTime is overwritten only when serviceTime is positive; zero or a negative value
        // keeps the stored time.
        if (serviceTime > 0) {
            splitStatus.setFinishTime(serviceTime);
        }
        splitStatus.setLastVer(splitStatus.getLastVer() + 1);
        // This table records change time in updateTime, where the split-user table uses opTime.
        splitStatus.setUpdateTime(System.currentTimeMillis());
        DBMasterManager.getDaoSession().getKdsSplitStatusTableDao().insertOrReplace(splitStatus);
        return 1;
    }

}
