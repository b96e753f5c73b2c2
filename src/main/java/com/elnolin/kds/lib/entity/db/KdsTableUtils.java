/*
 * Writes sync-registered greenDAO entities into the local database, merging BaseChef rows by
 * version and overwriting CashDo rows. Each entry point casts the entity to SyncDo, resolves its
 * entity class through SyncRegister by getSyncName, and looks up the stored row by primary column
 * and value. It then passes the incoming object and the stored one, or null, to saveChef, syncChef
 * or saveCash. These helpers return 1 for a write on the insert path or from saveCash, 2 for a
 * replace of a matched BaseChef row, and 0 when nothing is written or the name is not registered.
 */
package com.elnolin.kds.lib.entity.db;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.base.SyncRegister;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class KdsTableUtils {

    /**
     * Resets a new record to VALID and version INITIAL_VER (0) and stamps its times; within this
     * class only saveChef's insert path calls it, so any incoming lastVer is discarded there.
     */
    public static void init(BaseChef baseChef) {
        baseChef.setIsValid(BaseChef.VALID);
        baseChef.setLastVer(BaseChef.INITIAL_VER);
        initTime(baseChef);
    }

    private static void initTime(BaseChef baseChef) {
        // Two separate clock reads, so create and op times can differ by a millisecond.
        baseChef.setCreateTime(System.currentTimeMillis());
        baseChef.setOpTime(System.currentTimeMillis());
    }

    public static long save(BaseGreenDao baseGreenDao, boolean isFull) {

        // Uses the default session from DBMasterManager.
        return save(baseGreenDao, DBMasterManager.getDaoSession(), isFull);
    }

    public static long save(BaseGreenDao baseGreenDao, DaoSession daoSession, boolean isFull) {
        // Throws ClassCastException if the entity does not implement SyncDo; an empty or
        // unregistered name gives null, so the method returns 0 without touching the database.
        Class cls = SyncRegister.getClass(((SyncDo) baseGreenDao).getSyncName());
        if (EmptyUtils.isNotEmpty(cls)) {
            // String.valueOf on a null key yields the text "null", which is then matched
            // literally.
            WhereCondition.StringCondition cp = new WhereCondition.StringCondition(baseGreenDao.getPrimaryColumnName() + " = ?", String.valueOf(baseGreenDao.getPrimaryValue()));
            // greenDAO's unique() throws DaoException when more than one row matches; here it
            // reaches the caller, and only sync handles duplicates.
            BaseGreenDao queryGreenDao = (BaseGreenDao) daoSession.getDao(cls).queryBuilder().where(cp).build().unique();
            // Entities that are neither BaseChef nor CashDo fall through to 0.
            if (baseGreenDao instanceof BaseChef) {
                return saveChef((BaseChef) baseGreenDao, (BaseChef) queryGreenDao, daoSession.getDao(cls), isFull);
            } else if (baseGreenDao instanceof CashDo) {
                return saveCash(baseGreenDao, queryGreenDao, daoSession.getDao(cls));
            }
        }
        return 0;
    }

    /**
     * 保存上传的版本
     */
    public static long saveUploadVer(int uploadVer, DaoSession session, BaseGreenDao baseGreenDao) {
        Class cls = SyncRegister.getClass(((SyncDo) baseGreenDao).getSyncName());
        if (EmptyUtils.isNotEmpty(cls)) {
            WhereCondition.StringCondition cp = new WhereCondition.StringCondition(baseGreenDao.getPrimaryColumnName() + " = ?", String.valueOf(baseGreenDao.getPrimaryValue()));
            BaseGreenDao queryGreenDao = (BaseGreenDao) session.getDao(cls).queryBuilder().where(cp).build().unique();
            // Only an existing BaseChef row is changed, and the stored row is written rather than
            // the passed object, so other fields of the passed object are ignored.
            if (queryGreenDao != null && queryGreenDao instanceof BaseChef) {
                ((BaseChef) queryGreenDao).setUploadve(uploadVer);
                // The session picks the DAO from the entity class; a positive row id counts as
                // written and gives 2.
                if (session.insertOrReplace((BaseChef) queryGreenDao) > 0) {
                    return 2;
                }
            }
        }

        return 0;
    }

    public static long sync(BaseGreenDao baseGreenDao, DaoSession daoSession) {
        Class cls = SyncRegister.getClass(((SyncDo) baseGreenDao).getSyncName());
        if (EmptyUtils.isNotEmpty(cls)) {
            WhereCondition.StringCondition cp = new WhereCondition.StringCondition(baseGreenDao.getPrimaryColumnName() + " = ?", String.valueOf(baseGreenDao.getPrimaryValue()));
            // The builder is kept, not built once, so count and list can run again if unique
            // fails.
            QueryBuilder query = daoSession.getDao(cls).queryBuilder().where(cp);
            BaseGreenDao queryGreenDao = null;
            try {
                queryGreenDao = (BaseGreenDao) query.unique();
            } catch (DaoException e) {
                // 存在重复记录时全部删除
                if (query.count() > 1) {
                    List datas = query.list();
                    if (EmptyUtils.isNotEmpty(datas)) {
                        daoSession.getDao(cls).deleteInTx(datas);
                    }
                }
            }
            // After duplicates are deleted queryGreenDao is still null, so the insert path runs
            // and the incoming row replaces them all.
            if (baseGreenDao instanceof BaseChef) {
                syncChef((BaseChef) baseGreenDao, (BaseChef) queryGreenDao, daoSession.getDao(cls));
            } else if (baseGreenDao instanceof CashDo) {
                saveCash(baseGreenDao, queryGreenDao, daoSession.getDao(cls));
            }
        }
        // The result of syncChef or saveCash is dropped; sync returns 0 in every case.
        return 0;
    }

    /**
     * New rows pass through init and return 1. A stored row is replaced by
     * findOneObject.update(insertObject) when isFull or the incoming lastVer is at least the
     * stored one: incoming 5 vs stored 5 returns 2, incoming 4 vs stored 5 returns 0 unless
     * isFull.
     */
    @SuppressWarnings("unchecked")
    public static long saveChef(BaseChef insertObject, BaseChef findOneObject, AbstractDao abstractDao, boolean isFull) {
        // 插入
        if (findOneObject == null) {
            init(insertObject);
            return abstractDao.insertOrReplace(insertObject) > 0 ? 1 : 0;
        } else {
            // 进行insert_update
            if (isFull || insertObject.getLastVer() >= findOneObject.getLastVer()) {
                BaseChef updateChef = findOneObject.update(insertObject);
                return abstractDao.insertOrReplace(updateChef) > 0 ? 2 : 0;
            }
            return 0;
        }
    }

    /**
     * 单向表 insert or replace
     */
    public static long saveCash(BaseGreenDao insertObject, BaseGreenDao findOneObject, AbstractDao abstractDao) {
        // Copying the stored key makes insertOrReplace overwrite that row with no version check;
        // both paths return 1.
        if (findOneObject != null) {
            insertObject.setPrimaryValue(findOneObject.getPrimaryValue());
        }
        return abstractDao.insertOrReplace(insertObject) > 0 ? 1 : 0;
    }

    /**
     * Unlike saveChef, keeps the incoming version and times and writes the whole incoming object
     * instead of merging. Example: incoming lastVer 7, stored 6 takes the stored key, sets
     * uploadve to 7 and returns 2; incoming 5 returns 0.
     */
    @SuppressWarnings("unchecked")
    public static long syncChef(BaseChef insertObject, BaseChef findOneObject, AbstractDao abstractDao) {
        // 插入
        if (findOneObject == null) {
            if (EmptyUtils.isNotEmpty(insertObject.getLastVer())) {
                //能上传的版本号
                insertObject.setUploadve(insertObject.getLastVer());
            }
            return abstractDao.insertOrReplace(insertObject) > 0 ? 1 : 0;
        } else {
            // 进行replace
            if (insertObject.getLastVer() >= findOneObject.getLastVer()) {
                // Taking the stored key makes insertOrReplace overwrite the matched row instead of
                // adding one.
                insertObject.setPrimaryValue(findOneObject.getPrimaryValue());
                insertObject.setUploadve(insertObject.getLastVer());
                return abstractDao.insertOrReplace(insertObject) > 0 ? 2 : 0;
            }
            return 0;
        }
    }
}
