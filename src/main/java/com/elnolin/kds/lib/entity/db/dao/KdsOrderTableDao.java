/*
 * Maps KdsOrderTable objects to rows of the SQLite table KdsOrder and back, through greenDAO's
 * AbstractDao. Properties fixes each field's ordinal and short column name. createTable writes the
 * same 26 columns in that order, bindValues writes entity fields into statement slots at ordinal
 * plus one, and both readEntity forms read them from a cursor at offset plus ordinal. These
 * listings must stay in step, since a column added or moved in one but not the others shifts every
 * later value. The table declares no primary key, so readKey, getKey and updateKeyAfterInsert
 * return null and hasKey returns false.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsOrderTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsOrder".
 */
public class KdsOrderTableDao extends AbstractDao<KdsOrderTable, Void> {

    /**
     * createTable and dropTable write the table name as their own quoted literal, so changing this
     * constant alone leaves those statements on the old name.
     */
    public static final String TABLENAME = "KdsOrder";

    /**
     * Properties of entity KdsOrderTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, primary-key flag and column
         * name, and none here is a key. The ordinal must equal the column's position in
         * createTable and the cursor index readEntity uses. For example, SeatName has ordinal 4,
         * column sn, bind slot 5 and cursor index offset + 4.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", false, "oi");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property SeatCode = new Property(2, String.class, "seatCode", false, "sc");
        public final static Property SeatId = new Property(3, String.class, "seatId", false, "si");
        public final static Property SeatName = new Property(4, String.class, "seatName", false, "sn");
        public final static Property Code = new Property(5, int.class, "code", false, "co");
        public final static Property AreaId = new Property(6, String.class, "areaId", false, "ai");
        public final static Property OrderFrom = new Property(7, int.class, "orderFrom", false, "of");
        public final static Property MealMark = new Property(8, String.class, "mealMark", false, "mm");
        public final static Property SeatMark = new Property(9, String.class, "seatMark", false, "sm");
        public final static Property Status = new Property(10, int.class, "status", false, "st");
        public final static Property Memo = new Property(11, String.class, "memo", false, "me");
        public final static Property IsWait = new Property(12, int.class, "isWait", false, "iw");
        public final static Property HurryFlag = new Property(13, int.class, "hurryFlag", false, "hf");
        public final static Property OpenTime = new Property(14, long.class, "openTime", false, "ot");
        public final static Property LoadTime = new Property(15, long.class, "loadTime", false, "lt");
        public final static Property ModifyTime = new Property(16, long.class, "modifyTime", false, "mt");
        public final static Property Uploadve = new Property(17, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(18, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(19, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(20, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(21, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(22, int.class, "lastVer", false, "lv");
        /**
         * Unlike every other column, this one keeps the upper-case name ORDER_KIND rather than a
         * short code, and raw SQL against the table must use that name.
         */
        public final static Property OrderKind = new Property(23, int.class, "orderKind", false, "ORDER_KIND");
        public final static Property PeopleCount = new Property(24, int.class, "peopleCount", false, "ppc");
        public final static Property AreaName = new Property(25, String.class, "areaName", false, "arn");
    }


    /**
     * Builds the DAO without a session; the second constructor also passes the DaoSession it
     * belongs to on to AbstractDao.
     */
    public KdsOrderTableDao(DaoConfig config) {
        super(config);
    }

    public KdsOrderTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "KdsOrder" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // oi is UNIQUE but not a key. A second row with the same non-null orderId fails the
        // constraint on insert, while several rows with a NULL orderId are allowed. Every int and
        // long field has a NOT NULL column to match its primitive Java type, while the String
        // fields stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsOrder\" (" + //
                "\"oi\" TEXT UNIQUE ," + // 0: orderId
                "\"ei\" TEXT," + // 1: entityId
                "\"sc\" TEXT," + // 2: seatCode
                "\"si\" TEXT," + // 3: seatId
                "\"sn\" TEXT," + // 4: seatName
                "\"co\" INTEGER NOT NULL ," + // 5: code
                "\"ai\" TEXT," + // 6: areaId
                "\"of\" INTEGER NOT NULL ," + // 7: orderFrom
                "\"mm\" TEXT," + // 8: mealMark
                "\"sm\" TEXT," + // 9: seatMark
                "\"st\" INTEGER NOT NULL ," + // 10: status
                "\"me\" TEXT," + // 11: memo
                "\"iw\" INTEGER NOT NULL ," + // 12: isWait
                "\"hf\" INTEGER NOT NULL ," + // 13: hurryFlag
                "\"ot\" INTEGER NOT NULL ," + // 14: openTime
                "\"lt\" INTEGER NOT NULL ," + // 15: loadTime
                "\"mt\" INTEGER NOT NULL ," + // 16: modifyTime
                "\"uv\" INTEGER NOT NULL ," + // 17: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 18: createTime
                "\"ut\" INTEGER NOT NULL ," + // 19: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 20: opTime
                "\"iv\" INTEGER NOT NULL ," + // 21: isValid
                "\"lv\" INTEGER NOT NULL ," + // 22: lastVer
                "\"ORDER_KIND\" INTEGER NOT NULL ," + // 23: orderKind
                "\"ppc\" INTEGER NOT NULL ," + // 24: peopleCount
                "\"arn\" TEXT);"); // 25: areaName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table does nothing rather than
        // failing; either way all stored order rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsOrder\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsOrderTable entity) {
        // Clearing comes first because a reused statement would otherwise keep a string from the
        // previous entity in any slot whose field is now null. After clearing, skipped slots are
        // written as NULL.
        stmt.clearBindings();

        // Slot numbers are 1-based, one more than the property ordinal: orderId, with ordinal 0,
        // goes to slot 1, and areaName, with ordinal 25, goes to slot 26.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }

        String seatCode = entity.getSeatCode();
        if (seatCode != null) {
            stmt.bindString(3, seatCode);
        }

        String seatId = entity.getSeatId();
        if (seatId != null) {
            stmt.bindString(4, seatId);
        }

        String seatName = entity.getSeatName();
        if (seatName != null) {
            stmt.bindString(5, seatName);
        }
        // Primitive fields are bound without a check, matching their NOT NULL columns; only the
        // String fields are guarded by a null test.
        stmt.bindLong(6, entity.getCode());

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(7, areaId);
        }
        stmt.bindLong(8, entity.getOrderFrom());

        String mealMark = entity.getMealMark();
        if (mealMark != null) {
            stmt.bindString(9, mealMark);
        }

        String seatMark = entity.getSeatMark();
        if (seatMark != null) {
            stmt.bindString(10, seatMark);
        }
        stmt.bindLong(11, entity.getStatus());

        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(12, memo);
        }
        stmt.bindLong(13, entity.getIsWait());
        stmt.bindLong(14, entity.getHurryFlag());
        stmt.bindLong(15, entity.getOpenTime());
        stmt.bindLong(16, entity.getLoadTime());
        stmt.bindLong(17, entity.getModifyTime());
        stmt.bindLong(18, entity.getUploadve());
        stmt.bindLong(19, entity.getCreateTime());
        stmt.bindLong(20, entity.getUpdateTime());
        stmt.bindLong(21, entity.getOpTime());
        stmt.bindLong(22, entity.getIsValid());
        stmt.bindLong(23, entity.getLastVer());
        stmt.bindLong(24, entity.getOrderKind());
        // peopleCount fills slot 25 and areaName slot 26, the last column. A new field would take
        // slot 27 and needs matching entries in createTable, Properties and both readEntity forms.
        stmt.bindLong(25, entity.getPeopleCount());

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(26, areaName);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsOrderTable entity) {
        // Binds the same slots as the DatabaseStatement form, but for a raw Android
        // SQLiteStatement. Both forms must be edited together or the columns they fill will
        // disagree.
        stmt.clearBindings();

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }

        String seatCode = entity.getSeatCode();
        if (seatCode != null) {
            stmt.bindString(3, seatCode);
        }

        String seatId = entity.getSeatId();
        if (seatId != null) {
            stmt.bindString(4, seatId);
        }

        String seatName = entity.getSeatName();
        if (seatName != null) {
            stmt.bindString(5, seatName);
        }
        stmt.bindLong(6, entity.getCode());

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(7, areaId);
        }
        stmt.bindLong(8, entity.getOrderFrom());

        String mealMark = entity.getMealMark();
        if (mealMark != null) {
            stmt.bindString(9, mealMark);
        }

        String seatMark = entity.getSeatMark();
        if (seatMark != null) {
            stmt.bindString(10, seatMark);
        }
        stmt.bindLong(11, entity.getStatus());

        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(12, memo);
        }
        stmt.bindLong(13, entity.getIsWait());
        stmt.bindLong(14, entity.getHurryFlag());
        stmt.bindLong(15, entity.getOpenTime());
        stmt.bindLong(16, entity.getLoadTime());
        stmt.bindLong(17, entity.getModifyTime());
        stmt.bindLong(18, entity.getUploadve());
        stmt.bindLong(19, entity.getCreateTime());
        stmt.bindLong(20, entity.getUpdateTime());
        stmt.bindLong(21, entity.getOpTime());
        stmt.bindLong(22, entity.getIsValid());
        stmt.bindLong(23, entity.getLastVer());
        stmt.bindLong(24, entity.getOrderKind());
        stmt.bindLong(25, entity.getPeopleCount());

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(26, areaName);
        }
    }

    /**
     * KdsOrder has no key column, so there is no key to read and every row yields null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public KdsOrderTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments are read in constructor order from cursor index offset + ordinal,
        // so the entity's columns can start anywhere in the cursor row. For example, offset 3
        // reads orderId at index 3 and areaName at index 28. Text columns are tested with isNull
        // and mapped to null, while numeric columns are read directly.
        KdsOrderTable entity = new KdsOrderTable( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seatCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seatId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // seatName
                cursor.getInt(offset + 5), // code
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // areaId
                cursor.getInt(offset + 7), // orderFrom
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mealMark
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // seatMark
                cursor.getInt(offset + 10), // status
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // memo
                cursor.getInt(offset + 12), // isWait
                cursor.getInt(offset + 13), // hurryFlag
                cursor.getLong(offset + 14), // openTime
                cursor.getLong(offset + 15), // loadTime
                cursor.getLong(offset + 16), // modifyTime
                cursor.getInt(offset + 17), // uploadve
                cursor.getLong(offset + 18), // createTime
                cursor.getLong(offset + 19), // updateTime
                cursor.getLong(offset + 20), // opTime
                cursor.getInt(offset + 21), // isValid
                cursor.getInt(offset + 22), // lastVer
                cursor.getInt(offset + 23), // orderKind
                cursor.getInt(offset + 24), // peopleCount
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // areaName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KdsOrderTable entity, int offset) {
        // Refills an existing entity in place from the same cursor positions as the constructor
        // form, overwriting every field, including those read as null.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeatCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeatId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeatName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCode(cursor.getInt(offset + 5));
        entity.setAreaId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderFrom(cursor.getInt(offset + 7));
        entity.setMealMark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSeatMark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setMemo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsWait(cursor.getInt(offset + 12));
        entity.setHurryFlag(cursor.getInt(offset + 13));
        entity.setOpenTime(cursor.getLong(offset + 14));
        entity.setLoadTime(cursor.getLong(offset + 15));
        entity.setModifyTime(cursor.getLong(offset + 16));
        entity.setUploadve(cursor.getInt(offset + 17));
        entity.setCreateTime(cursor.getLong(offset + 18));
        entity.setUpdateTime(cursor.getLong(offset + 19));
        entity.setOpTime(cursor.getLong(offset + 20));
        entity.setIsValid(cursor.getInt(offset + 21));
        entity.setLastVer(cursor.getInt(offset + 22));
        entity.setOrderKind(cursor.getInt(offset + 23));
        entity.setPeopleCount(cursor.getInt(offset + 24));
        entity.setAreaName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(KdsOrderTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(KdsOrderTable entity) {

        // Always null, because the entity has no key property to report.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(KdsOrderTable entity) {
        // Returns false for every entity, since no row of this table carries a key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which marks entities of this type as ones that may be refreshed in place,
        // the case the three-argument readEntity serves.
        return true;
    }

}
