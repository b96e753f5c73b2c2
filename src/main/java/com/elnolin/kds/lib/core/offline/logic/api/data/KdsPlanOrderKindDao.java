/*
 * Keeps the order kinds linked to each plan, with a type field used to find which other plans
 * already claim given order kinds. Reads filter on IsValid equal to BaseChef.VALID. Removals
 * rewrite matching rows as BaseChef.INVALID with lastVer one higher and opTime set to now,
 * returning how many rows changed. update reconciles a network row with the local copy by
 * comparing lastVer.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanOrderKind;
import com.ralsalor.kds.logic.api.data.IKdsPlanOrderKindDao;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanOrderKindTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanOrderKindTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class KdsPlanOrderKindDao implements IKdsPlanOrderKindDao {

    @Inject
    public KdsPlanOrderKindDao() {
    }

    /**
     * Keeps net unless local has a strictly higher lastVer; in that case net takes local's opTime,
     * createTime, orderKind and lastVer before it is returned. Example: local at 3 and net at 2
     * gives net those four local values with lastVer 3, while at equal versions 2 and 2 net comes
     * back unchanged.
     */
    public static KdsPlanOrderKindTable update(KdsPlanOrderKindTable net, KdsPlanOrderKindTable local) {
        if (local.getLastVer() > net.getLastVer()) {
            net.setOpTime(local.getOpTime());
            net.setCreateTime(local.getCreateTime());
            net.setOrderKind(local.getOrderKind());
            net.setLastVer(local.getLastVer());
        }
        return net;
    }

    @Override
    public List<String> selectKdsPlanIdListByOrderKindSetExceptCurrKdsPlanId(String entityId, Set<Integer> orderKindSet, long kdsPlanId, int type) {
        // Matches rows of any plan except kdsPlanId whose order kind is in orderKindSet and whose
        // type equals type.
        List<KdsPlanOrderKindTable> tableList = DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao()
                .queryBuilder()
                .where(KdsPlanOrderKindTableDao.Properties.OrderKind.in(orderKindSet),
                        KdsPlanOrderKindTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanOrderKindTableDao.Properties.KdsPlanId.notEq(kdsPlanId),
                        KdsPlanOrderKindTableDao.Properties.Type.eq(type),
                        KdsPlanOrderKindTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        // Plan ids become strings one per row, so a plan holding two of the wanted order kinds
        // appears twice.
        List<String> kdsPlanIdList = new ArrayList<>();
        for (KdsPlanOrderKindTable table : tableList) {
            kdsPlanIdList.add(String.valueOf(table.getKdsPlanId()));
        }
        return kdsPlanIdList;
    }

    @Override
    public List<Integer> selectOrderKindListByKdsPlanId(String entityId, long kdsPlanId) {
        List<KdsPlanOrderKindTable> tableList = DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao()
                .queryBuilder()
                .where(KdsPlanOrderKindTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanOrderKindTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanOrderKindTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        // One order kind per valid row of the plan; an empty list when the plan has none.
        List<Integer> orderKindList = new ArrayList<>();
        for (KdsPlanOrderKindTable table : tableList) {
            orderKindList.add(table.getOrderKind());
        }
        return orderKindList;
    }

    @Override
    public int insertKdsPlanOrderKind(KdsPlanOrderKind kdsPlanOrderKind) {
        KdsPlanOrderKindTable table = new KdsPlanOrderKindTable();
        table.transFromChef(kdsPlanOrderKind);
        // Unlike the other insert methods here, validity, version and times are not set inline;
        // the row goes through KdsTableUtils.init before it is stored.
        KdsTableUtils.init(table);
        long row = DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao().insertOrReplace(table);
        // Returns the row id from insertOrReplace cast to int, not a count of rows.
        return (int) row;
    }

    /**
     * Clears IsValid on all valid rows of the plan and returns how many there were. It raises
     * lastVer so the local row wins in update() over a network copy at the old version, and stamps
     * opTime.
     */
    @Override
    public int deleteKdsPlanOrderKindByKdsPlanId(String entityId, long kdsPlanId) {
        List<KdsPlanOrderKindTable> tableList = DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao()
                .queryBuilder()
                .where(KdsPlanOrderKindTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanOrderKindTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanOrderKindTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        for (KdsPlanOrderKindTable table : tableList) {
            table.setIsValid(BaseChef.INVALID);
            table.setLastVer(table.getLastVer() + 1);
            // Each row reads the clock itself, so rows in one batch can carry opTimes a few
            // milliseconds apart.
            table.setOpTime(System.currentTimeMillis());
        }
        // The rows go back in one transaction; an empty list still reaches insertOrReplaceInTx and
        // the method returns 0.
        DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao().insertOrReplaceInTx(tableList);
        return tableList.size();
    }

    @Override
    public int updateOrderKindByOrderKindSetKdsPlanIdForIsValidFalse(String entityId, long kdsPlanId, Set<Integer> orderKindSet) {
        // Narrower than the plan-wide removal: only rows whose order kind is in orderKindSet are
        // invalidated, and the plan's other rows stay valid.
        List<KdsPlanOrderKindTable> tableList = DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao()
                .queryBuilder()
                .where(KdsPlanOrderKindTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanOrderKindTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanOrderKindTableDao.Properties.OrderKind.in(orderKindSet),
                        KdsPlanOrderKindTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        for (KdsPlanOrderKindTable table : tableList) {
            table.setIsValid(BaseChef.INVALID);
            table.setLastVer(table.getLastVer() + 1);
            table.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsPlanOrderKindTableDao().insertOrReplaceInTx(tableList);
        // The count is of rows found valid before the change, which are exactly the rows
        // rewritten.
        return tableList.size();
    }
}
