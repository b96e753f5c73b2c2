/*
 * Maps user rows between UserTable objects and the SQLite table USERINFO in the same way as the
 * role and seat DAOs, over ten columns. Columns 6 to 9 are USERNAME, NAME, PWD and the Short flag
 * IS_SUPER. createTable defines the column order, and Properties, both bindValues overloads and
 * both readEntity overloads must all match it. Entities flow through bindValues on write and
 * readEntity on read. Because no column is a primary key, the key type is Void and the key methods
 * return null or false.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.UserTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USERINFO".
*/
public class UserTableDao extends AbstractDao<UserTable, Void> {

    /**
     * Table name for the SQL below, which also writes USERINFO out literally in createTable,
     * dropTable and the index name.
     */
    public static final String TABLENAME = "USERINFO";

    /**
     * Properties of entity UserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its readEntity offset, and it
         * is one less than its bindValues index. The false flag means not a primary key.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property OpTime = new Property(1, Long.class, "opTime", false, "OP_TIME");
        public final static Property IsValid = new Property(2, Short.class, "isValid", false, "IS_VALID");
        public final static Property LastVer = new Property(3, Integer.class, "lastVer", false, "LAST_VER");
        public final static Property EntityId = new Property(4, String.class, "entityId", false, "ENTITY_ID");
        public final static Property Cashid = new Property(5, String.class, "cashid", false, "CASHID");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Pwd = new Property(8, String.class, "pwd", false, "PWD");
        /**
         * Held as Short like isValid: it is bound as a long and read back with getShort.
         */
        public final static Property IsSuper = new Property(9, Short.class, "isSuper", false, "IS_SUPER");
    }


    public UserTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class; the one-argument constructor supplies none.
     */
    public UserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix for both statements, so ifNotExists true lets createTable run against a
        // database that already has the table and index; with false, an existing one makes the
        // call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USERINFO\" (" + //
                "\"CREATE_TIME\" INTEGER," + // 0: createTime
                "\"OP_TIME\" INTEGER," + // 1: opTime
                "\"IS_VALID\" INTEGER," + // 2: isValid
                "\"LAST_VER\" INTEGER," + // 3: lastVer
                "\"ENTITY_ID\" TEXT," + // 4: entityId
                "\"CASHID\" TEXT," + // 5: cashid
                "\"USERNAME\" TEXT," + // 6: username
                "\"NAME\" TEXT," + // 7: name
                "\"PWD\" TEXT," + // 8: pwd
                "\"IS_SUPER\" INTEGER);"); // 9: isSuper
        // CASHID is unique in USERINFO: a second row with the same non-null CASHID is rejected by
        // SQLite, while several NULLs are allowed.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USERINFO_CASHID ON \"USERINFO\"" +
                " (\"CASHID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "USERINFO"; SQLite drops
        // IDX_USERINFO_CASHID with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTable entity) {
        // Fields that are null are skipped below. Clearing first makes them SQL NULL instead of a
        // value left from the statement's previous use.
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Bind positions are 1-based, so each is the Properties ordinal plus one; USERNAME, at
            // ordinal 6, binds at 7.
            stmt.bindLong(1, createTime);
        }
 
        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(2, opTime);
        }
 
        Short isValid = entity.getIsValid();
        if (isValid != null) {
            // The Short is widened to long; IS_VALID is an INTEGER column.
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
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            // PWD binds at 9 as text, exactly as the getter returns it.
            stmt.bindString(9, pwd);
        }
 
        Short isSuper = entity.getIsSuper();
        if (isSuper != null) {
            // The Short isSuper is widened to long and stored in the INTEGER column IS_SUPER.
            stmt.bindLong(10, isSuper);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above for Android's SQLiteStatement. Both must use
     * identical indices, or the two write paths disagree on column placement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTable entity) {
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
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(9, pwd);
        }
 
        Short isSuper = entity.getIsSuper();
        if (isSuper != null) {
            stmt.bindLong(10, isSuper);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, since USERINFO has no key column; the cursor is not touched.
        return null;
    }    

    @Override
    public UserTable readEntity(Cursor cursor, int offset) {
        // Reads ten columns starting at offset, so the entity can be taken from a wider row; with
        // offset 4, pwd comes from column 12. isNull keeps SQL NULL as null for the numeric
        // fields, which the getters would otherwise read as 0.
        UserTable entity = new UserTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // opTime
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // isValid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lastVer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // entityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // username
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pwd
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) // isSuper
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserTable entity, int offset) {
        // Refreshes an existing entity from the row. All ten setters run, so NULL columns clear
        // the fields they map to.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsValid(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setLastVer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEntityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCashid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPwd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort matches the Short used when binding IS_SUPER.
        entity.setIsSuper(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(UserTable entity, long rowId) {
        // Ignores the row id after insert, since UserTable has no key field to receive it.
        return null;
    }
    
    @Override
    public Void getKey(UserTable entity) {
        // Null for every UserTable; the entity has no key.
        return null;
    }

    @Override
    public boolean hasKey(UserTable entity) {
        // False for every entity, in line with getKey; the unique CASHID is not used as a key.
        return false;
    }
    
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update the entity after insert; since updateKeyAfterInsert
        // returns null, nothing is written into it.
        return true;
    }
    
}
