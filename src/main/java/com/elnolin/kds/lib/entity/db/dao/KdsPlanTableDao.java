/*
 * Converts KdsPlanTable objects to and from rows of the KdsPlan table for greenDAO's AbstractDao,
 * keyed by the long _id column. bindValues turns an object into statement parameters, readKey and
 * the readEntity overloads turn a cursor row back into an object, and updateKeyAfterInsert writes
 * the generated row id onto the object. Three text columns (entityId, name, userId) may be NULL
 * and are bound only when present; the other eleven columns are NOT NULL primitives. Column order
 * in createTable, Property ordinals, bind indices (ordinal + 1) and cursor positions (offset +
 * ordinal) must all line up across the fourteen columns.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KdsPlan".
*/
public class KdsPlanTableDao extends AbstractDao<KdsPlanTable, Long> {

    public static final String TABLENAME = "KdsPlan";

    /**
     * Properties of entity KdsPlanTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as primary key and maps to the _id column that readKey reads.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property Type = new Property(2, int.class, "type", false, "ty");
        /**
         * name is one of the three nullable TEXT columns, so it may come back as null.
         */
        public final static Property Name = new Property(3, String.class, "name", false, "na");
        public final static Property IsAllArea = new Property(4, int.class, "isAllArea", false, "iaa");
        public final static Property UserId = new Property(5, String.class, "userId", false, "ui");
        public final static Property MenuCount = new Property(6, int.class, "menuCount", false, "mc");
        public final static Property Uploadve = new Property(7, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(10, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(11, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(12, int.class, "lastVer", false, "lv");
        /**
         * preconditionKdsType is the last column at ordinal 13; a column appended after it would
         * take ordinal 14, bind index 15 and cursor position offset + 14.
         */
        public final static Property PreconditionKdsType = new Property(13, int.class, "preconditionKdsType", false, "pkt");
    }


    public KdsPlanTableDao(DaoConfig config) {
        super(config);
    }
    
    public KdsPlanTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix only guards against an existing table; with ifNotExists true, a table already
        // present keeps its old columns, and with false, the CREATE throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KdsPlan\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ei\" TEXT," + // 1: entityId
                "\"ty\" INTEGER NOT NULL ," + // 2: type
                "\"na\" TEXT," + // 3: name
                "\"iaa\" INTEGER NOT NULL ," + // 4: isAllArea
                "\"ui\" TEXT," + // 5: userId
                "\"mc\" INTEGER NOT NULL ," + // 6: menuCount
                "\"uv\" INTEGER NOT NULL ," + // 7: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 8: createTime
                "\"ut\" INTEGER NOT NULL ," + // 9: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 10: opTime
                "\"iv\" INTEGER NOT NULL ," + // 11: isValid
                "\"lv\" INTEGER NOT NULL ," + // 12: lastVer
                "\"pkt\" INTEGER NOT NULL );"); // 13: preconditionKdsType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw;
        // dropAllTables passes its own flag straight through.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsPlan\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsPlanTable entity) {
        // Clearing first ensures that null entityId, name or userId values bind as NULL instead of
        // keeping text from the previously bound entity.
        stmt.clearBindings();
        // The primitive id is always bound and never left NULL, so the entity's id value is the
        // one stored as _id.
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getType());
 
        // name is bound at index 4 (ordinal 3 plus one) only when present.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getIsAllArea());
 
        // userId follows the same rule at index 6; when it is null, NULL remains after
        // clearBindings.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getMenuCount());
        stmt.bindLong(8, entity.getUploadve());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getOpTime());
        stmt.bindLong(12, entity.getIsValid());
        stmt.bindLong(13, entity.getLastVer());
        // The last parameter, index 14, corresponds to ordinal 13, the final column in
        // createTable.
        stmt.bindLong(14, entity.getPreconditionKdsType());
    }

    /**
     * Performs the same bindings for the platform SQLiteStatement; the two overloads must remain
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsPlanTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getIsAllArea());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getMenuCount());
        stmt.bindLong(8, entity.getUploadve());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getOpTime());
        stmt.bindLong(12, entity.getIsValid());
        stmt.bindLong(13, entity.getLastVer());
        stmt.bindLong(14, entity.getPreconditionKdsType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public KdsPlanTable readEntity(Cursor cursor, int offset) {
        // Only the three text columns are checked with isNull; the NOT NULL integer columns are
        // read directly. With offset 0, name comes from cursor column 3 and preconditionKdsType
        // from column 13.
        KdsPlanTable entity = new KdsPlanTable( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // isAllArea
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.getInt(offset + 6), // menuCount
            cursor.getInt(offset + 7), // uploadve
            cursor.getLong(offset + 8), // createTime
            cursor.getLong(offset + 9), // updateTime
            cursor.getLong(offset + 10), // opTime
            cursor.getInt(offset + 11), // isValid
            cursor.getInt(offset + 12), // lastVer
            cursor.getInt(offset + 13) // preconditionKdsType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KdsPlanTable entity, int offset) {
        // Reuses the given object, overwriting all fourteen fields with the same positions and
        // null handling as the constructing overload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAllArea(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuCount(cursor.getInt(offset + 6));
        entity.setUploadve(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
        entity.setOpTime(cursor.getLong(offset + 10));
        entity.setIsValid(cursor.getInt(offset + 11));
        entity.setLastVer(cursor.getInt(offset + 12));
        entity.setPreconditionKdsType(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KdsPlanTable entity, long rowId) {
        // Puts the inserted row's id on the entity so later updates and deletes address that row,
        // and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KdsPlanTable entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KdsPlanTable entity) {
        // Always throws, so callers must choose insert or update themselves instead of relying on
        // a key check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
