/*
 * Reads and writes KDS configuration rows in the local greenDAO database, converting between
 * KdsConfigTable rows and KdsConfig business objects. Lookups match on user id, entity id and
 * type, plus code for single rows, and only consider rows flagged BaseChef.VALID. Saving runs the
 * lookup and the insert-or-update inside one database transaction. The class has no fields and
 * reaches the database through DBMasterManager's shared session on every call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.logic.api.data.IKdsConfigDao;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsConfigTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsConfigTable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.WhereCondition;

public class KdsConfigDao implements IKdsConfigDao {
    /**
     * Delegates to the row's own update and returns whatever that call returns; saveKdsConfig
     * calls the same method directly on the row it finds.
     */
    public static KdsConfigTable update(KdsConfigTable target, KdsConfigTable source) {
        return target.update(source);
    }

    @Override
    public List<KdsConfig> selectKdsConfigList(String entityId, String userId, int type) {
        // greenDAO joins these conditions with AND, so a row with the right user and entity but a
        // different type, or one not flagged valid, is left out.
        List<KdsConfigTable> tables = DBMasterManager.getDaoSession().getKdsConfigTableDao().queryBuilder().where(
                KdsConfigTableDao.Properties.UserId.eq(userId),
                KdsConfigTableDao.Properties.EntityId.eq(entityId),
                KdsConfigTableDao.Properties.Type.eq(type),
                KdsConfigTableDao.Properties.IsValid.eq(BaseChef.VALID)
        ).build().list();
        return ChefBeanTrans.transToChef(tables);
    }

    /**
     * Returns 1 when inserted, 2 when updated, 0 otherwise.
     */
    @Override
    public int saveKdsConfig(KdsConfig KdsConfig) {
        // Stays 0 when insertOrReplace returns a row id of 0 or below.
        int result = 0;
        KdsConfigTableDao kdsConfigTableDao = DBMasterManager.getDaoSession().getKdsConfigTableDao();
        // The incoming business object is copied into a fresh row first, so the queries below can
        // use its key fields and primary key.
        KdsConfigTable table = new KdsConfigTable();
        table.transFromChef(KdsConfig);
        // Changes commit only if setTransactionSuccessful runs before endTransaction. If a query
        // or write throws, the finally block ends the transaction without that flag, the changes
        // roll back, and the exception propagates to the caller.
        kdsConfigTableDao.getDatabase().beginTransaction();
        try {
            // unique() throws if more than one valid row matches user, entity, type and code, so
            // at most one such row may exist.
            KdsConfigTable configTable = kdsConfigTableDao.queryBuilder().where(
                    KdsConfigTableDao.Properties.UserId.eq(table.getUserId()),
                    KdsConfigTableDao.Properties.EntityId.eq(table.getEntityId()),
                    KdsConfigTableDao.Properties.Type.eq(table.getType()),
                    KdsConfigTableDao.Properties.Code.eq(table.getCode()),
                    KdsConfigTableDao.Properties.IsValid.eq(BaseChef.VALID)
            ).build().unique();
            if (configTable == null) {
                // The fallback matches on the raw primary-key column alone, so it also finds a row
                // that is not flagged valid or whose key fields differ. Saving an existing primary
                // key therefore updates that row and does not insert a second one.
                configTable = kdsConfigTableDao.queryBuilder().where(new WhereCondition.StringCondition(table.getPrimaryColumnName() + " = ?", table.getPrimaryValue())).build().unique();
            }
            if (configTable == null) {
                // Only a brand-new row passes through KdsTableUtils.init before it is written.
                KdsTableUtils.init(table);
                long rowId = kdsConfigTableDao.insertOrReplace(table);
                if (rowId > 0) {
                    result = 1;
                }
            } else {
                // update(table) is applied to the stored row, and its return value is what gets
                // written.
                long rowId = kdsConfigTableDao.insertOrReplace(configTable.update(table));
                if (rowId > 0) {
                    result = 2;
                }
            }
            kdsConfigTableDao.getDatabase().setTransactionSuccessful();
        } finally {
            kdsConfigTableDao.getDatabase().endTransaction();
        }
        return result;
    }

    @Override
    public List<String> getInUseUserIdListByEntityId(String entityId) {
        return null;
    }


    @Override
    public KdsConfig selectOneKdsConfig(String entityId, String userId, int type, String code) {
        // limit(1) means unique() sees at most one row, so duplicates do not throw here as they
        // would in saveKdsConfig. On a miss, null is passed to transToChef.
        KdsConfigTable unique = DBMasterManager.getDaoSession().getKdsConfigTableDao().queryBuilder().where(
                KdsConfigTableDao.Properties.UserId.eq(userId),
                KdsConfigTableDao.Properties.EntityId.eq(entityId),
                KdsConfigTableDao.Properties.Type.eq(type),
                KdsConfigTableDao.Properties.Code.eq(code),
                KdsConfigTableDao.Properties.IsValid.eq(BaseChef.VALID)
        ).limit(1).build().unique();
        return ChefBeanTrans.transToChef(unique);
    }

    @Inject
    public KdsConfigDao() {

    }
}
