/*
 * Maps kitchen orders between the KdsOrder business object and greenDAO KdsOrderTable rows in the
 * local database. Writes turn the order into a row and insert or update it. Reads query the shared
 * DAO session and convert rows back with ChefBeanTrans. The static update merges an incoming row
 * into a stored one only when the incoming row is newer.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.data.IKdsOrderDao;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.dao.KdsOrderTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsOrderTable;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@PerFragment
public class KdsOrderDao implements IKdsOrderDao {

    @Inject
    public KdsOrderDao() {
    }

    /**
     * Keeps t unchanged unless chef has a strictly higher lastVer and a modifyTime no older than
     * t's. For example, t at lastVer 3 and chef at lastVer 5 with an equal modifyTime copies every
     * field below into t. Chef at lastVer 3 returns t as it was. No entity or order id is set, so
     * t keeps its identity.
     */
    public static KdsOrderTable update(KdsOrderTable t, KdsOrderTable chef) {
        if (t.getLastVer() >= chef.getLastVer()) {
            return t;
        }
        if (chef.getModifyTime() < t.getModifyTime()) {
            return t;
        }
        t.setSeatCode(chef.getSeatCode());
        t.setSeatId(chef.getSeatId());
        t.setSeatName(chef.getSeatName());
        t.setCode(chef.getCode());
        t.setAreaId(chef.getAreaId());
        t.setOrderFrom(chef.getOrderFrom());
        t.setOrderKind(chef.getOrderKind());
        t.setMealMark(chef.getMealMark());
        t.setSeatMark(chef.getSeatMark());
        t.setStatus(chef.getStatus());
        t.setMemo(chef.getMemo());
        t.setOpTime(chef.getOpTime());
        t.setModifyTime(chef.getModifyTime());
        t.setIsValid(chef.getIsValid());
        t.setLastVer(chef.getLastVer());
        return t;
    }

    @Override
    public int insertKdsOrder(KdsOrder kdsOrder) {
        KdsOrderTable kdsOrderTable = new KdsOrderTable();
        kdsOrderTable.transFromChef(kdsOrder);
        // Returns the long result of insertOrUpdate narrowed to int.
        return (int) kdsOrderTable.insertOrUpdate();
    }

    @Override
    public KdsOrder selectKdsOrderByOrderIdAndEntityId(String entityId, String orderId) {
        // The parameters arrive as entityId then orderId, which is the reverse of the method name.
        // greenDAO's unique() yields null when no row matches and throws when more than one
        // matches.
        return ChefBeanTrans.transToChef(DBMasterManager.getDaoSession().getKdsOrderTableDao().queryBuilder().where(KdsOrderTableDao.Properties.EntityId.eq(entityId), KdsOrderTableDao.Properties.OrderId.eq(orderId)).build().unique());
    }

    @Override
    public List<KdsOrder> getKdsOrderByOrderIdSet(String entityId, Set<String> idSet) {
        // Unlike the plan queries, there is no IsValid filter, so rows marked invalid are returned
        // as well.
        List<KdsOrderTable> kdsOrderTableList = DBMasterManager.getDaoSession().getKdsOrderTableDao().queryBuilder().where(KdsOrderTableDao.Properties.EntityId.eq(entityId), KdsOrderTableDao.Properties.OrderId.in(idSet)).build().list();
        return ChefBeanTrans.transToChef(kdsOrderTableList);
    }
}
