/*
 * Maps AreaTable objects to the SQLite table AREA through greenDAO's AbstractDao, with ten
 * nullable columns and no primary key, hence the Void key type. Most columns have short names that
 * differ from the property names, so the Properties entries and createTable must spell them alike;
 * CASHID alone keeps its upper-case name and carries a unique index. The ordinal order is shared
 * by the Properties list, the bind indexes in both bindValues overloads and the cursor offsets in
 * both readEntity overloads. The key-related overrides return only null or false, so entities
 * never carry a key.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.AreaTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AREA".
*/
public class AreaTableDao extends AbstractDao<AreaTable, Void> {

    /**
     * Spelled again inside createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "AREA";

    /**
     * Properties of entity AreaTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The last Property argument is the SQL column name, here crt rather than the field name;
         * queries built on these Properties use it, so it must match the name in createTable.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", false, "crt");
        public final static Property OpTime = new Property(1, Long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(2, Short.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(3, Integer.class, "lastVer", false, "lv");
        public final static Property EntityId = new Property(4, String.class, "entityId", false, "ei");
        /**
         * Unlike the columns around it, this one keeps the name CASHID, and it is the column
         * indexed as unique.
         */
        public final static Property Cashid = new Property(5, String.class, "cashid", false, "CASHID");
        public final static Property Name = new Property(6, String.class, "name", false, "na");
        public final static Property SortCode = new Property(7, Integer.class, "sortCode", false, "sc");
        public final static Property Memo = new Property(8, String.class, "memo", false, "me");
        /**
         * Ordinal 9 is the last of ten; a new property would take ordinal 10 and need matching
         * lines in createTable and in both overloads of bindValues and readEntity.
         */
        public final static Property Code = new Property(9, String.class, "code", false, "co");
    }


    public AreaTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands a DaoSession to AbstractDao along with the config.
     */
    public AreaTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Reused for the index statement as well, so ifNotExists true lets the whole method run
        // again without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA\" (" +
                "\"crt\" INTEGER," + // 0: createTime
                "\"opt\" INTEGER," + // 1: opTime
                "\"iv\" INTEGER," + // 2: isValid
                "\"lv\" INTEGER," + // 3: lastVer
                "\"ei\" TEXT," + // 4: entityId
                "\"CASHID\" TEXT," + // 5: cashid
                "\"na\" TEXT," + // 6: name
                "\"sc\" INTEGER," + // 7: sortCode
                "\"me\" TEXT," + // 8: memo
                "\"co\" TEXT);"); // 9: code
        // A second row with the same non-null CASHID fails to insert, while any number of rows may
        // leave it NULL.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_AREA_CASHID ON \"AREA\"" +
                " (\"CASHID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaTable entity) {
        // Every parameter is reset to NULL first because null fields are skipped below; on a
        // reused statement they would otherwise keep the previous entity's values.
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
            // The Short isValid is widened to long here; readEntity narrows it back with getShort.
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
            // Bind index 6 is ordinal 5 plus one; this is the uniquely indexed column.
            stmt.bindString(6, cashid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        Integer sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindLong(8, sortCode);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(9, memo);
        }
 
        String code = entity.getCode();
        if (code != null) {
            // code, ordinal 9, takes parameter 10, the last of the ten.
            stmt.bindString(10, code);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; field order and
     * indexes must stay identical between the two.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaTable entity) {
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        Integer sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindLong(8, sortCode);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(9, memo);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the result is null for any cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AreaTable readEntity(Cursor cursor, int offset) {
        // Table column i is read at offset + i; with offset 0, name comes from column 6 and code
        // from column 9. The isNull checks turn SQL NULL into null fields rather than primitive
        // values.
        AreaTable entity = new AreaTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // opTime
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // isValid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lastVer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // entityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sortCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaTable entity, int offset) {
        // Uses the same offsets as the constructing overload; every setter runs, so a field whose
        // column is NULL is cleared to null.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsValid(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setLastVer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEntityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCashid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortCode(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMemo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(AreaTable entity, long rowId) {
        // The insert's row id is discarded because the entity has nowhere to hold a key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AreaTable entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AreaTable entity) {
        // False for every entity, in line with getKey returning null.
        return false;
    }
    
    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reported as true for the AreaTable type as a whole.
        return true;
    }
    
}
