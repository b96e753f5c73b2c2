/*
 * Maps KdsConfigTable objects to and from the "KdsConfig" SQLite table through greenDAO's
 * AbstractDao, using a long key stored in the "_id" column. The Properties ordinals set one column
 * order that four places must follow: createTable's column list, the bind positions in both
 * bindValues overloads (ordinal plus one), and the cursor positions in both readEntity methods
 * (offset plus ordinal). A column added or moved must therefore be changed in all four together.
 * Writes go from entity to statement through bindValues, and reads go from cursor to entity
 * through readEntity. After an insert, updateKeyAfterInsert copies the new rowid back into the
 * entity.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsConfigTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsConfig".
 */
public class KdsConfigTableDao extends AbstractDao<KdsConfigTable, Long> {

    /**
     * This table name is shared with the CREATE and DROP statements below. The columns have short
     * names such as "ty" and "ui", so queries should take column names from Properties, not from
     * the Java field names.
     */
    public static final String TABLENAME = "KdsConfig";

    /**
     * Properties of entity KdsConfigTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in every statement and cursor this DAO
         * handles, so Id at ordinal 0 is bound at index 1 and read at offset + 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "ty");
        public final static Property UserId = new Property(2, String.class, "userId", false, "ui");
        public final static Property EntityId = new Property(3, String.class, "entityId", false, "ei");
        public final static Property Code = new Property(4, String.class, "code", false, "co");
        public final static Property Val = new Property(5, String.class, "val", false, "va");
        public final static Property Uploadve = new Property(6, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(9, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(10, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(11, int.class, "lastVer", false, "lv");
    }


    public KdsConfigTableDao(DaoConfig config) {
        super(config);
    }

    public KdsConfigTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields map to NOT NULL INTEGER columns and String fields map to nullable TEXT
        // columns. Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsConfig\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ty\" INTEGER NOT NULL ," + // 1: type
                "\"ui\" TEXT," + // 2: userId
                "\"ei\" TEXT," + // 3: entityId
                "\"co\" TEXT," + // 4: code
                "\"va\" TEXT," + // 5: val
                "\"uv\" INTEGER NOT NULL ," + // 6: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 7: createTime
                "\"ut\" INTEGER NOT NULL ," + // 8: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 9: opTime
                "\"iv\" INTEGER NOT NULL ," + // 10: isValid
                "\"lv\" INTEGER NOT NULL );"); // 11: lastVer
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsConfig\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsConfigTable entity) {
        // Clearing first resets every parameter to NULL. A null String field skipped below is then
        // stored as NULL, not as a value left over from an earlier entity bound to the same
        // statement.
        stmt.clearBindings();
        // The id is bound on every call, so an inserted row takes the entity's id as its rowid
        // instead of one chosen by SQLite.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());

        // A null userId is not bound and stays NULL from clearBindings. The same holds for
        // entityId, code and val.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(4, entityId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }

        String val = entity.getVal();
        if (val != null) {
            stmt.bindString(6, val);
        }
        stmt.bindLong(7, entity.getUploadve());
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getOpTime());
        stmt.bindLong(11, entity.getIsValid());
        stmt.bindLong(12, entity.getLastVer());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsConfigTable entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on the raw Android
        // statement. The two must keep the same order and indices.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(4, entityId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }

        String val = entity.getVal();
        if (val != null) {
            stmt.bindString(6, val);
        }
        stmt.bindLong(7, entity.getUploadve());
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getOpTime());
        stmt.bindLong(11, entity.getIsValid());
        stmt.bindLong(12, entity.getLastVer());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KdsConfigTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns that start at offset. If a cursor puts 3 columns of
        // another table first, offset is 3 and userId comes from column 5. Text columns go through
        // isNull so that SQL NULL becomes a Java null.
        KdsConfigTable entity = new KdsConfigTable( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // entityId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // val
                cursor.getInt(offset + 6), // uploadve
                cursor.getLong(offset + 7), // createTime
                cursor.getLong(offset + 8), // updateTime
                cursor.getLong(offset + 9), // opTime
                cursor.getInt(offset + 10), // isValid
                cursor.getInt(offset + 11) // lastVer
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KdsConfigTable entity, int offset) {
        // Overwrites every field of an existing entity in place, reading the same column positions
        // as the constructor form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEntityId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploadve(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setOpTime(cursor.getLong(offset + 9));
        entity.setIsValid(cursor.getInt(offset + 10));
        entity.setLastVer(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(KdsConfigTable entity, long rowId) {
        // Copies the rowid that SQLite reports for the insert into the entity and returns it as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KdsConfigTable entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KdsConfigTable entity) {
        // Every call throws. With a primitive long id there is no null value to tell a saved
        // entity from an unsaved one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
