/*
 * Maps KdsInstanceBillTable objects to and from the "KdsInstanceBill" SQLite table through
 * greenDAO's AbstractDao, with Void as the key type, so the DAO keeps no key for its rows. The 31
 * Properties ordinals set one column order for createTable, both bindValues overloads (bind index
 * = ordinal + 1) and both readEntity methods (cursor column = offset + ordinal). Adding or moving
 * a column therefore means editing all of these together. Writes go from entity to statement
 * through bindValues, and reads go from cursor to entity through readEntity. Every key method
 * returns null or false, so rows can be told apart only by column values such as the UNIQUE
 * instanceBillId.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceBillTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsInstanceBill".
 */
public class KdsInstanceBillTableDao extends AbstractDao<KdsInstanceBillTable, Void> {

    /**
     * This is the table name. The columns use short codes, plus "OP_TYPE" in upper case, so code
     * that builds queries should take column names from Properties.
     */
    public static final String TABLENAME = "KdsInstanceBill";

    /**
     * Properties of entity KdsInstanceBillTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key. instanceBillId is a plain nullable String column
         * that createTable declares UNIQUE.
         */
        public final static Property InstanceBillId = new Property(0, String.class, "instanceBillId", false, "ibi");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property InstanceId = new Property(2, String.class, "instanceId", false, "ii");
        public final static Property OpNum = new Property(3, int.class, "opNum", false, "on");
        /**
         * Unlike the other columns, opType is stored under the column name "OP_TYPE".
         */
        public final static Property OpType = new Property(4, int.class, "opType", false, "OP_TYPE");
        public final static Property MenuId = new Property(5, String.class, "menuId", false, "mui");
        public final static Property MakeId = new Property(6, String.class, "makeId", false, "mki");
        public final static Property SpecDetailId = new Property(7, String.class, "specDetailId", false, "sdi");
        /**
         * The four quantity fields are boxed Double, so each can hold null and maps to a nullable
         * REAL column. The int and long fields map to NOT NULL INTEGER columns.
         */
        public final static Property Num = new Property(8, Double.class, "num", false, "nu");
        public final static Property AccountNum = new Property(9, Double.class, "accountNum", false, "an");
        public final static Property CurrentNum = new Property(10, Double.class, "currentNum", false, "cu");
        public final static Property CurrentAccountNum = new Property(11, Double.class, "currentAccountNum", false, "can");
        public final static Property WorkerId = new Property(12, String.class, "workerId", false, "wi");
        public final static Property OpUserId = new Property(13, String.class, "opUserId", false, "oui");
        public final static Property Memo = new Property(14, String.class, "memo", false, "me");
        public final static Property AreaId = new Property(15, String.class, "areaId", false, "ai");
        /**
         * The column named "id" holds isDealed. It is not an identifier, and no column in this
         * table is the row key.
         */
        public final static Property IsDealed = new Property(16, int.class, "isDealed", false, "id");
        public final static Property CookStatus = new Property(17, int.class, "cookStatus", false, "cks");
        /**
         * cookTime and markTime are longs stored in NOT NULL INTEGER columns, so they read back as
         * numbers and never as null.
         */
        public final static Property CookTime = new Property(18, long.class, "cookTime", false, "ckt");
        public final static Property CookUser = new Property(19, String.class, "cookUser", false, "cku");
        public final static Property MarkStatus = new Property(20, int.class, "markStatus", false, "mks");
        public final static Property MarkTime = new Property(21, long.class, "markTime", false, "mkt");
        public final static Property MarkUser = new Property(22, String.class, "markUser", false, "mku");
        public final static Property ConfirmFlag = new Property(23, int.class, "confirmFlag", false, "cf");
        public final static Property KdsLastVer = new Property(24, int.class, "kdsLastVer", false, "klv");
        public final static Property Uploadve = new Property(25, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(26, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(27, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(28, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(29, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(30, int.class, "lastVer", false, "lv");
    }


    public KdsInstanceBillTableDao(DaoConfig config) {
        super(config);
    }

    public KdsInstanceBillTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a second call on a database that already has the table does nothing
        // instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on "ibi" makes a plain insert of a second row with the same non-null
        // instanceBillId fail with a constraint error. SQLite still lets several rows hold NULL
        // there, because NULLs do not count as equal under UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsInstanceBill\" (" + //
                "\"ibi\" TEXT UNIQUE ," + // 0: instanceBillId
                "\"ei\" TEXT," + // 1: entityId
                "\"ii\" TEXT," + // 2: instanceId
                "\"on\" INTEGER NOT NULL ," + // 3: opNum
                "\"OP_TYPE\" INTEGER NOT NULL ," + // 4: opType
                "\"mui\" TEXT," + // 5: menuId
                "\"mki\" TEXT," + // 6: makeId
                "\"sdi\" TEXT," + // 7: specDetailId
                "\"nu\" REAL," + // 8: num
                "\"an\" REAL," + // 9: accountNum
                "\"cu\" REAL," + // 10: currentNum
                "\"can\" REAL," + // 11: currentAccountNum
                "\"wi\" TEXT," + // 12: workerId
                "\"oui\" TEXT," + // 13: opUserId
                "\"me\" TEXT," + // 14: memo
                "\"ai\" TEXT," + // 15: areaId
                "\"id\" INTEGER NOT NULL ," + // 16: isDealed
                "\"cks\" INTEGER NOT NULL ," + // 17: cookStatus
                "\"ckt\" INTEGER NOT NULL ," + // 18: cookTime
                "\"cku\" TEXT," + // 19: cookUser
                "\"mks\" INTEGER NOT NULL ," + // 20: markStatus
                "\"mkt\" INTEGER NOT NULL ," + // 21: markTime
                "\"mku\" TEXT," + // 22: markUser
                "\"cf\" INTEGER NOT NULL ," + // 23: confirmFlag
                "\"klv\" INTEGER NOT NULL ," + // 24: kdsLastVer
                "\"uv\" INTEGER NOT NULL ," + // 25: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 26: createTime
                "\"ut\" INTEGER NOT NULL ," + // 27: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 28: opTime
                "\"iv\" INTEGER NOT NULL ," + // 29: isValid
                "\"lv\" INTEGER NOT NULL );"); // 30: lastVer
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsInstanceBill\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsInstanceBillTable entity) {
        // Every parameter is reset to NULL first. Each nullable field skipped below is then stored
        // as NULL, not as a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        
        // Parameter numbers are one more than the Property ordinal: instanceBillId, ordinal 0, is
        // parameter 1, and lastVer, ordinal 30, is parameter 31.
        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(1, instanceBillId);
        }
 
        // entityId and instanceId follow the same rule: they are bound as text only when non-null.
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(3, instanceId);
        }
        // opNum and opType are primitive ints and are bound on every call, with bindLong widening
        // them to long.
        stmt.bindLong(4, entity.getOpNum());
        stmt.bindLong(5, entity.getOpType());
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(6, menuId);
        }
 
