/*
 * Converts KdsPlanOrderKindTable objects to and from rows of the KdsPlanOrderKind table for
 * greenDAO's AbstractDao, keyed by the long _id column. bindValues fills insert and update
 * statements, readKey and the readEntity overloads decode cursor rows, and updateKeyAfterInsert
 * copies the row id that SQLite returns back into the object. Apart from _id, only the entity id
 * column is nullable. Every other column is NOT NULL and backed by a primitive, so it is bound and
 * read without null checks. Property ordinal n, bind index n + 1 and cursor position offset + n
 * must all name the same column.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanOrderKindTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KdsPlanOrderKind".
*/
public class KdsPlanOrderKindTableDao extends AbstractDao<KdsPlanOrderKindTable, Long> {

    public static final String TABLENAME = "KdsPlanOrderKind";

    /**
     * Properties of entity KdsPlanOrderKindTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument), and its ordinal 0
         * matches the _id column that readKey reads.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property KdsPlanId = new Property(2, long.class, "kdsPlanId", false, "kpi");
        public final static Property Type = new Property(3, int.class, "type", false, "ty");
        public final static Property OrderKind = new Property(4, int.class, "orderKind", false, "ok");
        public final static Property Uploadve = new Property(5, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "crt");
        public final static Property OpTime = new Property(7, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(8, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(9, int.class, "lastVer", false, "lv");
    }


    public KdsPlanOrderKindTableDao(DaoConfig config) {
        super(config);
    }
    
    public KdsPlanOrderKindTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept untouched, so changing the column list
        // here does not reshape a table that already exists; with false, execSQL throws if the
        // table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KdsPlanOrderKind\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ei\" TEXT," + // 1: entityId
                "\"kpi\" INTEGER NOT NULL ," + // 2: kdsPlanId
                "\"ty\" INTEGER NOT NULL ," + // 3: type
                "\"ok\" INTEGER NOT NULL ," + // 4: orderKind
                "\"uv\" INTEGER NOT NULL ," + // 5: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 6: createTime
                "\"opt\" INTEGER NOT NULL ," + // 7: opTime
                "\"iv\" INTEGER NOT NULL ," + // 8: isValid
                "\"lv\" INTEGER NOT NULL );"); // 9: lastVer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsPlanOrderKind\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsPlanOrderKindTable entity) {
        stmt.clearBindings();
        // id is a primitive long, so it is always bound and never NULL. SQLite generates a new row
        // id only for a NULL key, so the value held by the entity is the one that gets stored.
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        // Primitive getters cannot return null, which matches the NOT NULL columns. For example,
        // orderKind has ordinal 4 and is bound at index 5.
        stmt.bindLong(3, entity.getKdsPlanId());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getOrderKind());
        stmt.bindLong(6, entity.getUploadve());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getOpTime());
        stmt.bindLong(9, entity.getIsValid());
        stmt.bindLong(10, entity.getLastVer());
    }

    /**
     * Performs the same bindings for the platform SQLiteStatement; it must stay identical to the
     * DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsPlanOrderKindTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getKdsPlanId());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getOrderKind());
        stmt.bindLong(6, entity.getUploadve());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getOpTime());
        stmt.bindLong(9, entity.getIsValid());
        stmt.bindLong(10, entity.getLastVer());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it sits at offset itself.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public KdsPlanOrderKindTable readEntity(Cursor cursor, int offset) {
        // Only entityId is checked with isNull; the NOT NULL columns cannot hold NULL, so they are
        // read directly.
        KdsPlanOrderKindTable entity = new KdsPlanOrderKindTable( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.getLong(offset + 2), // kdsPlanId
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // orderKind
            cursor.getInt(offset + 5), // uploadve
            cursor.getLong(offset + 6), // createTime
            cursor.getLong(offset + 7), // opTime
            cursor.getInt(offset + 8), // isValid
            cursor.getInt(offset + 9) // lastVer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KdsPlanOrderKindTable entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKdsPlanId(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setOrderKind(cursor.getInt(offset + 4));
        entity.setUploadve(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setOpTime(cursor.getLong(offset + 7));
        entity.setIsValid(cursor.getInt(offset + 8));
        entity.setLastVer(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KdsPlanOrderKindTable entity, long rowId) {
        // Copies the SQLite row id into the entity so the object matches its stored row; the
        // returned value is the key greenDAO uses for that entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KdsPlanOrderKindTable entity) {
        // A null entity has no key, so null is returned instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KdsPlanOrderKindTable entity) {
        // Always throws, so any base-class operation that asks hasKey to choose between insert and
        // update fails for this DAO; callers must call insert or update directly.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
