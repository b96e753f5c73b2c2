/*
 * Maps OrderUserTable entities to rows of the ORDER_USER_TABLE SQLite table for greenDAO, keyed by
 * a Long stored in the autoincrement _id column. createTable and dropTable manage the schema. The
 * bindValues overloads write an entity into a prepared insert or update statement, and the readKey
 * and readEntity methods rebuild keys and entities from cursor columns. All of them rely on one
 * column order: property ordinal n is cursor column offset + n and statement parameter n + 1. A
 * new column therefore has to go in at the same position in Properties, the CREATE TABLE text,
 * both bindValues methods and both readEntity methods.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kds.OrderUserTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ORDER_USER_TABLE".
 */
public class OrderUserTableDao extends AbstractDao<OrderUserTable, Long> {

    /**
     * Table name as written, unquoted; createTable and dropTable spell it out again in quotes, so
     * renaming it means changing all three places.
     */
    public static final String TABLENAME = "ORDER_USER_TABLE";

    /**
     * Properties of entity OrderUserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only property flagged as primary key; it maps to SQLite's _id column, whose
         * AUTOINCREMENT value updateKeyAfterInsert copies back into the entity. Every ordinal
         * below equals the column's position in createTable, and readEntity reads that column at
         * cursor offset plus the same ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ENTITY_ID");
        public final static Property OrderId = new Property(2, String.class, "orderId", false, "ORDER_ID");
        /**
         * Primitive int and long properties have NOT NULL columns and are always bound, so rows
         * never hold NULL for them; the id and the String properties are the only nullable
         * columns.
         */
        public final static Property HasNeedHandle = new Property(3, int.class, "hasNeedHandle", false, "HAS_NEED_HANDLE");
        public final static Property HasHandled = new Property(4, int.class, "hasHandled", false, "HAS_HANDLED");
        public final static Property HasSuspend = new Property(5, int.class, "hasSuspend", false, "HAS_SUSPEND");
        public final static Property HasRetreat = new Property(6, int.class, "hasRetreat", false, "HAS_RETREAT");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property CookStatus = new Property(8, int.class, "cookStatus", false, "COOK_STATUS");
        public final static Property CookTime = new Property(9, long.class, "cookTime", false, "COOK_TIME");
        public final static Property MarkStatus = new Property(10, int.class, "markStatus", false, "MARK_STATUS");
        public final static Property MarkTime = new Property(11, long.class, "markTime", false, "MARK_TIME");
        public final static Property OrderCode = new Property(12, int.class, "orderCode", false, "ORDER_CODE");
        public final static Property OrderSeatName = new Property(13, String.class, "orderSeatName", false, "ORDER_SEAT_NAME");
        public final static Property OrderSeatMark = new Property(14, String.class, "orderSeatMark", false, "ORDER_SEAT_MARK");
        public final static Property OrderKind = new Property(15, int.class, "orderKind", false, "ORDER_KIND");
        public final static Property OrderFrom = new Property(16, int.class, "orderFrom", false, "ORDER_FROM");
        public final static Property OrderMealMark = new Property(17, String.class, "orderMealMark", false, "ORDER_MEAL_MARK");
        public final static Property OrderStatus = new Property(18, int.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property OrderLoadTime = new Property(19, long.class, "orderLoadTime", false, "ORDER_LOAD_TIME");
        public final static Property IsValid = new Property(20, int.class, "isValid", false, "IS_VALID");
        public final static Property LastVer = new Property(21, int.class, "lastVer", false, "LAST_VER");
        public final static Property CreateTime = new Property(22, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(23, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property KdsType = new Property(24, int.class, "kdsType", false, "KDS_TYPE");
        public final static Property OperateVersion = new Property(25, int.class, "operateVersion", false, "OPERATE_VERSION");
        public final static Property HurryFlag = new Property(26, int.class, "hurryFlag", false, "HURRY_FLAG");
        public final static Property HurryTime = new Property(27, long.class, "hurryTime", false, "HURRY_TIME");
        public final static Property HurryCount = new Property(28, int.class, "hurryCount", false, "HURRY_COUNT");
    }


    /**
     * Constructor without a session, for callers that have only the DaoConfig.
     */
    public OrderUserTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also hands the owning DaoSession to AbstractDao.
     */
    public OrderUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER_ID is UNIQUE: inserting a second row with the same non-null orderId violates the
        // constraint, while SQLite lets several rows keep a NULL orderId.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_USER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityId
                "\"ORDER_ID\" TEXT UNIQUE ," + // 2: orderId
                "\"HAS_NEED_HANDLE\" INTEGER NOT NULL ," + // 3: hasNeedHandle
                "\"HAS_HANDLED\" INTEGER NOT NULL ," + // 4: hasHandled
                "\"HAS_SUSPEND\" INTEGER NOT NULL ," + // 5: hasSuspend
                "\"HAS_RETREAT\" INTEGER NOT NULL ," + // 6: hasRetreat
                "\"USER_ID\" TEXT," + // 7: userId
                "\"COOK_STATUS\" INTEGER NOT NULL ," + // 8: cookStatus
                "\"COOK_TIME\" INTEGER NOT NULL ," + // 9: cookTime
                "\"MARK_STATUS\" INTEGER NOT NULL ," + // 10: markStatus
                "\"MARK_TIME\" INTEGER NOT NULL ," + // 11: markTime
                "\"ORDER_CODE\" INTEGER NOT NULL ," + // 12: orderCode
                "\"ORDER_SEAT_NAME\" TEXT," + // 13: orderSeatName
                "\"ORDER_SEAT_MARK\" TEXT," + // 14: orderSeatMark
                "\"ORDER_KIND\" INTEGER NOT NULL ," + // 15: orderKind
                "\"ORDER_FROM\" INTEGER NOT NULL ," + // 16: orderFrom
                "\"ORDER_MEAL_MARK\" TEXT," + // 17: orderMealMark
                "\"ORDER_STATUS\" INTEGER NOT NULL ," + // 18: orderStatus
                "\"ORDER_LOAD_TIME\" INTEGER NOT NULL ," + // 19: orderLoadTime
                "\"IS_VALID\" INTEGER NOT NULL ," + // 20: isValid
                "\"LAST_VER\" INTEGER NOT NULL ," + // 21: lastVer
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 22: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 23: updateTime
                "\"KDS_TYPE\" INTEGER NOT NULL ," + // 24: kdsType
                "\"OPERATE_VERSION\" INTEGER NOT NULL ," + // 25: operateVersion
                "\"HURRY_FLAG\" INTEGER NOT NULL ," + // 26: hurryFlag
                "\"HURRY_TIME\" INTEGER NOT NULL ," + // 27: hurryTime
                "\"HURRY_COUNT\" INTEGER NOT NULL );"); // 28: hurryCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails instead of being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_USER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderUserTable entity) {
        // The statement is reused across entities and null fields below are not bound at all, so
        // clearing first makes each skipped parameter NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert SQLite's AUTOINCREMENT assigns the next _id; an id
        // that is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        // A null orderId is left unbound and stored as NULL, which does not clash with other rows'
        // NULL orderIds under the UNIQUE constraint.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(3, orderId);
        }
        // Parameter index is property ordinal plus one because statement parameters count from 1:
        // HAS_NEED_HANDLE is ordinal 3 and parameter 4, and ORDER_CODE is ordinal 12 and parameter
        // 13.
        stmt.bindLong(4, entity.getHasNeedHandle());
        stmt.bindLong(5, entity.getHasHandled());
        stmt.bindLong(6, entity.getHasSuspend());
        stmt.bindLong(7, entity.getHasRetreat());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        stmt.bindLong(9, entity.getCookStatus());
        // Time values are bound as plain longs; no unit conversion happens in this DAO.
        stmt.bindLong(10, entity.getCookTime());
        stmt.bindLong(11, entity.getMarkStatus());
        stmt.bindLong(12, entity.getMarkTime());
        stmt.bindLong(13, entity.getOrderCode());
 
        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(14, orderSeatName);
        }
 
        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(15, orderSeatMark);
        }
        stmt.bindLong(16, entity.getOrderKind());
        stmt.bindLong(17, entity.getOrderFrom());
 
        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(18, orderMealMark);
        }
        stmt.bindLong(19, entity.getOrderStatus());
        stmt.bindLong(20, entity.getOrderLoadTime());
        stmt.bindLong(21, entity.getIsValid());
        stmt.bindLong(22, entity.getLastVer());
        stmt.bindLong(23, entity.getCreateTime());
        stmt.bindLong(24, entity.getUpdateTime());
        stmt.bindLong(25, entity.getKdsType());
        stmt.bindLong(26, entity.getOperateVersion());
        stmt.bindLong(27, entity.getHurryFlag());
        stmt.bindLong(28, entity.getHurryTime());
        // HURRY_COUNT is ordinal 28, so the last parameter is 29, one for each of the table's 29
        // columns.
        stmt.bindLong(29, entity.getHurryCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderUserTable entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // The two must be changed together or the two statement paths would write different
        // columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(3, orderId);
        }
        stmt.bindLong(4, entity.getHasNeedHandle());
        stmt.bindLong(5, entity.getHasHandled());
        stmt.bindLong(6, entity.getHasSuspend());
        stmt.bindLong(7, entity.getHasRetreat());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        stmt.bindLong(9, entity.getCookStatus());
        stmt.bindLong(10, entity.getCookTime());
        stmt.bindLong(11, entity.getMarkStatus());
        stmt.bindLong(12, entity.getMarkTime());
        stmt.bindLong(13, entity.getOrderCode());
 
        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(14, orderSeatName);
        }
 
        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(15, orderSeatMark);
        }
        stmt.bindLong(16, entity.getOrderKind());
        stmt.bindLong(17, entity.getOrderFrom());
 
        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(18, orderMealMark);
        }
        stmt.bindLong(19, entity.getOrderStatus());
        stmt.bindLong(20, entity.getOrderLoadTime());
        stmt.bindLong(21, entity.getIsValid());
        stmt.bindLong(22, entity.getLastVer());
        stmt.bindLong(23, entity.getCreateTime());
        stmt.bindLong(24, entity.getUpdateTime());
        stmt.bindLong(25, entity.getKdsType());
        stmt.bindLong(26, entity.getOperateVersion());
        stmt.bindLong(27, entity.getHurryFlag());
        stmt.bindLong(28, entity.getHurryTime());
        stmt.bindLong(29, entity.getHurryCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns. Offset skips the columns
        // of other tables when the cursor holds a join, and a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderUserTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null; primitive columns
        // are read directly because the schema declares them NOT NULL. The argument order follows
        // the property ordinals and must match the parameter order of the entity constructor.
        OrderUserTable entity = new OrderUserTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderId
            cursor.getInt(offset + 3), // hasNeedHandle
            cursor.getInt(offset + 4), // hasHandled
            cursor.getInt(offset + 5), // hasSuspend
            cursor.getInt(offset + 6), // hasRetreat
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.getInt(offset + 8), // cookStatus
            cursor.getLong(offset + 9), // cookTime
            cursor.getInt(offset + 10), // markStatus
            cursor.getLong(offset + 11), // markTime
            cursor.getInt(offset + 12), // orderCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orderSeatName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // orderSeatMark
            cursor.getInt(offset + 15), // orderKind
            cursor.getInt(offset + 16), // orderFrom
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // orderMealMark
            cursor.getInt(offset + 18), // orderStatus
            cursor.getLong(offset + 19), // orderLoadTime
            cursor.getInt(offset + 20), // isValid
            cursor.getInt(offset + 21), // lastVer
            cursor.getLong(offset + 22), // createTime
            cursor.getLong(offset + 23), // updateTime
            cursor.getInt(offset + 24), // kdsType
            cursor.getInt(offset + 25), // operateVersion
            cursor.getInt(offset + 26), // hurryFlag
            cursor.getLong(offset + 27), // hurryTime
            cursor.getInt(offset + 28) // hurryCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderUserTable entity, int offset) {
        // Fills an existing instance instead of creating one, using the same column-to-field
        // mapping as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHasNeedHandle(cursor.getInt(offset + 3));
        entity.setHasHandled(cursor.getInt(offset + 4));
        entity.setHasSuspend(cursor.getInt(offset + 5));
        entity.setHasRetreat(cursor.getInt(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCookStatus(cursor.getInt(offset + 8));
        entity.setCookTime(cursor.getLong(offset + 9));
        entity.setMarkStatus(cursor.getInt(offset + 10));
        entity.setMarkTime(cursor.getLong(offset + 11));
        entity.setOrderCode(cursor.getInt(offset + 12));
        entity.setOrderSeatName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOrderSeatMark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrderKind(cursor.getInt(offset + 15));
        entity.setOrderFrom(cursor.getInt(offset + 16));
        entity.setOrderMealMark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrderStatus(cursor.getInt(offset + 18));
        entity.setOrderLoadTime(cursor.getLong(offset + 19));
        entity.setIsValid(cursor.getInt(offset + 20));
        entity.setLastVer(cursor.getInt(offset + 21));
        entity.setCreateTime(cursor.getLong(offset + 22));
        entity.setUpdateTime(cursor.getLong(offset + 23));
        entity.setKdsType(cursor.getInt(offset + 24));
        entity.setOperateVersion(cursor.getInt(offset + 25));
        entity.setHurryFlag(cursor.getInt(offset + 26));
        entity.setHurryTime(cursor.getLong(offset + 27));
        entity.setHurryCount(cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderUserTable entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Storing it on the entity lets a
        // later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderUserTable entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderUserTable entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert after an
        // insert; a new entity with a null id reports false. The entity passed in must not be null
        // here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances may be written to in place, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
