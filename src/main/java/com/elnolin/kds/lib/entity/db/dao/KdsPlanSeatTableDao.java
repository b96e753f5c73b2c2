/*
 * Converts KdsPlanSeatTable objects to and from rows of the KdsPlanSeat table for greenDAO's
 * AbstractDao, keyed by the long _id column. Writes go through bindValues, reads go through
 * readKey and the two readEntity overloads, and after an insert updateKeyAfterInsert stores the
 * new row id on the object. Two text columns, entityId and seatId, may be NULL and are guarded by
 * null checks. The rest are NOT NULL primitives bound and read directly. Each column's Property
 * ordinal, its bind index (ordinal + 1) and its cursor position (offset + ordinal) have to agree.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanSeatTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KdsPlanSeat".
*/
public class KdsPlanSeatTableDao extends AbstractDao<KdsPlanSeatTable, Long> {

    public static final String TABLENAME = "KdsPlanSeat";

    /**
     * Properties of entity KdsPlanSeatTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property KdsPlanId = new Property(2, long.class, "kdsPlanId", false, "kpi");
        public final static Property Type = new Property(3, int.class, "type", false, "ty");
        /**
         * seatId is stored as TEXT and may be null, unlike kdsPlanId, which is a NOT NULL long.
         */
        public final static Property SeatId = new Property(4, String.class, "seatId", false, "si");
        public final static Property Uploadve = new Property(5, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "crt");
        /**
         * updateTime at ordinal 7 shifts every later column by one compared with KdsPlanOrderKind:
         * opTime is ordinal 8, bind index 9, cursor position offset + 8.
         */
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(8, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(9, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(10, int.class, "lastVer", false, "lv");
    }


    public KdsPlanSeatTableDao(DaoConfig config) {
        super(config);
    }
    
    public KdsPlanSeatTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing KdsPlanSeat table is left as it is, whatever its
        // columns; with false, the CREATE throws when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KdsPlanSeat\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ei\" TEXT," + // 1: entityId
                "\"kpi\" INTEGER NOT NULL ," + // 2: kdsPlanId
                "\"ty\" INTEGER NOT NULL ," + // 3: type
                "\"si\" TEXT," + // 4: seatId
                "\"uv\" INTEGER NOT NULL ," + // 5: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 6: createTime
                "\"ut\" INTEGER NOT NULL ," + // 7: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 8: opTime
                "\"iv\" INTEGER NOT NULL ," + // 9: isValid
                "\"lv\" INTEGER NOT NULL );"); // 10: lastVer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsPlanSeat\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsPlanSeatTable entity) {
        // Clearing first makes a null entityId or seatId bind as NULL rather than inheriting the
        // text of the previously bound entity.
        stmt.clearBindings();
        // The primitive id is always bound, so the entity's own value becomes the row's _id.
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getKdsPlanId());
        stmt.bindLong(4, entity.getType());
 
        // seatId is the second nullable column; when it is null the bind is skipped and index 5
        // stays NULL after clearBindings.
        String seatId = entity.getSeatId();
        if (seatId != null) {
            stmt.bindString(5, seatId);
        }
        stmt.bindLong(6, entity.getUploadve());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getOpTime());
        stmt.bindLong(10, entity.getIsValid());
        stmt.bindLong(11, entity.getLastVer());
    }

    /**
     * Performs the same bindings for the platform SQLiteStatement; any change must be made in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsPlanSeatTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getKdsPlanId());
        stmt.bindLong(4, entity.getType());
 
        String seatId = entity.getSeatId();
        if (seatId != null) {
            stmt.bindString(5, seatId);
        }
        stmt.bindLong(6, entity.getUploadve());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getOpTime());
        stmt.bindLong(10, entity.getIsValid());
        stmt.bindLong(11, entity.getLastVer());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is first in this entity's block, so it is read at offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public KdsPlanSeatTable readEntity(Cursor cursor, int offset) {
        // Worked positions: with offset 3 (three columns of another table first), seatId is read
        // from cursor column 7 and lastVer from column 13.
        KdsPlanSeatTable entity = new KdsPlanSeatTable( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.getLong(offset + 2), // kdsPlanId
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // seatId
            cursor.getInt(offset + 5), // uploadve
            cursor.getLong(offset + 6), // createTime
            cursor.getLong(offset + 7), // updateTime
            cursor.getLong(offset + 8), // opTime
            cursor.getInt(offset + 9), // isValid
            cursor.getInt(offset + 10) // lastVer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KdsPlanSeatTable entity, int offset) {
        // Overwrites every field of the given object, so the previous values of a reused entity
        // are all replaced.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKdsPlanId(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setSeatId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadve(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
        entity.setOpTime(cursor.getLong(offset + 8));
        entity.setIsValid(cursor.getInt(offset + 9));
        entity.setLastVer(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KdsPlanSeatTable entity, long rowId) {
        // Stores the row id that SQLite reports for the insert in the entity and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KdsPlanSeatTable entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KdsPlanSeatTable entity) {
        // Always throws, so this DAO supports only operations that know up front whether to insert
        // or update.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
