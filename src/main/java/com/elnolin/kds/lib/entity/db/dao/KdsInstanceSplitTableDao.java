/*
 * Maps KdsInstanceSplitTable objects to and from rows of the SQLite table KdsInstanceSplit through
 * greenDAO's AbstractDao, which calls the hooks here when it inserts, updates, loads and keys
 * entities. Properties fixes each of the 43 fields to a zero-based ordinal and a short column
 * name. createTable declares the columns in that same order, both bindValues methods write a field
 * to statement parameter ordinal+1, and both readEntity methods read it back from cursor position
 * offset+ordinal. String and boxed fields map to nullable columns, while primitive fields map to
 * NOT NULL columns. Adding, removing or reordering a field therefore means changing Properties,
 * createTable, both bindValues and both readEntity methods together.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, but the entity keeps its id as a primitive long stored in column _id, so
 * the key handed to AbstractDao is always a boxed copy of that value.
 */
public class KdsInstanceSplitTableDao extends AbstractDao<KdsInstanceSplitTable, Long> {

    /**
     * createTable and dropTable write the same table name literally instead of reading this
     * constant, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "KdsInstanceSplit";

    /**
     * Properties of entity KdsInstanceSplitTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position from the entity's offset in a cursor and is one
         * less than its bind index; for example, Id has ordinal 0 and bind index 1. Id is the only
         * property flagged as primary key, and it uses column _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property InstanceBillId = new Property(2, String.class, "instanceBillId", false, "ibi");
        public final static Property InstanceId = new Property(3, String.class, "instanceId", false, "ii");
        public final static Property OrderId = new Property(4, String.class, "orderId", false, "oi");
        public final static Property SplitType = new Property(5, int.class, "splitType", false, "st");
        public final static Property ParentSplitId = new Property(6, long.class, "parentSplitId", false, "psi");
        public final static Property CombineLock = new Property(7, int.class, "combineLock", false, "cl");
        public final static Property InstanceName = new Property(8, String.class, "instanceName", false, "ina");
        public final static Property MenuId = new Property(9, String.class, "menuId", false, "mui");
        /**
         * Num and the five Double properties after it are boxed, so their columns carry no NOT
         * NULL. A null field is stored as SQL NULL and read back as null rather than 0.0.
         */
        public final static Property Num = new Property(10, Double.class, "num", false, "nu");
        public final static Property AccountNum = new Property(11, Double.class, "accountNum", false, "an");
        public final static Property DisplayNum = new Property(12, Double.class, "displayNum", false, "dn");
        public final static Property DisplayAccountNum = new Property(13, Double.class, "displayAccountNum", false, "dan");
        public final static Property CookedNum = new Property(14, Double.class, "cookedNum", false, "ckn");
        public final static Property MarkedNum = new Property(15, Double.class, "markedNum", false, "mkn");
        public final static Property IsAdd = new Property(16, int.class, "isAdd", false, "ia");
        public final static Property CookStatus = new Property(17, int.class, "cookStatus", false, "cks");
        public final static Property CookTime = new Property(18, long.class, "cookTime", false, "ckt");
        public final static Property CookUser = new Property(19, String.class, "cookUser", false, "cku");
        public final static Property MarkStatus = new Property(20, int.class, "markStatus", false, "mks");
        public final static Property MarkTime = new Property(21, long.class, "markTime", false, "mkt");
        public final static Property MarkUser = new Property(22, String.class, "markUser", false, "mku");
        public final static Property OrderStatus = new Property(23, int.class, "orderStatus", false, "os");
        public final static Property InstanceStatus = new Property(24, int.class, "instanceStatus", false, "is");
        public final static Property InstanceCancelConfirmFlag = new Property(25, int.class, "instanceCancelConfirmFlag", false, "iccf");
        public final static Property OrderCancelConfirmFlag = new Property(26, int.class, "orderCancelConfirmFlag", false, "occf");
        public final static Property TimeoutMillis = new Property(27, int.class, "timeoutMillis", false, "tm");
        public final static Property LoadTime = new Property(28, long.class, "loadTime", false, "lt");
        public final static Property CombineNum = new Property(29, int.class, "combineNum", false, "cn");
        public final static Property ComboInstanceTaste = new Property(30, String.class, "comboInstanceTaste", false, "cit");
        public final static Property Uploadve = new Property(31, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(32, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(33, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(34, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(35, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(36, int.class, "lastVer", false, "lv");
        /**
         * MakeStatus, MakeTime and MakeUser are the only non-String fields after
         * ComboInstanceTaste that are nullable; the int and long fields around them are NOT NULL
         * columns.
         */
        public final static Property MakeStatus = new Property(37, Integer.class, "makeStatus", false, "mas");
        public final static Property MakeTime = new Property(38, Long.class, "makeTime", false, "mat");
        public final static Property MakeUser = new Property(39, String.class, "makeUser", false, "mau");
        public final static Property ComboInstanceCombineFlag = new Property(40, int.class, "comboInstanceCombineFlag", false, "cicf");
        public final static Property IsWait = new Property(41, int.class, "isWait", false, "iwt");
        public final static Property StartTime = new Property(42, long.class, "startTime", false, "stt");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public KdsInstanceSplitTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the DaoSession that owns it, passing both on to AbstractDao.
     */
    public KdsInstanceSplitTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS
        // "KdsInstanceSplit" (", so running it against an existing table does nothing. With false
        // it is plain CREATE TABLE, and SQLite raises an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column types follow the Java types: TEXT for String, REAL for Double, and INTEGER for
        // int, long, Integer and Long. Primitive fields get NOT NULL. Because _id is declared
        // INTEGER PRIMARY KEY, SQLite treats it as the rowid, which updateKeyAfterInsert relies
        // on.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsInstanceSplit\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ei\" TEXT," + // 1: entityId
                "\"ibi\" TEXT," + // 2: instanceBillId
                "\"ii\" TEXT," + // 3: instanceId
                "\"oi\" TEXT," + // 4: orderId
                "\"st\" INTEGER NOT NULL ," + // 5: splitType
                "\"psi\" INTEGER NOT NULL ," + // 6: parentSplitId
                "\"cl\" INTEGER NOT NULL ," + // 7: combineLock
                "\"ina\" TEXT," + // 8: instanceName
                "\"mui\" TEXT," + // 9: menuId
                "\"nu\" REAL," + // 10: num
                "\"an\" REAL," + // 11: accountNum
                "\"dn\" REAL," + // 12: displayNum
                "\"dan\" REAL," + // 13: displayAccountNum
                "\"ckn\" REAL," + // 14: cookedNum
                "\"mkn\" REAL," + // 15: markedNum
                "\"ia\" INTEGER NOT NULL ," + // 16: isAdd
                "\"cks\" INTEGER NOT NULL ," + // 17: cookStatus
                "\"ckt\" INTEGER NOT NULL ," + // 18: cookTime
                "\"cku\" TEXT," + // 19: cookUser
                "\"mks\" INTEGER NOT NULL ," + // 20: markStatus
                "\"mkt\" INTEGER NOT NULL ," + // 21: markTime
                "\"mku\" TEXT," + // 22: markUser
                "\"os\" INTEGER NOT NULL ," + // 23: orderStatus
                "\"is\" INTEGER NOT NULL ," + // 24: instanceStatus
                "\"iccf\" INTEGER NOT NULL ," + // 25: instanceCancelConfirmFlag
                "\"occf\" INTEGER NOT NULL ," + // 26: orderCancelConfirmFlag
                "\"tm\" INTEGER NOT NULL ," + // 27: timeoutMillis
                "\"lt\" INTEGER NOT NULL ," + // 28: loadTime
                "\"cn\" INTEGER NOT NULL ," + // 29: combineNum
                "\"cit\" TEXT," + // 30: comboInstanceTaste
                "\"uv\" INTEGER NOT NULL ," + // 31: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 32: createTime
                "\"ut\" INTEGER NOT NULL ," + // 33: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 34: opTime
                "\"iv\" INTEGER NOT NULL ," + // 35: isValid
                "\"lv\" INTEGER NOT NULL ," + // 36: lastVer
                "\"mas\" INTEGER," + // 37: makeStatus
                "\"mat\" INTEGER," + // 38: makeTime
                "\"mau\" TEXT," + // 39: makeUser
                "\"cicf\" INTEGER NOT NULL ," + // 40: comboInstanceCombineFlag
                "\"iwt\" INTEGER NOT NULL ," + // 41: isWait
                "\"stt\" INTEGER NOT NULL );"); // 42: startTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "KdsInstanceSplit", which does
        // nothing when the table is absent. With false it yields DROP TABLE "KdsInstanceSplit",
        // which makes SQLite raise an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsInstanceSplit\"";
        db.execSQL(sql);
    }

    /**
     * Fills one entity's values into an insert or update statement through greenDAO's Database
     * wrapper. Parameter n carries the field with ordinal n-1: entityId (ordinal 1) goes to 2, and
     * startTime (ordinal 42) goes to 43.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsInstanceSplitTable entity) {
        // Resets every parameter to NULL first. If the statement is reused for another entity, a
        // nullable field that this entity leaves unbound then becomes NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        // id is primitive, so it is always bound; an entity whose id was never set is written with
        // key 0.
        stmt.bindLong(1, entity.getId());

        String entityId = entity.getEntityId();
        // A null String is skipped rather than bound. After clearBindings, that leaves the
        // parameter NULL, matching the nullable ei column.
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }

        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(3, instanceBillId);
        }

        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(4, instanceId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        // int getters are widened to long by bindLong and stored in INTEGER columns; parentSplitId
        // is already a long.
        stmt.bindLong(6, entity.getSplitType());
        stmt.bindLong(7, entity.getParentSplitId());
        stmt.bindLong(8, entity.getCombineLock());

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(9, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(10, menuId);
        }

        // The null check has to come before bindDouble, because unboxing a null Double to the
        // primitive argument would throw NullPointerException.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(11, num);
        }

        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(12, accountNum);
        }

        Double displayNum = entity.getDisplayNum();
        if (displayNum != null) {
            stmt.bindDouble(13, displayNum);
        }

        Double displayAccountNum = entity.getDisplayAccountNum();
        if (displayAccountNum != null) {
            stmt.bindDouble(14, displayAccountNum);
        }

        Double cookedNum = entity.getCookedNum();
        if (cookedNum != null) {
            stmt.bindDouble(15, cookedNum);
        }

        Double markedNum = entity.getMarkedNum();
        if (markedNum != null) {
            stmt.bindDouble(16, markedNum);
        }
        stmt.bindLong(17, entity.getIsAdd());
        stmt.bindLong(18, entity.getCookStatus());
        // Time fields such as cookTime are longs bound as they are, with no unit conversion in
        // this class.
        stmt.bindLong(19, entity.getCookTime());

        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(20, cookUser);
        }
        stmt.bindLong(21, entity.getMarkStatus());
        stmt.bindLong(22, entity.getMarkTime());

        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(23, markUser);
        }
        stmt.bindLong(24, entity.getOrderStatus());
        stmt.bindLong(25, entity.getInstanceStatus());
        stmt.bindLong(26, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(27, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(28, entity.getTimeoutMillis());
        stmt.bindLong(29, entity.getLoadTime());
        stmt.bindLong(30, entity.getCombineNum());

        String comboInstanceTaste = entity.getComboInstanceTaste();
        if (comboInstanceTaste != null) {
            stmt.bindString(31, comboInstanceTaste);
        }
        stmt.bindLong(32, entity.getUploadve());
        stmt.bindLong(33, entity.getCreateTime());
        stmt.bindLong(34, entity.getUpdateTime());
        stmt.bindLong(35, entity.getOpTime());
        stmt.bindLong(36, entity.getIsValid());
        stmt.bindLong(37, entity.getLastVer());

        // makeStatus is an Integer: after the null check it is unboxed and widened to long for
        // bindLong.
        Integer makeStatus = entity.getMakeStatus();
        if (makeStatus != null) {
            stmt.bindLong(38, makeStatus);
        }

        // makeTime is a Long that may be null, unlike the primitive time fields, so it gets the
        // same null check before unboxing.
        Long makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindLong(39, makeTime);
        }

        String makeUser = entity.getMakeUser();
        if (makeUser != null) {
            stmt.bindString(40, makeUser);
        }
        stmt.bindLong(41, entity.getComboInstanceCombineFlag());
        stmt.bindLong(42, entity.getIsWait());
        // Index 43 is the last one, matching the 43 columns declared in createTable.
        stmt.bindLong(43, entity.getStartTime());
    }

    /**
     * Does the same binding as the Database variant, but directly on an Android SQLiteStatement.
     * Both methods must set identical indexes, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsInstanceSplitTable entity) {
        // Clears bindings first for the same reason as the Database variant: null fields skipped
        // below must end up as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }

        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(3, instanceBillId);
        }

        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(4, instanceId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        stmt.bindLong(6, entity.getSplitType());
        stmt.bindLong(7, entity.getParentSplitId());
        stmt.bindLong(8, entity.getCombineLock());

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(9, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(10, menuId);
        }

        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(11, num);
        }

        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(12, accountNum);
        }

        Double displayNum = entity.getDisplayNum();
        if (displayNum != null) {
            stmt.bindDouble(13, displayNum);
        }

        Double displayAccountNum = entity.getDisplayAccountNum();
        if (displayAccountNum != null) {
            stmt.bindDouble(14, displayAccountNum);
        }

        Double cookedNum = entity.getCookedNum();
        if (cookedNum != null) {
            stmt.bindDouble(15, cookedNum);
        }

        Double markedNum = entity.getMarkedNum();
        if (markedNum != null) {
            stmt.bindDouble(16, markedNum);
        }
        stmt.bindLong(17, entity.getIsAdd());
        stmt.bindLong(18, entity.getCookStatus());
        stmt.bindLong(19, entity.getCookTime());

        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(20, cookUser);
        }
        stmt.bindLong(21, entity.getMarkStatus());
        stmt.bindLong(22, entity.getMarkTime());

        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(23, markUser);
        }
        stmt.bindLong(24, entity.getOrderStatus());
        stmt.bindLong(25, entity.getInstanceStatus());
        stmt.bindLong(26, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(27, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(28, entity.getTimeoutMillis());
        stmt.bindLong(29, entity.getLoadTime());
        stmt.bindLong(30, entity.getCombineNum());

        String comboInstanceTaste = entity.getComboInstanceTaste();
        if (comboInstanceTaste != null) {
            stmt.bindString(31, comboInstanceTaste);
        }
        stmt.bindLong(32, entity.getUploadve());
        stmt.bindLong(33, entity.getCreateTime());
        stmt.bindLong(34, entity.getUpdateTime());
        stmt.bindLong(35, entity.getOpTime());
        stmt.bindLong(36, entity.getIsValid());
        stmt.bindLong(37, entity.getLastVer());

        Integer makeStatus = entity.getMakeStatus();
        if (makeStatus != null) {
            stmt.bindLong(38, makeStatus);
        }

        Long makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindLong(39, makeTime);
        }

        String makeUser = entity.getMakeUser();
        if (makeUser != null) {
            stmt.bindString(40, makeUser);
        }
        stmt.bindLong(41, entity.getComboInstanceCombineFlag());
        stmt.bindLong(42, entity.getIsWait());
        stmt.bindLong(43, entity.getStartTime());
    }

    /**
     * Reads the key from the first of this entity's columns, at offset. _id is NOT NULL, so the
     * primitive getLong result is boxed without a null check.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KdsInstanceSplitTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor. The argument order must match
        // that constructor's parameter order, which here follows the ordinals. offset is where
        // this entity's columns begin in the row; for example, with offset 5 the id comes from
        // column 5 and startTime from column 47. Nullable columns are tested with isNull before
        // reading, while NOT NULL columns are read directly.
        KdsInstanceSplitTable entity = new KdsInstanceSplitTable( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // instanceBillId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // instanceId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderId
                cursor.getInt(offset + 5), // splitType
                cursor.getLong(offset + 6), // parentSplitId
                cursor.getInt(offset + 7), // combineLock
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // instanceName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // menuId
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // num
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // accountNum
                cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // displayNum
                cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // displayAccountNum
                cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // cookedNum
                cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // markedNum
                cursor.getInt(offset + 16), // isAdd
                cursor.getInt(offset + 17), // cookStatus
                cursor.getLong(offset + 18), // cookTime
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cookUser
                cursor.getInt(offset + 20), // markStatus
                cursor.getLong(offset + 21), // markTime
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // markUser
                cursor.getInt(offset + 23), // orderStatus
                cursor.getInt(offset + 24), // instanceStatus
                cursor.getInt(offset + 25), // instanceCancelConfirmFlag
                cursor.getInt(offset + 26), // orderCancelConfirmFlag
                cursor.getInt(offset + 27), // timeoutMillis
                cursor.getLong(offset + 28), // loadTime
                cursor.getInt(offset + 29), // combineNum
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // comboInstanceTaste
                cursor.getInt(offset + 31), // uploadve
                cursor.getLong(offset + 32), // createTime
                cursor.getLong(offset + 33), // updateTime
                cursor.getLong(offset + 34), // opTime
                cursor.getInt(offset + 35), // isValid
                cursor.getInt(offset + 36), // lastVer
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // makeStatus
                cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38), // makeTime
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // makeUser
                cursor.getInt(offset + 40), // comboInstanceCombineFlag
                cursor.getInt(offset + 41), // isWait
                cursor.getLong(offset + 42) // startTime
        );
        // The new entity holds every column of the current cursor row; the cursor's position is
        // not moved here.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KdsInstanceSplitTable entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row instead of allocating a
        // new one. It uses the same offset+ordinal positions as the constructor-based readEntity
        // above, and the two must stay in step.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInstanceBillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInstanceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSplitType(cursor.getInt(offset + 5));
        entity.setParentSplitId(cursor.getLong(offset + 6));
        entity.setCombineLock(cursor.getInt(offset + 7));
        entity.setInstanceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMenuId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The conditional's type is Double: getDouble's result is boxed, and null passes through
        // for a NULL column.
        entity.setNum(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setAccountNum(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setDisplayNum(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setDisplayAccountNum(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setCookedNum(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setMarkedNum(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setIsAdd(cursor.getInt(offset + 16));
        entity.setCookStatus(cursor.getInt(offset + 17));
        entity.setCookTime(cursor.getLong(offset + 18));
        entity.setCookUser(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMarkStatus(cursor.getInt(offset + 20));
        entity.setMarkTime(cursor.getLong(offset + 21));
        entity.setMarkUser(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOrderStatus(cursor.getInt(offset + 23));
        entity.setInstanceStatus(cursor.getInt(offset + 24));
        entity.setInstanceCancelConfirmFlag(cursor.getInt(offset + 25));
        entity.setOrderCancelConfirmFlag(cursor.getInt(offset + 26));
        entity.setTimeoutMillis(cursor.getInt(offset + 27));
        entity.setLoadTime(cursor.getLong(offset + 28));
        entity.setCombineNum(cursor.getInt(offset + 29));
        entity.setComboInstanceTaste(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUploadve(cursor.getInt(offset + 31));
        entity.setCreateTime(cursor.getLong(offset + 32));
        entity.setUpdateTime(cursor.getLong(offset + 33));
        entity.setOpTime(cursor.getLong(offset + 34));
        entity.setIsValid(cursor.getInt(offset + 35));
        entity.setLastVer(cursor.getInt(offset + 36));
        // Integer and Long columns are handled like the Double ones: isNull yields null, otherwise
        // getInt or getLong is boxed.
        entity.setMakeStatus(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setMakeTime(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        entity.setMakeUser(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setComboInstanceCombineFlag(cursor.getInt(offset + 40));
        entity.setIsWait(cursor.getInt(offset + 41));
        entity.setStartTime(cursor.getLong(offset + 42));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(KdsInstanceSplitTable entity, long rowId) {
        // Writes the row id returned by the insert into the entity and hands it back as the key.
        // Since _id is the rowid alias, this equals the stored _id value.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(KdsInstanceSplitTable entity) {
        // Returns null for a null entity instead of throwing; otherwise it returns the boxed
        // primitive id, which cannot be null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(KdsInstanceSplitTable entity) {
        // Throws UnsupportedOperationException on every call, whatever the entity, so no code path
        // that calls hasKey on this DAO can complete.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, which AbstractDao reads as permission to change entities of this
        // type, such as writing the key back through updateKeyAfterInsert.
        return true;
    }

}
