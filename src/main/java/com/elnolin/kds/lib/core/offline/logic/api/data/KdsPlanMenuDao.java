/*
 * Stores which menu ids belong to a plan in the local database, looked up by entity and plan id.
 * Reads return only rows whose IsValid equals BaseChef.VALID. Removals keep the rows but rewrite
 * them as BaseChef.INVALID with lastVer one higher, and return 1 rather than a count. update
 * merges a network row into the local one.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanMenu;
import com.ralsalor.kds.logic.api.data.IKdsPlanMenuDao;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanMenuTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanMenuTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class KdsPlanMenuDao implements IKdsPlanMenuDao {

    @Inject
    public KdsPlanMenuDao() {
    }

    /**
     * Gives local the primary value of net and returns local; every other field keeps its local
     * value, so the result carries local data under net's key.
     */
    public static KdsPlanMenuTable update(KdsPlanMenuTable net, KdsPlanMenuTable local) {
        local.setPrimaryValue(net.getPrimaryValue());
        return local;
    }

    @Override
    public List<String> selectMenuIdListByKdsPlanId(String entityId, long kdsPlanId) {
        List<KdsPlanMenuTable> tableList = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao()
                .queryBuilder()
                .where(KdsPlanMenuTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanMenuTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanMenuTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        // One menu id per matching row, in query order; duplicate rows give duplicate ids, and no
        // match gives an empty list, never null.
        List<String> menuIdList = new ArrayList<>();
        for (KdsPlanMenuTable table : tableList) {
            menuIdList.add(table.getMenuId());
        }
        return menuIdList;
    }

    @Override
    public List<String> selectMenuIdListByKdsPlanIdList(String entityId, List<String> kdsPlanIdList) {
        // Like the single-plan query, but KdsPlanId may be any id in kdsPlanIdList, so menus of
        // several plans come back in one flat list without their plan.
        List<KdsPlanMenuTable> tableList = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao()
                .queryBuilder()
                .where(KdsPlanMenuTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanMenuTableDao.Properties.KdsPlanId.in(kdsPlanIdList),
                        KdsPlanMenuTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        List<String> menuIdList = new ArrayList<>();
        for (KdsPlanMenuTable table : tableList) {
            menuIdList.add(table.getMenuId());
        }
        return menuIdList;
    }

    @Override
    public int updateMenuIdByMenuIdSetKdsPlanIdForIsValidFalse(String entityId, long kdsPlanId, Set<String> menuIdSet) {
        // Only still-valid rows whose menu id is in menuIdSet are picked, so rows already invalid
        // keep their lastVer.
        List<KdsPlanMenuTable> tableList = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao()
                .queryBuilder()
                .where(KdsPlanMenuTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanMenuTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanMenuTableDao.Properties.MenuId.in(menuIdSet),
                        KdsPlanMenuTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        for (KdsPlanMenuTable table : tableList) {
            table.setIsValid(BaseChef.INVALID);
            // The version goes up by one per row; a row at lastVer 4 is written back at 5.
            table.setLastVer(table.getLastVer() + 1);
        }
        // The write is skipped when nothing matched.
        if (EmptyUtils.isNotEmpty(tableList)) {
            DBMasterManager.getDaoSession().getKdsPlanMenuTableDao().insertOrReplaceInTx(tableList);
        }
        return 1;
    }

    @Override
    public int insertKdsPlanMenu(KdsPlanMenu kdsPlanMenu) {
        KdsPlanMenuTable table = new KdsPlanMenuTable();
        // transFromChef fills the row from the plan menu; the next lines then set validity,
        // version and times themselves.
        table.transFromChef(kdsPlanMenu);
        table.setIsValid(BaseChef.VALID);
        table.setLastVer(0);
        table.setCreateTime(System.currentTimeMillis());
        // opTime reuses createTime so both hold the same clock reading.
        table.setOpTime(table.getCreateTime());
        long row = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao().insertOrReplace(table);
        // insertOrReplace returns the row id; any positive id counts as one stored row.
        if (row > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int deleteKdsPlanMenuByKdsPlanId(String entityId, long kdsPlanId) {
        List<KdsPlanMenuTable> tableList = DBMasterManager.getDaoSession().getKdsPlanMenuTableDao()
                .queryBuilder()
                .where(KdsPlanMenuTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanMenuTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanMenuTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        // Only IsValid and lastVer change; opTime keeps its old value.
        for (KdsPlanMenuTable table : tableList) {
            table.setIsValid(BaseChef.INVALID);
            table.setLastVer(table.getLastVer() + 1);
        }
        // Unlike the menu-set removal, there is no empty check before this write.
        DBMasterManager.getDaoSession().getKdsPlanMenuTableDao().insertOrReplaceInTx(tableList);
        return 1;
    }
}
