/*
 * Keeps the seats linked to each plan, looked up by entity and plan id. Reads return only rows
 * marked BaseChef.VALID. The two removal methods rewrite matching rows as BaseChef.INVALID with
 * lastVer one higher and opTime set to now, and return how many rows they changed. update carries
 * a network row's key over to the local row.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanSeat;
import com.ralsalor.kds.logic.api.data.IKdsPlanSeatDao;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsPlanSeatTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanSeatTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class KdsPlanSeatDao implements IKdsPlanSeatDao {

    @Inject
    public KdsPlanSeatDao() {
    }

    /**
     * Copies only net's primary value into local and returns local, so local's data is kept under
     * net's key.
     */
    public static KdsPlanSeatTable update(KdsPlanSeatTable net, KdsPlanSeatTable local) {
        local.setPrimaryValue(net.getPrimaryValue());
        return local;
    }

    @Override
    public List<String> selectKdsPlanIdListBySeatIdSetExceptCurrKdsPlanId(String entityId, Set<String> seatIdSet,
            long kdsPlanId, int type) {
        // Finds other plans of the same type that already hold any seat in seatIdSet; the notEq
        // condition leaves the current plan out.
        List<KdsPlanSeatTable> tableList = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao()
                .queryBuilder().where(KdsPlanSeatTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanSeatTableDao.Properties.SeatId.in(seatIdSet),
                        KdsPlanSeatTableDao.Properties.KdsPlanId.notEq(kdsPlanId),
                        KdsPlanSeatTableDao.Properties.Type.eq(type),
                        KdsPlanSeatTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        // Ids come back as strings, one per matching row, so a plan holding several of the seats
        // repeats in the list.
        List<String> kdsPlanIdList = new ArrayList<>();
        for (KdsPlanSeatTable table : tableList) {
            kdsPlanIdList.add(String.valueOf(table.getKdsPlanId()));
        }
        return kdsPlanIdList;
    }

    @Override
    public List<String> selectSeatIdListByKdsPlanId(String entityId, long kdsPlanId) {
        List<KdsPlanSeatTable> list = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao()
                .queryBuilder().where(KdsPlanSeatTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanSeatTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanSeatTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        // Seat ids of the plan's valid rows in query order; an empty list, not null, when none
        // match.
        List<String> seatList = new ArrayList<>();
        for (KdsPlanSeatTable table : list) {
            seatList.add(table.getSeatId());
        }
        return seatList;
    }

    @Override
    public int insertKdsPlanSeat(KdsPlanSeat kdsPlanSeat) {
        KdsPlanSeatTable table = new KdsPlanSeatTable();
        // transFromChef fills the row from the seat, then insert() is called on the table object
        // before insertOrReplace writes it.
        table.transFromChef(kdsPlanSeat);
        table.insert();
        long row = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao().insertOrReplace(table);
        // A positive row id counts as one stored row; anything else returns 0.
        if (row > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int deleteKdsPlanSeatByKdsPlanId(String entityId, long kdsPlanId) {
        List<KdsPlanSeatTable> tableList = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao()
                .queryBuilder()
                .where(KdsPlanSeatTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanSeatTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanSeatTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        for (KdsPlanSeatTable table : tableList) {
            table.setIsValid(BaseChef.INVALID);
            table.setLastVer(table.getLastVer() + 1);
            table.setOpTime(System.currentTimeMillis());
        }
        // Written in one transaction; with no matching rows nothing changes and 0 is returned.
        DBMasterManager.getDaoSession().getKdsPlanSeatTableDao().insertOrReplaceInTx(tableList);
        return tableList.size();
    }

    @Override
    public int updateSeatIdBySeatIdSetKdsPlanIdForIsValidFalse(String entityId, long kdsPlanId,
            Set<String> seatIdSet) {
        // Like the plan-wide removal, but limited to rows whose seat id is in seatIdSet.
        List<KdsPlanSeatTable> tableList = DBMasterManager.getDaoSession().getKdsPlanSeatTableDao()
                .queryBuilder().where(KdsPlanSeatTableDao.Properties.EntityId.eq(entityId),
                        KdsPlanSeatTableDao.Properties.KdsPlanId.eq(kdsPlanId),
                        KdsPlanSeatTableDao.Properties.SeatId.in(seatIdSet),
                        KdsPlanSeatTableDao.Properties.IsValid.eq(BaseChef.VALID)).build().list();
        // A null result returns 0 without writing; an empty list still goes to insertOrReplaceInTx
        // and also returns 0.
        if (tableList != null) {
            for (KdsPlanSeatTable table : tableList) {
                table.setIsValid(BaseChef.INVALID);
                table.setLastVer(table.getLastVer() + 1);
                table.setOpTime(System.currentTimeMillis());
            }
            DBMasterManager.getDaoSession().getKdsPlanSeatTableDao().insertOrReplaceInTx(tableList);
            return tableList.size();
        }
        return 0;
    }
}
