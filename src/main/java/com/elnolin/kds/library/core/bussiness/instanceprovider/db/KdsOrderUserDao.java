/*
 * Maps KdsOrderUser objects to and from rows of the KDS_ORDER_USER table, which has 23 columns.
 * Properties fixes each column's position, and every method here relies on it: bindValues writes
 * parameter position + 1, and readEntity reads cursor column offset + position. createTable builds
 * the table plus a unique index over entityId, userId, orderId and kdsType. The auto-incremented
 * _id column is the key; it is written back into the entity after insert and read through getKey,
 * hasKey and readKey.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsOrderUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KDS_ORDER_USER".
*/
public class KdsOrderUserDao extends AbstractDao<KdsOrderUser, Long> {

    public static final String TABLENAME = "KDS_ORDER_USER";

    /**
     * Properties of entity KdsOrderUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used everywhere else in this class; reordering
         * or inserting a property shifts every bind index and cursor offset, so createTable, both
         * bindValues and both readEntity must change with it.
         */
        public final static Property IndexInstanceStatus = new Property(0, int.class, "indexInstanceStatus", false, "INDEX_INSTANCE_STATUS");
        /**
         * Only this property is flagged as primary key, and it maps to the "_id" column rather
         * than an upper-case name.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property EntityId = new Property(2, String.class, "entityId", false, "ENTITY_ID");
        public final static Property OrderId = new Property(3, String.class, "orderId", false, "ORDER_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property CookStatus = new Property(5, int.class, "cookStatus", false, "COOK_STATUS");
        public final static Property CookTime = new Property(6, long.class, "cookTime", false, "COOK_TIME");
        public final static Property MarkStatus = new Property(7, int.class, "markStatus", false, "MARK_STATUS");
        public final static Property MarkTime = new Property(8, long.class, "markTime", false, "MARK_TIME");
        public final static Property OrderCode = new Property(9, int.class, "orderCode", false, "ORDER_CODE");
        public final static Property OrderSeatName = new Property(10, String.class, "orderSeatName", false, "ORDER_SEAT_NAME");
        public final static Property OrderSeatMark = new Property(11, String.class, "orderSeatMark", false, "ORDER_SEAT_MARK");
        public final static Property OrderFrom = new Property(12, int.class, "orderFrom", false, "ORDER_FROM");
        public final static Property OrderMealMark = new Property(13, String.class, "orderMealMark", false, "ORDER_MEAL_MARK");
        public final static Property OrderStatus = new Property(14, int.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property OrderLoadTime = new Property(15, long.class, "orderLoadTime", false, "ORDER_LOAD_TIME");
        public final static Property IsValid = new Property(16, int.class, "isValid", false, "IS_VALID");
        public final static Property LastVer = new Property(17, int.class, "lastVer", false, "LAST_VER");
        public final static Property CreateTime = new Property(18, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(19, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property KdsType = new Property(20, int.class, "kdsType", false, "KDS_TYPE");
        public final static Property OperateVersion = new Property(21, int.class, "operateVersion", false, "OPERATE_VERSION");
        public final static Property OrderCancelConfirm = new Property(22, int.class, "orderCancelConfirm", false, "ORDER_CANCEL_CONFIRM");
    }


    /**
     * Builds a DAO with no owning session; DaoSession uses the two-argument constructor below.
     */
    public KdsOrderUserDao(DaoConfig config) {
        super(config);
    }
    
