/*
 * Maps KdsPlanMenuTable objects to rows of the SQLite table KdsPlanMenu and back through
 * greenDAO's AbstractDao, keyed by a long id in the _id column. Properties, createTable, both
 * bindValues forms and both readEntity forms list the same eleven columns in one order, with bind
 * slot equal to ordinal plus one and cursor index equal to offset plus ordinal. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity, and getKey and readKey then
 * supply that id.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanMenuTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsPlanMenu".
 */
public class KdsPlanMenuTableDao extends AbstractDao<KdsPlanMenuTable, Long> {

    /**
     * createTable and dropTable spell the table name as their own literal, so renaming it here
     * alone does not change them.
     */
    public static final String TABLENAME = "KdsPlanMenu";

    /**
     * Properties of entity KdsPlanMenuTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, on the _id column. The other ten follow
         * with short column names; KdsPlanId, for example, is ordinal 2, column kpi, bind slot 3.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "eid");
        public final static Property KdsPlanId = new Property(2, long.class, "kdsPlanId", false, "kpi");
        public final static Property Type = new Property(3, int.class, "type", false, "ty");
        public final static Property MenuId = new Property(4, String.class, "menuId", false, "mui");
        public final static Property Uploadve = new Property(5, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(8, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(9, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(10, int.class, "lastVer", false, "lv");
    }


    public KdsPlanMenuTableDao(DaoConfig config) {
        super(config);
    }

    public KdsPlanMenuTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, an INTEGER PRIMARY KEY AUTOINCREMENT column is the rowid itself, and ids from
        // deleted rows are not handed out again. The other integer columns are NOT NULL to match
        // primitive fields, while eid and mui may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsPlanMenu\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"eid\" TEXT," + // 1: entityId
                "\"kpi\" INTEGER NOT NULL ," + // 2: kdsPlanId
                "\"ty\" INTEGER NOT NULL ," + // 3: type
                "\"mui\" TEXT," + // 4: menuId
                "\"uv\" INTEGER NOT NULL ," + // 5: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 6: createTime
                "\"ut\" INTEGER NOT NULL ," + // 7: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 8: opTime
                "\"iv\" INTEGER NOT NULL ," + // 9: isValid
                "\"lv\" INTEGER NOT NULL );"); // 10: lastVer
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement reads DROP TABLE IF EXISTS "KdsPlanMenu", so a missing
        // table does not cause an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsPlanMenu\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsPlanMenuTable entity) {
        // Clearing first stops a previous entity's entityId or menuId from staying in slot 2 or 5
        // when this entity's value is null.
        stmt.clearBindings();
        // The id is bound on every call because the property is a primitive long; only the two
        // String fields, in slots 2 and 5, can be left NULL.
        stmt.bindLong(1, entity.getId());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getKdsPlanId());
        stmt.bindLong(4, entity.getType());

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(5, menuId);
        }
        stmt.bindLong(6, entity.getUploadve());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getOpTime());
        stmt.bindLong(10, entity.getIsValid());
        stmt.bindLong(11, entity.getLastVer());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsPlanMenuTable entity) {
        // Binds the same eleven slots as the DatabaseStatement form, but for a raw Android
        // SQLiteStatement, so both must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getKdsPlanId());
        stmt.bindLong(4, entity.getType());

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(5, menuId);
        }
        stmt.bindLong(6, entity.getUploadve());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getOpTime());
        stmt.bindLong(10, entity.getIsValid());
        stmt.bindLong(11, entity.getLastVer());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so a row read with offset 2 takes its
        // id from index 2.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KdsPlanMenuTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order. entityId and menuId turn SQL NULL into null
        // through isNull, and the other nine columns are read directly as numbers.
        KdsPlanMenuTable entity = new KdsPlanMenuTable( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
                cursor.getLong(offset + 2), // kdsPlanId
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // menuId
                cursor.getInt(offset + 5), // uploadve
                cursor.getLong(offset + 6), // createTime
                cursor.getLong(offset + 7), // updateTime
                cursor.getLong(offset + 8), // opTime
                cursor.getInt(offset + 9), // isValid
                cursor.getInt(offset + 10) // lastVer
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KdsPlanMenuTable entity, int offset) {
        // Overwrites all eleven fields of an existing entity, id included, from the same cursor
        // positions as the constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKdsPlanId(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setMenuId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadve(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
        entity.setOpTime(cursor.getLong(offset + 8));
        entity.setIsValid(cursor.getInt(offset + 9));
        entity.setLastVer(cursor.getInt(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(KdsPlanMenuTable entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid SQLite returns equals _id, so storing it
        // makes the entity's id match its row. An insert that produced row 42 leaves the id at 42
        // and returns 42.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(KdsPlanMenuTable entity) {
        // A null entity yields null rather than an exception; otherwise the entity's id is
        // returned as a Long.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(KdsPlanMenuTable entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, allowing existing KdsPlanMenuTable objects to be refreshed in place
        // through the three-argument readEntity.
        return true;
    }

}
