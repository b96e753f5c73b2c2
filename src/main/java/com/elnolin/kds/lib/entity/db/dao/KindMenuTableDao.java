/*
 * Maps KindMenuTable objects to rows of the KINDMENU table through greenDAO's AbstractDao, with no
 * primary key: the key type is Void, and every key method returns null or false. All 16 columns
 * are nullable and every field is a boxed type, so each value is bound only when it is non-null
 * and is read back as null when its column is NULL. The Properties ordinals, the createTable
 * column order, the bind indexes and the cursor offsets share one layout and must change together.
 * createTable also adds a unique index on CASHID, which is the only constraint between rows.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.KindMenuTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KINDMENU".
*/
public class KindMenuTableDao extends AbstractDao<KindMenuTable, Void> {

    /**
     * Must stay equal to the quoted table name in the CREATE, INDEX and DROP statements.
     */
    public static final String TABLENAME = "KINDMENU";

    /**
     * Properties of entity KindMenuTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal gives the cursor column relative to offset, and the ordinal plus one gives
         * the bind index; no Property is marked as primary key. The column names are short codes
         * except CASHID, which is upper case and is the column the unique index covers.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", false, "crt");
        public final static Property OpTime = new Property(1, Long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(2, Short.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(3, Integer.class, "lastVer", false, "lv");
        public final static Property EntityId = new Property(4, String.class, "entityId", false, "ei");
        public final static Property Cashid = new Property(5, String.class, "cashid", false, "CASHID");
        public final static Property Consume = new Property(6, Integer.class, "consume", false, "con");
        public final static Property DeductKind = new Property(7, Short.class, "deductKind", false, "dk");
        public final static Property Deduct = new Property(8, Double.class, "deduct", false, "de");
        public final static Property GroupKindId = new Property(9, String.class, "groupKindId", false, "gki");
        public final static Property InnerCode = new Property(10, String.class, "innerCode", false, "ic");
        public final static Property ParentId = new Property(11, String.class, "parentId", false, "pi");
        public final static Property SortCode = new Property(12, String.class, "sortCode", false, "sc");
        public final static Property Name = new Property(13, String.class, "name", false, "na");
        public final static Property IsInclude = new Property(14, Short.class, "isInclude", false, "isi");
        public final static Property Code = new Property(15, String.class, "code", false, "co");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public KindMenuTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also passes the DaoSession to the base class.
     */
    public KindMenuTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same "IF NOT EXISTS " prefix goes into both the table statement and the index
        // statement, so with ifNotExists true the whole method can be rerun on an existing
        // database. With false, the first statement fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL and there is no primary key, so SQLite identifies rows only by its
        // hidden rowid. The unique index created next rejects a second row with the same CASHID:
        // two inserts with cashid "A1" fail on the second. Rows with a NULL cashid do not
        // conflict, because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"KINDMENU\" (" +
                "\"crt\" INTEGER," + // 0: createTime
                "\"opt\" INTEGER," + // 1: opTime
                "\"iv\" INTEGER," + // 2: isValid
                "\"lv\" INTEGER," + // 3: lastVer
                "\"ei\" TEXT," + // 4: entityId
                "\"CASHID\" TEXT," + // 5: cashid
                "\"con\" INTEGER," + // 6: consume
                "\"dk\" INTEGER," + // 7: deductKind
                "\"de\" REAL," + // 8: deduct
                "\"gki\" TEXT," + // 9: groupKindId
                "\"ic\" TEXT," + // 10: innerCode
                "\"pi\" TEXT," + // 11: parentId
                "\"sc\" TEXT," + // 12: sortCode
                "\"na\" TEXT," + // 13: name
                "\"isi\" INTEGER," + // 14: isInclude
                "\"co\" TEXT);"); // 15: code
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_KINDMENU_CASHID ON \"KINDMENU\"" +
                " (\"CASHID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops IDX_KINDMENU_CASHID. Without ifExists the statement fails
        // if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KINDMENU\"";
        db.execSQL(sql);
    }

    /**
     * Binds all 16 fields at their ordinal plus one and skips each null. The SQLiteStatement
     * overload below binds identically and must be kept in step with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KindMenuTable entity) {
        // The reused statement is reset to all NULL first. For an entity with cashid "A1" and a
        // null name, index 6 gets "A1" and index 14 stays NULL instead of holding the previous
        // entity's name.
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }
 
        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(2, opTime);
        }
 
        // Short and Integer fields are unboxed and widened to long for bindLong. The unboxing
        // happens only after the null check, which keeps a null field from throwing.
        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(3, isValid);
        }
 
        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(4, lastVer);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(5, entityId);
        }
 
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(6, cashid);
        }
 
        Integer consume = entity.getConsume();
        if (consume != null) {
            stmt.bindLong(7, consume);
        }
 
        Short deductKind = entity.getDeductKind();
        if (deductKind != null) {
            stmt.bindLong(8, deductKind);
        }
 
        // deduct is the only floating-point column and goes into REAL through bindDouble.
        Double deduct = entity.getDeduct();
        if (deduct != null) {
            stmt.bindDouble(9, deduct);
        }
 
        String groupKindId = entity.getGroupKindId();
        if (groupKindId != null) {
            stmt.bindString(10, groupKindId);
        }
 
        String innerCode = entity.getInnerCode();
        if (innerCode != null) {
            stmt.bindString(11, innerCode);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(12, parentId);
        }
 
        String sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindString(13, sortCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }
 
        Short isInclude = entity.getIsInclude();
        if (isInclude != null) {
            stmt.bindLong(15, isInclude);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(16, code);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KindMenuTable entity) {
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }
 
        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(2, opTime);
        }
 
        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(3, isValid);
        }
 
        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(4, lastVer);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(5, entityId);
        }
 
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(6, cashid);
        }
 
        Integer consume = entity.getConsume();
        if (consume != null) {
            stmt.bindLong(7, consume);
        }
 
        Short deductKind = entity.getDeductKind();
        if (deductKind != null) {
            stmt.bindLong(8, deductKind);
        }
 
        Double deduct = entity.getDeduct();
        if (deduct != null) {
            stmt.bindDouble(9, deduct);
        }
 
        String groupKindId = entity.getGroupKindId();
        if (groupKindId != null) {
            stmt.bindString(10, groupKindId);
        }
 
        String innerCode = entity.getInnerCode();
        if (innerCode != null) {
            stmt.bindString(11, innerCode);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(12, parentId);
        }
 
        String sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindString(13, sortCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }
 
        Short isInclude = entity.getIsInclude();
        if (isInclude != null) {
            stmt.bindLong(15, isInclude);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(16, code);
        }
    }

    /**
     * There is no key column, so no key is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public KindMenuTable readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before it is read, so SQL NULL becomes a null box
        // instead of whatever a direct getLong, getShort or getInt would return. The offset shifts
        // the whole block; for example, with offset 2 the cashid comes from cursor column 7.
        KindMenuTable entity = new KindMenuTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // opTime
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // isValid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lastVer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // entityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashid
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // consume
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7), // deductKind
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // deduct
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // groupKindId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // innerCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parentId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sortCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // name
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14), // isInclude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KindMenuTable entity, int offset) {
        // Overwrites every field of an existing object from the same 16 columns; a field whose
        // column is NULL is set to null rather than kept.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsValid(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setLastVer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEntityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCashid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConsume(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDeductKind(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7));
        entity.setDeduct(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setGroupKindId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInnerCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParentId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSortCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsInclude(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14));
        entity.setCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(KindMenuTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(KindMenuTable entity) {
        // No key exists, so every entity maps to a null key, consistent with readKey.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(KindMenuTable entity) {
        // Returning false for every entity means no object is treated as already having a key.
        return false;
    }

    /**
     * Returning true lets the base DAO change entity objects in place, as the refilling readEntity
     * does; updateKeyAfterInsert still writes nothing back, since there is no key field.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