    public KdsOrderUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both statements, so the table and its index are created
        // conditionally together; with ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS
        // \"KDS_ORDER_USER\"".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL, while TEXT columns and _id accept NULL; a
        // NULL _id on insert makes SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"KDS_ORDER_USER\" (" + //
                "\"INDEX_INSTANCE_STATUS\" INTEGER NOT NULL ," + // 0: indexInstanceStatus
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"ENTITY_ID\" TEXT," + // 2: entityId
                "\"ORDER_ID\" TEXT," + // 3: orderId
                "\"USER_ID\" TEXT," + // 4: userId
                "\"COOK_STATUS\" INTEGER NOT NULL ," + // 5: cookStatus
                "\"COOK_TIME\" INTEGER NOT NULL ," + // 6: cookTime
                "\"MARK_STATUS\" INTEGER NOT NULL ," + // 7: markStatus
                "\"MARK_TIME\" INTEGER NOT NULL ," + // 8: markTime
                "\"ORDER_CODE\" INTEGER NOT NULL ," + // 9: orderCode
                "\"ORDER_SEAT_NAME\" TEXT," + // 10: orderSeatName
                "\"ORDER_SEAT_MARK\" TEXT," + // 11: orderSeatMark
                "\"ORDER_FROM\" INTEGER NOT NULL ," + // 12: orderFrom
                "\"ORDER_MEAL_MARK\" TEXT," + // 13: orderMealMark
                "\"ORDER_STATUS\" INTEGER NOT NULL ," + // 14: orderStatus
                "\"ORDER_LOAD_TIME\" INTEGER NOT NULL ," + // 15: orderLoadTime
                "\"IS_VALID\" INTEGER NOT NULL ," + // 16: isValid
                "\"LAST_VER\" INTEGER NOT NULL ," + // 17: lastVer
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 18: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 19: updateTime
                "\"KDS_TYPE\" INTEGER NOT NULL ," + // 20: kdsType
                "\"OPERATE_VERSION\" INTEGER NOT NULL ," + // 21: operateVersion
                "\"ORDER_CANCEL_CONFIRM\" INTEGER NOT NULL );"); // 22: orderCancelConfirm
        // Rejects a second row with the same entityId, userId, orderId and kdsType. SQLite treats
        // NULLs as distinct in a unique index, so rows with a null in any of the three text
        // columns are not held to this.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_KDS_ORDER_USER_ENTITY_ID_USER_ID_ORDER_ID_KDS_TYPE ON KDS_ORDER_USER" +
                " (\"ENTITY_ID\" ASC,\"USER_ID\" ASC,\"ORDER_ID\" ASC,\"KDS_TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the unique index along with the table, so no separate index drop is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KDS_ORDER_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsOrderUser entity) {
        // The statement is reused across entities, and null fields below are skipped instead of
        // bound. Without clearing, a skipped slot would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
        // SQL parameters are 1-based, so index = property position + 1; for example,
        // indexInstanceStatus at position 0 binds to 1.
        stmt.bindLong(1, entity.getIndexInstanceStatus());
 
        // A null id stays unbound (NULL), which lets the AUTOINCREMENT column pick the id; a set
        // id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        // Null strings are not bound and are stored as NULL; readEntity maps them back to null
        // through isNull.
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(3, entityId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(4, orderId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        // Primitive int and long fields are always bound, with ints widened to long, matching
        // their NOT NULL columns.
        stmt.bindLong(6, entity.getCookStatus());
        stmt.bindLong(7, entity.getCookTime());
        stmt.bindLong(8, entity.getMarkStatus());
        stmt.bindLong(9, entity.getMarkTime());
        stmt.bindLong(10, entity.getOrderCode());
 
        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(11, orderSeatName);
        }
 
        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(12, orderSeatMark);
        }
        stmt.bindLong(13, entity.getOrderFrom());
 
        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(14, orderMealMark);
        }
        stmt.bindLong(15, entity.getOrderStatus());
        stmt.bindLong(16, entity.getOrderLoadTime());
        stmt.bindLong(17, entity.getIsValid());
        stmt.bindLong(18, entity.getLastVer());
        stmt.bindLong(19, entity.getCreateTime());
        stmt.bindLong(20, entity.getUpdateTime());
        stmt.bindLong(21, entity.getKdsType());
        stmt.bindLong(22, entity.getOperateVersion());
        stmt.bindLong(23, entity.getOrderCancelConfirm());
    }

    /**
     * Same binding for the Android SQLiteStatement; any column change must be applied to both
     * overloads in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsOrderUser entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIndexInstanceStatus());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(3, entityId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(4, orderId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getCookStatus());
        stmt.bindLong(7, entity.getCookTime());
        stmt.bindLong(8, entity.getMarkStatus());
        stmt.bindLong(9, entity.getMarkTime());
        stmt.bindLong(10, entity.getOrderCode());
 
        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(11, orderSeatName);
        }
 
        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(12, orderSeatMark);
        }
        stmt.bindLong(13, entity.getOrderFrom());
 
        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(14, orderMealMark);
        }
        stmt.bindLong(15, entity.getOrderStatus());
        stmt.bindLong(16, entity.getOrderLoadTime());
        stmt.bindLong(17, entity.getIsValid());
        stmt.bindLong(18, entity.getLastVer());
        stmt.bindLong(19, entity.getCreateTime());
        stmt.bindLong(20, entity.getUpdateTime());
        stmt.bindLong(21, entity.getKdsType());
        stmt.bindLong(22, entity.getOperateVersion());
        stmt.bindLong(23, entity.getOrderCancelConfirm());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is the second
        // column; with offset 0 it reads column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public KdsOrderUser readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; only nullable columns are checked with isNull, while NOT
        // NULL columns are read directly into primitives.
        KdsOrderUser entity = new KdsOrderUser( //
            cursor.getInt(offset + 0), // indexInstanceStatus
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // entityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getInt(offset + 5), // cookStatus
            cursor.getLong(offset + 6), // cookTime
            cursor.getInt(offset + 7), // markStatus
            cursor.getLong(offset + 8), // markTime
            cursor.getInt(offset + 9), // orderCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderSeatName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orderSeatMark
            cursor.getInt(offset + 12), // orderFrom
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orderMealMark
            cursor.getInt(offset + 14), // orderStatus
            cursor.getLong(offset + 15), // orderLoadTime
            cursor.getInt(offset + 16), // isValid
            cursor.getInt(offset + 17), // lastVer
            cursor.getLong(offset + 18), // createTime
            cursor.getLong(offset + 19), // updateTime
            cursor.getInt(offset + 20), // kdsType
            cursor.getInt(offset + 21), // operateVersion
            cursor.getInt(offset + 22) // orderCancelConfirm
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KdsOrderUser entity, int offset) {
        // Overwrites every field of an existing instance from the row, including id, in the same
        // column order as the constructor call above.
        entity.setIndexInstanceStatus(cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEntityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCookStatus(cursor.getInt(offset + 5));
        entity.setCookTime(cursor.getLong(offset + 6));
        entity.setMarkStatus(cursor.getInt(offset + 7));
        entity.setMarkTime(cursor.getLong(offset + 8));
        entity.setOrderCode(cursor.getInt(offset + 9));
        entity.setOrderSeatName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrderSeatMark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrderFrom(cursor.getInt(offset + 12));
        entity.setOrderMealMark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOrderStatus(cursor.getInt(offset + 14));
        entity.setOrderLoadTime(cursor.getLong(offset + 15));
        entity.setIsValid(cursor.getInt(offset + 16));
        entity.setLastVer(cursor.getInt(offset + 17));
        entity.setCreateTime(cursor.getLong(offset + 18));
        entity.setUpdateTime(cursor.getLong(offset + 19));
        entity.setKdsType(cursor.getInt(offset + 20));
        entity.setOperateVersion(cursor.getInt(offset + 21));
        entity.setOrderCancelConfirm(cursor.getInt(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KdsOrderUser entity, long rowId) {
        // Stores the row id SQLite returned as the entity's key; an entity inserted with a null id
        // that gets row 42 now has id 42 and counts as keyed for hasKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KdsOrderUser entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KdsOrderUser entity) {
        // Unlike getKey, this needs a non-null entity; a null id means the entity has not been
        // stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities as changeable in place, which updateKeyAfterInsert and the
        // in-place readEntity depend on to set their fields.
        return true;
    }
    
}
