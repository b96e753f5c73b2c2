/*
 * Extends an order dish object with a pending set of goods dishes keyed by id, and applies one
 * screen action (handle, force handle or suspend) to the whole set. Each action runs only when the
 * order is matched and folds every dish's result into one KdsHandleResult. Unless the order itself
 * is retreat-marked, it then reloads the order row by order id, sets the handled or suspend flag
 * and saves it. A save that returns zero or less fails the result.
 */
package com.elnolin.kds.lib.entity.common;

import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.OrderUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.OrderUserTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenOrderDishDO extends OrderDishDO {

    /**
     * ConcurrentHashMap lets cleanSubs remove entries while iterating values() without a
     * ConcurrentModificationException. A later put with the same id replaces the earlier dish.
     */
    private Map<Long, GoodsDishDO> mWaitSubMap = new ConcurrentHashMap<>();

    public ScreenOrderDishDO(OrderUserTable orderUserTable) {
        super(orderUserTable);
    }

    /**
     * A retreat-marked dish is dropped instead of added, so passing a dish again after it is
     * marked retreated removes it from the pending set.
     */
    public void addWaitSub(GoodsDishDO goodsDishDO) {
        if (goodsDishDO.isRetreatMarked()) {
            mWaitSubMap.remove(goodsDishDO.getId());
        } else {
            mWaitSubMap.put(goodsDishDO.getId(), goodsDishDO);
        }
    }

    public void removeSub(Long orderUserId) {
        mWaitSubMap.remove(orderUserId);
    }

    public int getScreenWaitOrderSubsCount() {
        return mWaitSubMap.size();
    }

    public List<GoodsDishDO> getScreenWaitOrderSubs() {
        // A copy is returned, so callers and the action loops iterate a snapshot unaffected by
        // concurrent adds or removes.
        return new ArrayList<>(mWaitSubMap.values());
    }

    public KdsHandleResult screenHandle() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            if (mWaitSubMap.size() > 0) {
                for (GoodsDishDO des : getScreenWaitOrderSubs()) {
                    result.addResult(des.handle());
                }
            }
            if (!isRetreatMarked()) {
                // The stored row replaces data before the flag is set, so the flag lands on the
                // latest stored state before save(). If no row is found, the in-memory data is
                // saved without the flag.
                OrderUserTable selectDB = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder().where(OrderUserTableDao.Properties.OrderId.eq(data.getOrderId())).unique();
                if (selectDB != null) {
                    data = selectDB;
                    data.setHasHandled(1);
                }
                if (save() <= 0) {
                    result.fail();
                }
            }
        }
        return result;
    }

    public KdsHandleResult screenForceHandle() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            if (mWaitSubMap.size() > 0) {
                for (GoodsDishDO des : getScreenWaitOrderSubs()) {
                    result.addResult(des.forceHandle());
                }
            }
            if (!isRetreatMarked()) {
                OrderUserTable selectDB = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder().where(OrderUserTableDao.Properties.OrderId.eq(data.getOrderId())).unique();
                if (selectDB != null) {
                    data = selectDB;
                    data.setHasHandled(1);
                }
                if (save() <= 0) {
                    result.fail();
                }
            }
        }
        return result;
    }

    public KdsHandleResult screenHangUp() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            if (mWaitSubMap.size() > 0) {
                for (GoodsDishDO des : getScreenWaitOrderSubs()) {
                    result.addResult(des.suspend());
                }
            }

            if (!isRetreatMarked()) {
                OrderUserTable selectDB = DBManager.getInstance().getDaoSession().getOrderUserTableDao().queryBuilder().where(OrderUserTableDao.Properties.OrderId.eq(data.getOrderId())).unique();
                if (selectDB != null) {
                    data = selectDB;
                    data.setHasSuspend(1);
                }
                if (save() <= 0) {
                    result.fail();
                }
            }
        }
        return result;
    }

    public void cleanSubs() {
        for (GoodsDishDO des : mWaitSubMap.values()) {
            // Only a dish with cook status 1 that is not retreat-marked stays pending; every other
            // dish is removed.
            if (des.getData().getCookStatus() == 1 && !des.isRetreatMarked()) {
                continue;
            }
            removeSub(des.getId());
        }
    }
}