        String makeId = entity.getMakeId();
        if (makeId != null) {
            stmt.bindString(7, makeId);
        }
 
        String specDetailId = entity.getSpecDetailId();
        if (specDetailId != null) {
            stmt.bindString(8, specDetailId);
        }
 
        // Quantities are bound with bindDouble only when non-null. A null num stays NULL in the
        // REAL column instead of becoming 0.0.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(9, num);
        }
 
        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(10, accountNum);
        }
 
        Double currentNum = entity.getCurrentNum();
        if (currentNum != null) {
            stmt.bindDouble(11, currentNum);
        }
 
        Double currentAccountNum = entity.getCurrentAccountNum();
        if (currentAccountNum != null) {
            stmt.bindDouble(12, currentAccountNum);
        }
 
        String workerId = entity.getWorkerId();
        if (workerId != null) {
            stmt.bindString(13, workerId);
        }
 
        String opUserId = entity.getOpUserId();
        if (opUserId != null) {
            stmt.bindString(14, opUserId);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(15, memo);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(16, areaId);
        }
        // isDealed, cookStatus and cookTime are primitives and are bound on every call, which
        // fills their NOT NULL columns.
        stmt.bindLong(17, entity.getIsDealed());
        stmt.bindLong(18, entity.getCookStatus());
        stmt.bindLong(19, entity.getCookTime());
 
        // cookUser, ordinal 19, goes to parameter 20 and is left NULL when the entity holds null.
        // markUser, ordinal 22, works the same way at parameter 23.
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
        // confirmFlag through lastVer are all primitives, bound on every call at parameters 24 to
        // 31.
        stmt.bindLong(24, entity.getConfirmFlag());
        stmt.bindLong(25, entity.getKdsLastVer());
        stmt.bindLong(26, entity.getUploadve());
        stmt.bindLong(27, entity.getCreateTime());
        stmt.bindLong(28, entity.getUpdateTime());
        stmt.bindLong(29, entity.getOpTime());
        stmt.bindLong(30, entity.getIsValid());
        // All 31 parameters are now either set or left NULL, matching the 31 columns created by
        // createTable.
        stmt.bindLong(31, entity.getLastVer());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsInstanceBillTable entity) {
        // Binds to the raw Android SQLiteStatement with the same order, indices and null handling
        // as the DatabaseStatement overload. A change to one must be copied to the other.
        stmt.clearBindings();
 
        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(1, instanceBillId);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(3, instanceId);
        }
        stmt.bindLong(4, entity.getOpNum());
        stmt.bindLong(5, entity.getOpType());
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(6, menuId);
        }
 
        String makeId = entity.getMakeId();
        if (makeId != null) {
            stmt.bindString(7, makeId);
        }
 
        String specDetailId = entity.getSpecDetailId();
        if (specDetailId != null) {
            stmt.bindString(8, specDetailId);
        }
 
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(9, num);
        }
 
        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(10, accountNum);
        }
 
        Double currentNum = entity.getCurrentNum();
        if (currentNum != null) {
            stmt.bindDouble(11, currentNum);
        }
 
        Double currentAccountNum = entity.getCurrentAccountNum();
        if (currentAccountNum != null) {
            stmt.bindDouble(12, currentAccountNum);
        }
 
        String workerId = entity.getWorkerId();
        if (workerId != null) {
            stmt.bindString(13, workerId);
        }
 
        String opUserId = entity.getOpUserId();
        if (opUserId != null) {
            stmt.bindString(14, opUserId);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(15, memo);
        }
 
        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(16, areaId);
        }
        stmt.bindLong(17, entity.getIsDealed());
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
        stmt.bindLong(24, entity.getConfirmFlag());
        stmt.bindLong(25, entity.getKdsLastVer());
        stmt.bindLong(26, entity.getUploadve());
        stmt.bindLong(27, entity.getCreateTime());
        stmt.bindLong(28, entity.getUpdateTime());
        stmt.bindLong(29, entity.getOpTime());
        stmt.bindLong(30, entity.getIsValid());
        stmt.bindLong(31, entity.getLastVer());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is no key column to read, so this always returns null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public KdsInstanceBillTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the block of columns that begins at offset. If a joined cursor
        // puts 4 other columns first, offset is 4 and cookUser, ordinal 19, is read from column
        // 23. The isNull checks on the quantity columns are needed because getDouble returns a
        // primitive double and cannot report NULL, so without them a missing quantity could not be
        // told from zero.
        KdsInstanceBillTable entity = new KdsInstanceBillTable( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // instanceBillId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // instanceId
            cursor.getInt(offset + 3), // opNum
            cursor.getInt(offset + 4), // opType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // menuId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // makeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // specDetailId
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // num
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // accountNum
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // currentNum
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // currentAccountNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // workerId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // opUserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // memo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // areaId
            cursor.getInt(offset + 16), // isDealed
            cursor.getInt(offset + 17), // cookStatus
            cursor.getLong(offset + 18), // cookTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cookUser
            cursor.getInt(offset + 20), // markStatus
            cursor.getLong(offset + 21), // markTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // markUser
            cursor.getInt(offset + 23), // confirmFlag
            cursor.getInt(offset + 24), // kdsLastVer
            cursor.getInt(offset + 25), // uploadve
            cursor.getLong(offset + 26), // createTime
            cursor.getLong(offset + 27), // updateTime
            cursor.getLong(offset + 28), // opTime
            cursor.getInt(offset + 29), // isValid
            cursor.getInt(offset + 30) // lastVer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KdsInstanceBillTable entity, int offset) {
        // Overwrites every field of an existing entity in place. It reads the same positions as
        // the constructor form so the two readEntity methods agree.
        entity.setInstanceBillId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpNum(cursor.getInt(offset + 3));
        entity.setOpType(cursor.getInt(offset + 4));
        entity.setMenuId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMakeId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpecDetailId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL quantity column sets the field to null instead of a primitive value.
        entity.setNum(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setAccountNum(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setCurrentNum(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setCurrentAccountNum(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setWorkerId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOpUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMemo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAreaId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Primitive columns are read directly because they are declared NOT NULL.
        entity.setIsDealed(cursor.getInt(offset + 16));
        entity.setCookStatus(cursor.getInt(offset + 17));
        entity.setCookTime(cursor.getLong(offset + 18));
        entity.setCookUser(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMarkStatus(cursor.getInt(offset + 20));
        entity.setMarkTime(cursor.getLong(offset + 21));
        entity.setMarkUser(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setConfirmFlag(cursor.getInt(offset + 23));
        entity.setKdsLastVer(cursor.getInt(offset + 24));
        entity.setUploadve(cursor.getInt(offset + 25));
        entity.setCreateTime(cursor.getLong(offset + 26));
        entity.setUpdateTime(cursor.getLong(offset + 27));
        entity.setOpTime(cursor.getLong(offset + 28));
        entity.setIsValid(cursor.getInt(offset + 29));
        // lastVer at offset + 30 is the last of the 31 columns.
        entity.setLastVer(cursor.getInt(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(KdsInstanceBillTable entity) {
        // Returns null for any entity, matching the Void key type.
        return null;
    }
      
    @Override
    public boolean hasKey(KdsInstanceBillTable entity) {
        // Returns false for any entity, so no entity of this type counts as having a key.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final Void updateKeyAfterInsert(KdsInstanceBillTable entity, long rowId) {
        // The rowid from an insert is not written back, since the entity has no key field to hold
        // it, and null is returned.
        return null;
    }
}
