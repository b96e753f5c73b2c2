/*
 * Maps MergeKindMenuTable objects to rows of the SQLite table MERGEDKINDMENU through greenDAO's
 * AbstractDao. Both bindValues overloads write the six getter values into parameters 1 to 6. The
 * readEntity overloads read cursor columns offset to offset + 5 into a new or an existing entity.
 * createTable adds a unique index on ENTITY_ID, and with no primary key the key methods return
 * null or false. Property ordinals, column order, bind indexes and cursor offsets must stay
 * aligned.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.MergeKindMenuTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MergeKindMenuTableDao extends AbstractDao<MergeKindMenuTable, Void> {

    /**
     * createTable and dropTable repeat this name literally.
     */
    public static final String TABLENAME = "MERGEDKINDMENU";

    /**
     * Unlike LabelConfigTableDao, every column name here is the upper-case form of its field name,
     * and entityId comes first rather than cashid.
     */
    public static class Properties {
        public final static Property EntityId = new Property(0, String.class, "entityId", false, "ENTITY_ID");
        public final static Property MergedKindIds = new Property(1, String.class, "mergedKindIds", false, "MERGED_KIND_IDS");
        public final static Property LastVer = new Property(2, Integer.class, "lastVer", false, "LAST_VER");
        /**
         * A Short kept in an INTEGER column, written with bindLong and read back with getShort.
         */
        public final static Property IsValid = new Property(3, Short.class, "isValid", false, "IS_VALID");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property OpTime = new Property(5, Long.class, "opTime", false, "OP_TIME");
    }


    public MergeKindMenuTableDao(DaoConfig config) {
        super(config);
    }

    public MergeKindMenuTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the index. When ifNotExists is false, a second call
        // fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index on ENTITY_ID that follows needs the table to exist first. It rejects a
        // duplicate entityId, though multiple NULL entityIds are still allowed by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"MERGEDKINDMENU\" (" +
                "\"ENTITY_ID\" TEXT," + // 0: entityId
                "\"MERGED_KIND_IDS\" TEXT," + // 1: mergedKindIds
                "\"LAST_VER\" INTEGER," + // 2: lastVer
                "\"IS_VALID\" INTEGER," + // 3: isValid
                "\"CREATE_TIME\" INTEGER," + // 4: createTime
                "\"OP_TIME\" INTEGER);"); // 5: opTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MERGEDKINDMENU_ENTITY_ID ON \"MERGEDKINDMENU\"" +
                " (\"ENTITY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERGEDKINDMENU\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is ordinal + 1; for example, isValid (ordinal 3) binds to index 4 and opTime
     * (ordinal 5) to index 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MergeKindMenuTable entity) {
        // Cleared so a null field is written as NULL rather than keeping the previous entity's
        // binding on this reused statement.
        stmt.clearBindings();

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(1, entityId);
        }

        String mergedKindIds = entity.getMergedKindIds();
        if (mergedKindIds != null) {
            stmt.bindString(2, mergedKindIds);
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
    }

    /**
     * Must mirror the DatabaseStatement overload exactly, so that both write paths store identical
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MergeKindMenuTable entity) {
        stmt.clearBindings();

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(1, entityId);
        }

        String mergedKindIds = entity.getMergedKindIds();
        if (mergedKindIds != null) {
            stmt.bindString(2, mergedKindIds);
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
    }

    /**
     * There is no key column, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public MergeKindMenuTable readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 5 in constructor order. With offset 2, entityId
        // comes from column 2 and opTime from column 7.
        MergeKindMenuTable entity = new MergeKindMenuTable(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // entityId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mergedKindIds
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lastVer
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // isValid
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // opTime
        );
        return entity;
    }

    /**
     * Overwrites all six fields of an existing instance, setting each to null when its column is
     * NULL.
     */
    @Override
    public void readEntity(Cursor cursor, MergeKindMenuTable entity, int offset) {
        entity.setEntityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMergedKindIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastVer(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsValid(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOpTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /**
     * The rowId from the insert is discarded, because there is no key field to set.
     */
    @Override
    protected final Void updateKeyAfterInsert(MergeKindMenuTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(MergeKindMenuTable entity) {
        return null;
    }

    @Override
    public boolean hasKey(MergeKindMenuTable entity) {
        return false;
    }

    /**
     * Lets greenDAO call updateKeyAfterInsert after inserts, which here yields no key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
