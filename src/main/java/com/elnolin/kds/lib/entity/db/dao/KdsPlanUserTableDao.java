/*
 * Maps KdsPlanUserTable entities to the SQLite table KdsPlanUser through greenDAO's AbstractDao,
 * keyed by a long row id. The Properties ordinals, the column order in createTable, the 1-based
 * bind positions in both bindValues methods and the cursor offsets in readKey and readEntity all
 * describe the same 14-column layout, so they must change together. Writes go from entity to
 * statement through bindValues, and reads go from cursor to entity through readEntity. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanUserTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsPlanUser".
*/
public class KdsPlanUserTableDao extends AbstractDao<KdsPlanUserTable, Long> {

    /**
     * Same name as the quoted identifier in the CREATE TABLE, CREATE INDEX and DROP statements
     * below; renaming one without the others points them at different tables.
     */
    public static final String TABLENAME = "KdsPlanUser";

    /**
     * Properties of entity KdsPlanUserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and its cursor offset, so
         * uploadve at ordinal 0 is read from offset + 0 and bound at position 1.
         */
        public final static Property Uploadve = new Property(0, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(3, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(4, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(5, int.class, "lastVer", false, "lv");
        /**
         * The only property flagged as primary key, at ordinal 6, which is why readKey reads
         * offset + 6 and bindValues binds the id at position 7.
         */
        public final static Property Id = new Property(6, long.class, "id", true, "_id");
        public final static Property EntityId = new Property(7, String.class, "entityId", false, "ei");
        public final static Property KdsPlanId = new Property(8, Long.class, "kdsPlanId", false, "kpi");
        public final static Property Type = new Property(9, Integer.class, "type", false, "ty");
        public final static Property UserId = new Property(10, String.class, "userId", false, "ui");
        public final static Property UserName = new Property(11, String.class, "userName", false, "un");
        /**
         * The two role columns use upper-case names, unlike the short lower-case names above, and
         * these strings must match the names in createTable exactly.
         */
        public final static Property RoleId = new Property(12, String.class, "roleId", false, "ROLE_ID");
        public final static Property RoleName = new Property(13, String.class, "roleName", false, "ROLE_NAME");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; the second also hands it the
     * session.
     */
    public KdsPlanUserTableDao(DaoConfig config) {
        super(config);
    }
    
    public KdsPlanUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes on both the table and the entity_id index, so calling
        // with true on an existing schema creates neither again, while calling with false a second
        // time makes SQLite reject the CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the six leading primitive fields and the id are NOT NULL; the seven boxed or String
        // fields map to nullable columns, matching the null checks in bindValues and the isNull
        // checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsPlanUser\" (" +
                "\"uv\" INTEGER NOT NULL ," + // 0: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 1: createTime
                "\"ut\" INTEGER NOT NULL ," + // 2: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 3: opTime
                "\"iv\" INTEGER NOT NULL ," + // 4: isValid
                "\"lv\" INTEGER NOT NULL ," + // 5: lastVer
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 6: id
                "\"ei\" TEXT," + // 7: entityId
                "\"kpi\" INTEGER," + // 8: kdsPlanId
                "\"ty\" INTEGER," + // 9: type
                "\"ui\" TEXT," + // 10: userId
                "\"un\" TEXT," + // 11: userName
                "\"ROLE_ID\" TEXT," + // 12: roleId
                "\"ROLE_NAME\" TEXT);"); // 13: roleName
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "entity_id ON \"KdsPlanUser\"" +
                " (\"ei\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsPlanUser\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsPlanUserTable entity) {
        // Null fields below are skipped rather than bound, so clearing first leaves their
        // parameters NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
        // Bind positions are 1-based, one past the property ordinal: uploadve has ordinal 0 and
        // goes to position 1.
        stmt.bindLong(1, entity.getUploadve());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getOpTime());
        stmt.bindLong(5, entity.getIsValid());
        stmt.bindLong(6, entity.getLastVer());
        // The id is bound like every other primitive column; after an insert, updateKeyAfterInsert
        // copies the row id SQLite returns back into the entity.
        stmt.bindLong(7, entity.getId());
 
        String entityId = entity.getEntityId();
        // A null entityId leaves position 8 unbound, which after clearBindings stores SQL NULL;
        // the same holds for each nullable field below.
        if (entityId != null) {
            stmt.bindString(8, entityId);
        }
 
        Long kdsPlanId = entity.getKdsPlanId();
        if (kdsPlanId != null) {
            stmt.bindLong(9, kdsPlanId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(12, userName);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(13, roleId);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(14, roleName);
        }
    }

    /**
     * Binds the same positions as the DatabaseStatement variant, but on a raw Android
     * SQLiteStatement; a column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsPlanUserTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUploadve());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getOpTime());
        stmt.bindLong(5, entity.getIsValid());
        stmt.bindLong(6, entity.getLastVer());
        stmt.bindLong(7, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(8, entityId);
        }
 
        Long kdsPlanId = entity.getKdsPlanId();
        if (kdsPlanId != null) {
            stmt.bindLong(9, kdsPlanId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(12, userName);
        }
 
        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(13, roleId);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(14, roleName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 0 the key
        // comes from column 6.
        return cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public KdsPlanUserTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the property ordinals from offset on; with offset 14 the id would come
        // from column 20. Nullable columns go through isNull so a NULL stays null in the boxed or
        // String field instead of taking whatever the typed getter returns for NULL.
        KdsPlanUserTable entity = new KdsPlanUserTable(
            cursor.getInt(offset + 0), // uploadve
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.getLong(offset + 3), // opTime
            cursor.getInt(offset + 4), // isValid
            cursor.getInt(offset + 5), // lastVer
            cursor.getLong(offset + 6), // id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // entityId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // kdsPlanId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // roleId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // roleName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KdsPlanUserTable entity, int offset) {
        // Overwrites every field of an existing instance from the same positions the constructor
        // path uses, nulls included, so no value from before the read survives.
        entity.setUploadve(cursor.getInt(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setOpTime(cursor.getLong(offset + 3));
        entity.setIsValid(cursor.getInt(offset + 4));
        entity.setLastVer(cursor.getInt(offset + 5));
        entity.setId(cursor.getLong(offset + 6));
        entity.setEntityId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKdsPlanId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoleId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRoleName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(KdsPlanUserTable entity, long rowId) {
        // Sets the entity's id to the new row id and returns the same value boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KdsPlanUserTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(KdsPlanUserTable entity) {
        // Throws for every argument, so no caller can use it to test whether an entity already has
        // a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that instances of this entity can be changed in place, as the three-argument
        // readEntity does.
        return true;
    }
    
}
