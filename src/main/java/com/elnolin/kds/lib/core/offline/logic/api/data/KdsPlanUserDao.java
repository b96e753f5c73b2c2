/*
 * Keeps the users assigned to each plan, split by a type value. Reads filter on entity, plan or
 * plan list, type and BaseChef.VALID, and return either user ids or KdsPlanUser objects converted
 * by ChefBeanTrans.transToChef. Writes insert batches in one transaction and invalidate rows
 * instead of deleting them, each returning the number of rows handled.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanUser;
import com.ralsalor.kds.logic.api.data.IKdsPlanUserDao;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanUserTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanUserTable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KdsPlanUserDao implements IKdsPlanUserDao {

    @Inject
    public KdsPlanUserDao() {
    }

    @Override
    public List<String> listUserIdByEntityIdAndPlanId(String entityId, long kdsPlanId, int type) {
        List<KdsPlanUserTable> tableList = DBMasterManager.getDaoSession().getKdsPlanUserTableDao()
                .queryBuilder()
                .where(KdsPlanUserTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanUserTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanUserTableDao.Properties.Type.eq(type),
                        KdsPlanUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        // One user id per matching row, in query order; an empty list when none match.
        List<String> userIdList = new ArrayList<>();
        for (KdsPlanUserTable table : tableList) {
            userIdList.add(table.getUserId());
        }
        return userIdList;
    }

    @Override
    public List<KdsPlanUser> listByEntityIdAndPlanId(String entityId, long kdsPlanId, int type) {
        List<KdsPlanUserTable> tableList = DBMasterManager.getDaoSession().getKdsPlanUserTableDao()
                .queryBuilder()
                .where(KdsPlanUserTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanUserTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanUserTableDao.Properties.Type.eq(type),
                        KdsPlanUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        // The table rows are handed to ChefBeanTrans.transToChef, which produces the returned
        // KdsPlanUser list.
        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public List<KdsPlanUser> listByEntityIdAndPlanIdList(String entityId, List<Long> kdsPlanIdList, int type) {
        // Same filters as listByEntityIdAndPlanId, except KdsPlanId may be any id in
        // kdsPlanIdList, so users of several plans are mixed in one list.
        List<KdsPlanUserTable> tableList = DBMasterManager.getDaoSession().getKdsPlanUserTableDao()
                .queryBuilder()
                .where(KdsPlanUserTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanUserTableDao.Properties.KdsPlanId.in(kdsPlanIdList),
                        KdsPlanUserTableDao.Properties.Type.eq(type),
                        KdsPlanUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        return ChefBeanTrans.transToChef(tableList);
    }

    @Override
    public int updateToInvalid(String entityId, long kdsPlanId, int type) {
        List<KdsPlanUserTable> tableList = DBMasterManager.getDaoSession().getKdsPlanUserTableDao()
                .queryBuilder()
                .where(KdsPlanUserTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanUserTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanUserTableDao.Properties.Type.eq(type),
                        KdsPlanUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        // Only IsValid changes here; lastVer and opTime keep their values, unlike
        // deleteByKdsPlanId, which raises the version and stamps the time.
        for (KdsPlanUserTable table : tableList) {
            table.setIsValid(BaseChef.INVALID);
        }
        DBMasterManager.getDaoSession().getKdsPlanUserTableDao().insertOrReplaceInTx(tableList);
        // Returns the number of rows that were valid and of the given type before the call.
        return tableList.size();
    }

    @Override
    public int batchInsert(List<KdsPlanUser> list) {
        List<KdsPlanUserTable> tableList = new ArrayList<>();
        // Each KdsPlanUser is converted with transFromChef, and whatever table.insert() returns is
        // what joins the batch.
        for (KdsPlanUser user : list) {
            KdsPlanUserTable table = new KdsPlanUserTable();
            table.transFromChef(user);
            tableList.add(table.insert());
        }
        // All rows are stored in one transaction; the result is the size of the input list, so an
        // empty list returns 0.
        DBMasterManager.getDaoSession().getKdsPlanUserTableDao().insertOrReplaceInTx(tableList);
        return tableList.size();
    }

    @Override
    public int deleteByKdsPlanId(String entityId, long kdsPlanId) {
        // There is no type condition here, so valid rows of every type for the plan are
        // invalidated.
        List<KdsPlanUserTable> tableList = DBMasterManager.getDaoSession().getKdsPlanUserTableDao()
                .queryBuilder()
                .where(KdsPlanUserTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanUserTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        for (KdsPlanUserTable table : tableList) {
            table.setIsValid(BaseChef.INVALID);
            // lastVer goes up by one per row, for example from 0 to 1, and opTime takes the
            // current time.
            table.setLastVer(table.getLastVer() + 1);
            table.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsPlanUserTableDao().insertOrReplaceInTx(tableList);
        return tableList.size();
    }
}
