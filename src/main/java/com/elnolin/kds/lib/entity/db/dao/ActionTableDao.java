/*
 * Maps ActionTable objects to rows of the SQLite table ACTION through greenDAO's AbstractDao, with
 * eighteen nullable columns and no primary key, which is why the key type is Void. One fixed
 * column order runs through the whole class: the Properties ordinals, the column list in
 * createTable, the 1-based parameter indexes in both bindValues overloads and the cursor offsets
 * in both readEntity overloads. bindValues writes an entity's fields into a statement, and
 * readEntity turns a cursor row back into an entity. The only uniqueness rule is the unique index
 * on CASHID, created together with the table. The key-related overrides return only null or false,
 * so an entity never carries a key.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.ActionTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACTION".
*/
public class ActionTableDao extends AbstractDao<ActionTable, Void> {

    /**
     * Table name as SQLite stores it; createTable and dropTable spell the same name as separate
     * literals, so a rename must change all three.
     */
    public static final String TABLENAME = "ACTION";

    /**
     * Properties of entity ActionTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is also the column's cursor
         * position relative to offset and, plus one, its bind parameter index: CreateTime is
         * ordinal 0, read at offset + 0 and bound at parameter 1.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property OpTime = new Property(1, Long.class, "opTime", false, "OP_TIME");
        public final static Property IsValid = new Property(2, Short.class, "isValid", false, "IS_VALID");
        public final static Property LastVer = new Property(3, Integer.class, "lastVer", false, "LAST_VER");
        public final static Property EntityId = new Property(4, String.class, "entityId", false, "ENTITY_ID");
        /**
         * This is the column behind the unique index IDX_ACTION_CASHID, so no two rows may share
         * the same non-null value.
         */
        public final static Property Cashid = new Property(5, String.class, "cashid", false, "CASHID");
        public final static Property ModuleId = new Property(6, String.class, "moduleId", false, "MODULE_ID");
        public final static Property ParentId = new Property(7, String.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Code = new Property(9, String.class, "code", false, "CODE");
        public final static Property IsMenu = new Property(10, Short.class, "isMenu", false, "IS_MENU");
        public final static Property Icon = new Property(11, String.class, "icon", false, "ICON");
        public final static Property UrlPath = new Property(12, String.class, "urlPath", false, "URL_PATH");
        public final static Property SortCode = new Property(13, Integer.class, "sortCode", false, "SORT_CODE");
        public final static Property IsLog = new Property(14, Short.class, "isLog", false, "IS_LOG");
        public final static Property Status = new Property(15, Short.class, "status", false, "STATUS");
        public final static Property SystemTypeId = new Property(16, String.class, "systemTypeId", false, "SYSTEM_TYPE_ID");
        /**
         * Ordinal 17 is the last column; a new property would take ordinal 18 and need matching
         * entries in createTable and in both overloads of bindValues and readEntity.
         */
        public final static Property ReportPath = new Property(17, String.class, "reportPath", false, "REPORT_PATH");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession.
     */
    public ActionTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes a DaoSession through to AbstractDao together with the config.
     */
    public ActionTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index statement below, so with ifNotExists
        // true a repeated call runs without error, while with false it fails if either the table
        // or the index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java field types: Long, Integer and Short fields become INTEGER
        // and String fields become TEXT, and no column is NOT NULL, so every field may be stored
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION\" (" +
                "\"CREATE_TIME\" INTEGER," + // 0: createTime
                "\"OP_TIME\" INTEGER," + // 1: opTime
                "\"IS_VALID\" INTEGER," + // 2: isValid
                "\"LAST_VER\" INTEGER," + // 3: lastVer
                "\"ENTITY_ID\" TEXT," + // 4: entityId
                "\"CASHID\" TEXT," + // 5: cashid
                "\"MODULE_ID\" TEXT," + // 6: moduleId
                "\"PARENT_ID\" TEXT," + // 7: parentId
                "\"NAME\" TEXT," + // 8: name
                "\"CODE\" TEXT," + // 9: code
                "\"IS_MENU\" INTEGER," + // 10: isMenu
                "\"ICON\" TEXT," + // 11: icon
                "\"URL_PATH\" TEXT," + // 12: urlPath
                "\"SORT_CODE\" INTEGER," + // 13: sortCode
                "\"IS_LOG\" INTEGER," + // 14: isLog
                "\"STATUS\" INTEGER," + // 15: status
                "\"SYSTEM_TYPE_ID\" TEXT," + // 16: systemTypeId
                "\"REPORT_PATH\" TEXT);"); // 17: reportPath
        // SQLite treats NULLs as distinct in a unique index, so many rows may have no CASHID, but
        // inserting a CASHID that is already present fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ACTION_CASHID ON \"ACTION\"" +
                " (\"CASHID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from SQLite;
        // the unique index is dropped along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionTable entity) {
        // A null field is skipped rather than bound below, so clearing first resets every
        // parameter to NULL; on a statement reused for several entities, a null field would
        // otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Parameter indexes are 1-based, one more than the Property ordinal: createTime is
            // ordinal 0 and binds at 1.
            stmt.bindLong(1, createTime);
        }
 
        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(2, opTime);
        }
 
        Short isValid = entity.getIsValid();
        if (isValid != null) {
            // Short values are widened to long for binding; an isValid of 1 is stored as the
            // integer 1, and readEntity narrows it back with getShort.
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
            // cashid binds at 6 (ordinal 5), the column that carries the unique index.
            stmt.bindString(6, cashid);
        }
 
        String moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindString(7, moduleId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
 
        Short isMenu = entity.getIsMenu();
        if (isMenu != null) {
            stmt.bindLong(11, isMenu);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(12, icon);
        }
 
        String urlPath = entity.getUrlPath();
        if (urlPath != null) {
            stmt.bindString(13, urlPath);
        }
 
        Integer sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindLong(14, sortCode);
        }
 
        Short isLog = entity.getIsLog();
        if (isLog != null) {
            stmt.bindLong(15, isLog);
        }
 
        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        String systemTypeId = entity.getSystemTypeId();
        if (systemTypeId != null) {
            stmt.bindString(17, systemTypeId);
        }
 
        String reportPath = entity.getReportPath();
        if (reportPath != null) {
            // reportPath, ordinal 17, takes the last parameter, 18, matching the eighteen columns
            // of the table.
            stmt.bindString(18, reportPath);
        }
    }

    /**
     * Binds the same fields as the DatabaseStatement overload but on a plain Android
     * SQLiteStatement; both overloads must list the same fields at the same indexes, or rows
     * written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionTable entity) {
        // Cleared for the same reason as in the other overload, since null fields are skipped
        // below.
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
 
        String moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindString(7, moduleId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(8, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
 
        Short isMenu = entity.getIsMenu();
        if (isMenu != null) {
            stmt.bindLong(11, isMenu);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(12, icon);
        }
 
        String urlPath = entity.getUrlPath();
        if (urlPath != null) {
            stmt.bindString(13, urlPath);
        }
 
        Integer sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindLong(14, sortCode);
        }
 
        Short isLog = entity.getIsLog();
        if (isLog != null) {
            stmt.bindLong(15, isLog);
        }
 
        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        String systemTypeId = entity.getSystemTypeId();
        if (systemTypeId != null) {
            stmt.bindString(17, systemTypeId);
        }
 
        String reportPath = entity.getReportPath();
        if (reportPath != null) {
            stmt.bindString(18, reportPath);
        }
    }

    /**
     * With no key column there is nothing to read, so the key is null whatever the cursor holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ActionTable readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so table column i is read
        // at offset + i; with offset 0, cashid comes from column 5, and with offset 3, when three
        // other columns come first, from column 8. Each isNull check keeps a SQL NULL as a null
        // field instead of a primitive value.
        ActionTable entity = new ActionTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // opTime
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // isValid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lastVer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // entityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // moduleId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // code
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10), // isMenu
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // icon
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // urlPath
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // sortCode
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14), // isLog
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // systemTypeId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // reportPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActionTable entity, int offset) {
        // Fills an existing instance using the same offsets as the constructing overload, so the
        // two must change together; every setter is called, so a field whose column is NULL is
        // reset to null.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsValid(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setLastVer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEntityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCashid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModuleId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsMenu(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10));
        entity.setIcon(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrlPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSortCode(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsLog(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15));
        entity.setSystemTypeId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReportPath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ActionTable entity, long rowId) {
        // The row id SQLite returns from the insert is dropped, because the entity has no key
        // field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ActionTable entity) {
        // Every entity reports a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ActionTable entity) {
        // Always false, so no entity is treated as already having a key.
        return false;
    }
    
    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reported as true for the ActionTable type as a whole, not per instance.
        return true;
    }
    
}
