/*
 * Maps RoleAction entities to the ROLEACTION table for greenDAO without any primary key, so the
 * key type is Void and every key method returns null or false. createTable builds the table plus a
 * unique index on CASHID. The bindValues overloads write all nine columns, each of them nullable,
 * into a statement, and the readEntity methods turn cursor columns back into entities. Column
 * order is shared: property ordinal n is cursor column offset + n and statement parameter n + 1.
 * Because getKey always returns null, operations that look rows up by key have nothing to look up
 * with; rows are reached through queries on the properties.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.RoleAction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ROLEACTION".
*/
public class RoleActionDao extends AbstractDao<RoleAction, Void> {

    /**
     * Unquoted table name; the SQL in createTable and dropTable repeats it in quotes, so all three
     * have to change together.
     */
    public static final String TABLENAME = "ROLEACTION";

    /**
     * Properties of entity RoleAction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property is flagged as primary key. CASHID comes closest to an identifier: its unique
         * index makes an insert with a duplicate non-null value fail, while several NULL values
         * are allowed.
         */
        public final static Property Cashid = new Property(0, String.class, "cashid", false, "CASHID");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ENTITY_ID");
        public final static Property LastVer = new Property(2, Integer.class, "lastVer", false, "LAST_VER");
        /**
         * Wrapper types let every field be null. isValid is a Short stored in an INTEGER column
         * and read back with getShort.
         */
        public final static Property IsValid = new Property(3, Short.class, "isValid", false, "IS_VALID");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property OpTime = new Property(5, Long.class, "opTime", false, "OP_TIME");
        public final static Property ActionId = new Property(6, String.class, "actionId", false, "ACTION_ID");
        public final static Property RoleId = new Property(7, String.class, "roleId", false, "ROLE_ID");
        public final static Property SystemTypeId = new Property(8, String.class, "systemTypeId", false, "SYSTEM_TYPE_ID");
    }


    public RoleActionDao(DaoConfig config) {
        super(config);
    }
    
    public RoleActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same IF NOT EXISTS prefix goes on both the table and the index, so a repeated call
        // with ifNotExists true leaves both as they are, and with false it fails on an existing
        // table.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLEACTION\" (" + //
                "\"CASHID\" TEXT," + // 0: cashid
                "\"ENTITY_ID\" TEXT," + // 1: entityId
                "\"LAST_VER\" INTEGER," + // 2: lastVer
                "\"IS_VALID\" INTEGER," + // 3: isValid
                "\"CREATE_TIME\" INTEGER," + // 4: createTime
                "\"OP_TIME\" INTEGER," + // 5: opTime
                "\"ACTION_ID\" TEXT," + // 6: actionId
                "\"ROLE_ID\" TEXT," + // 7: roleId
                "\"SYSTEM_TYPE_ID\" TEXT);"); // 8: systemTypeId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ROLEACTION_CASHID ON \"ROLEACTION\"" +
                " (\"CASHID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the CASHID index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLEACTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoleAction entity) {
        // Every null field below is skipped, so clearing first makes it NULL instead of a value
        // left from the previous entity on this reused statement.
        stmt.clearBindings();
 
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        // Integer, Short and Long values are unboxed into bindLong; a null one is skipped and
        // stays NULL.
        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(3, lastVer);
        }
 
        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(4, isValid);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
 
        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(6, opTime);
        }
 
        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(7, actionId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(8, roleId);
        }
 
        String systemTypeId = entity.getSystemTypeId();
        if (systemTypeId != null) {
            stmt.bindString(9, systemTypeId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoleAction entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must bind the
        // same parameters in the same order.
        stmt.clearBindings();
 
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(3, lastVer);
        }
 
        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(4, isValid);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
 
        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(6, opTime);
        }
 
        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(7, actionId);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(8, roleId);
        }
 
        String systemTypeId = entity.getSystemTypeId();
        if (systemTypeId != null) {
            stmt.bindString(9, systemTypeId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RoleAction readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one is checked with isNull first; a NULL LAST_VER
        // becomes a null Integer rather than 0.
        RoleAction entity = new RoleAction( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cashid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lastVer
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // isValid
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // opTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // actionId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // roleId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // systemTypeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoleAction entity, int offset) {
        // Fills an existing instance with the same mapping as the constructor path above.
        entity.setCashid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastVer(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsValid(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOpTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setActionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoleId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSystemTypeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RoleAction entity, long rowId) {
        // The rowId SQLite returns after an insert is not stored, because the entity has no key
        // field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RoleAction entity) {
        // Always null, whether or not an entity is passed.
        return null;
    }
    
    @Override    
    public boolean hasKey(RoleAction entity) {
        // Always false, so AbstractDao never treats a RoleAction as already having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place filling through the three-argument readEntity, even though there is no
        // key to write back.
        return true;
    }
    
}
