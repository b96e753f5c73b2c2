/*
 * Maps KdsSplitUserTable objects to rows of the KdsSplitUser SQLite table for greenDAO's
 * AbstractDao, keyed by a primitive long id stored in the _id column. The Properties ordinals, the
 * column order in createTable, the 1-based bind indexes in both bindValues overloads and the
 * cursor offsets in readKey and readEntity all describe the same 26-column layout, so a column
 * that is added or moved must change in all of them together. The base DAO calls bindValues to
 * fill insert and update statements, the readEntity overloads to turn query rows into objects, and
 * updateKeyAfterInsert to copy the new row id back onto the inserted object.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitUserTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KdsSplitUser".
*/
public class KdsSplitUserTableDao extends AbstractDao<KdsSplitUserTable, Long> {

    /**
     * Must stay identical to the quoted table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "KdsSplitUser";

    /**
     * Properties of entity KdsSplitUserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position counted from the cursor offset and is one
         * less than its bind index, so Id is column 0 and bind 1, and Uploadve is column 25 and
         * bind 26. Only Id is marked as primary key, and it maps to _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property ParentId = new Property(2, long.class, "parentId", false, "pi");
        public final static Property UserId = new Property(3, String.class, "userId", false, "ui");
        public final static Property PlanId = new Property(4, long.class, "planId", false, "pli");
        public final static Property SplitId = new Property(5, long.class, "splitId", false, "si");
        public final static Property InsType = new Property(6, int.class, "insType", false, "insty");
        public final static Property KdsType = new Property(7, int.class, "kdsType", false, "kt");
        public final static Property ConfirmFlag = new Property(8, int.class, "confirmFlag", false, "cflg");
        public final static Property ConfirmTime = new Property(9, long.class, "confirmTime", false, "ct");
        public final static Property ProcessStatus = new Property(10, int.class, "processStatus", false, "pros");
        public final static Property ProcessNum = new Property(11, double.class, "processNum", false, "pronum");
        public final static Property ProcessUser = new Property(12, String.class, "processUser", false, "prouser");
        public final static Property ProcessTime = new Property(13, long.class, "processTime", false, "prot");
        public final static Property MenuId = new Property(14, String.class, "menuId", false, "mi");
        public final static Property PreKdsType = new Property(15, int.class, "preKdsType", false, "preTy");
        public final static Property ComboLock = new Property(16, int.class, "comboLock", false, "cl");
        public final static Property ComboTime = new Property(17, long.class, "comboTime", false, "cot");
        public final static Property ComboNum = new Property(18, int.class, "comboNum", false, "cpnum");
        public final static Property ComboFlag = new Property(19, int.class, "comboFlag", false, "coflg");
        public final static Property CreateTime = new Property(20, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(21, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(22, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(23, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(24, int.class, "lastVer", false, "lv");
        public final static Property Uploadve = new Property(25, int.class, "uploadve", false, "uv");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public KdsSplitUserTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the DaoSession to the base class.
     */
    public KdsSplitUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so rerunning it
        // on an existing database does nothing; with false, a second run fails because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four TEXT columns (ei, ui, prouser, mi) allow NULL. Every numeric column is NOT
        // NULL, which matches the primitive fields that bindValues always binds. _id is INTEGER
        // PRIMARY KEY, so SQLite uses it as the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsSplitUser\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ei\" TEXT," + // 1: entityId
                "\"pi\" INTEGER NOT NULL ," + // 2: parentId
                "\"ui\" TEXT," + // 3: userId
                "\"pli\" INTEGER NOT NULL ," + // 4: planId
                "\"si\" INTEGER NOT NULL ," + // 5: splitId
                "\"insty\" INTEGER NOT NULL ," + // 6: insType
                "\"kt\" INTEGER NOT NULL ," + // 7: kdsType
                "\"cflg\" INTEGER NOT NULL ," + // 8: confirmFlag
                "\"ct\" INTEGER NOT NULL ," + // 9: confirmTime
                "\"pros\" INTEGER NOT NULL ," + // 10: processStatus
                "\"pronum\" REAL NOT NULL ," + // 11: processNum
                "\"prouser\" TEXT," + // 12: processUser
                "\"prot\" INTEGER NOT NULL ," + // 13: processTime
                "\"mi\" TEXT," + // 14: menuId
                "\"preTy\" INTEGER NOT NULL ," + // 15: preKdsType
                "\"cl\" INTEGER NOT NULL ," + // 16: comboLock
                "\"cot\" INTEGER NOT NULL ," + // 17: comboTime
                "\"cpnum\" INTEGER NOT NULL ," + // 18: comboNum
                "\"coflg\" INTEGER NOT NULL ," + // 19: comboFlag
                "\"crt\" INTEGER NOT NULL ," + // 20: createTime
                "\"ut\" INTEGER NOT NULL ," + // 21: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 22: opTime
                "\"iv\" INTEGER NOT NULL ," + // 23: isValid
                "\"lv\" INTEGER NOT NULL ," + // 24: lastVer
                "\"uv\" INTEGER NOT NULL );"); // 25: uploadve
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is missing; with it, dropping twice is
        // harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsSplitUser\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, binding each value at its ordinal plus
     * one. The two bindValues overloads bind the same values in the same order and differ only in
     * statement type, so any change has to be made to both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsSplitUserTable entity) {
        // The statement object is reused across entities. Clearing resets every parameter to NULL,
        // so a null string skipped below is stored as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        // The id is bound even when it is 0, so the inserted row takes exactly the entity's id as
        // its key; two entities with the same id clash on a plain insert.
        stmt.bindLong(1, entity.getId());
 
        // A null string is left unbound and stored as NULL, which the TEXT columns allow;
        // readEntity turns it back into null.
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getParentId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getPlanId());
        stmt.bindLong(6, entity.getSplitId());
        stmt.bindLong(7, entity.getInsType());
        stmt.bindLong(8, entity.getKdsType());
        stmt.bindLong(9, entity.getConfirmFlag());
        stmt.bindLong(10, entity.getConfirmTime());
        stmt.bindLong(11, entity.getProcessStatus());
        // processNum is the only floating-point column and goes into the REAL column through
        // bindDouble; the int fields are widened to long by bindLong.
        stmt.bindDouble(12, entity.getProcessNum());
 
        String processUser = entity.getProcessUser();
        if (processUser != null) {
            stmt.bindString(13, processUser);
        }
        stmt.bindLong(14, entity.getProcessTime());
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(15, menuId);
        }
        stmt.bindLong(16, entity.getPreKdsType());
        stmt.bindLong(17, entity.getComboLock());
        stmt.bindLong(18, entity.getComboTime());
        stmt.bindLong(19, entity.getComboNum());
        stmt.bindLong(20, entity.getComboFlag());
        stmt.bindLong(21, entity.getCreateTime());
        stmt.bindLong(22, entity.getUpdateTime());
        stmt.bindLong(23, entity.getOpTime());
        stmt.bindLong(24, entity.getIsValid());
        stmt.bindLong(25, entity.getLastVer());
        stmt.bindLong(26, entity.getUploadve());
    }

    /**
     * Counterpart for Android's SQLiteStatement, binding exactly as the DatabaseStatement version
     * above does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsSplitUserTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getParentId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getPlanId());
        stmt.bindLong(6, entity.getSplitId());
        stmt.bindLong(7, entity.getInsType());
        stmt.bindLong(8, entity.getKdsType());
        stmt.bindLong(9, entity.getConfirmFlag());
        stmt.bindLong(10, entity.getConfirmTime());
        stmt.bindLong(11, entity.getProcessStatus());
        stmt.bindDouble(12, entity.getProcessNum());
 
        String processUser = entity.getProcessUser();
        if (processUser != null) {
            stmt.bindString(13, processUser);
        }
        stmt.bindLong(14, entity.getProcessTime());
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(15, menuId);
        }
        stmt.bindLong(16, entity.getPreKdsType());
        stmt.bindLong(17, entity.getComboLock());
        stmt.bindLong(18, entity.getComboTime());
        stmt.bindLong(19, entity.getComboNum());
        stmt.bindLong(20, entity.getComboFlag());
        stmt.bindLong(21, entity.getCreateTime());
        stmt.bindLong(22, entity.getUpdateTime());
        stmt.bindLong(23, entity.getOpTime());
        stmt.bindLong(24, entity.getIsValid());
        stmt.bindLong(25, entity.getLastVer());
        stmt.bindLong(26, entity.getUploadve());
    }

    /**
     * Reads the key from the first column of the entity's block. offset is where this entity's
     * columns start in the cursor, and it can be larger than 0 when the row also carries other
     * columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so getLong here always reads a stored value.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KdsSplitUserTable readEntity(Cursor cursor, int offset) {
        // Builds a new object from 26 consecutive columns. The string columns are checked with
        // isNull so that SQL NULL becomes Java null, while numeric columns are read directly
        // because their NOT NULL constraint keeps them filled. For example, a row whose ui column
        // is NULL yields a null userId, and with offset 3 that value is read from cursor column 6.
        KdsSplitUserTable entity = new KdsSplitUserTable(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.getLong(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getLong(offset + 4), // planId
            cursor.getLong(offset + 5), // splitId
            cursor.getInt(offset + 6), // insType
            cursor.getInt(offset + 7), // kdsType
            cursor.getInt(offset + 8), // confirmFlag
            cursor.getLong(offset + 9), // confirmTime
            cursor.getInt(offset + 10), // processStatus
            cursor.getDouble(offset + 11), // processNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // processUser
            cursor.getLong(offset + 13), // processTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // menuId
            cursor.getInt(offset + 15), // preKdsType
            cursor.getInt(offset + 16), // comboLock
            cursor.getLong(offset + 17), // comboTime
            cursor.getInt(offset + 18), // comboNum
            cursor.getInt(offset + 19), // comboFlag
            cursor.getLong(offset + 20), // createTime
            cursor.getLong(offset + 21), // updateTime
            cursor.getLong(offset + 22), // opTime
            cursor.getInt(offset + 23), // isValid
            cursor.getInt(offset + 24), // lastVer
            cursor.getInt(offset + 25) // uploadve
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KdsSplitUserTable entity, int offset) {
        // Refills an existing object from the same column layout, as the base DAO does when it
        // refreshes an entity; every field is overwritten, including the id.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlanId(cursor.getLong(offset + 4));
        entity.setSplitId(cursor.getLong(offset + 5));
        entity.setInsType(cursor.getInt(offset + 6));
        entity.setKdsType(cursor.getInt(offset + 7));
        entity.setConfirmFlag(cursor.getInt(offset + 8));
        entity.setConfirmTime(cursor.getLong(offset + 9));
        entity.setProcessStatus(cursor.getInt(offset + 10));
        entity.setProcessNum(cursor.getDouble(offset + 11));
        entity.setProcessUser(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProcessTime(cursor.getLong(offset + 13));
        entity.setMenuId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPreKdsType(cursor.getInt(offset + 15));
        entity.setComboLock(cursor.getInt(offset + 16));
        entity.setComboTime(cursor.getLong(offset + 17));
        entity.setComboNum(cursor.getInt(offset + 18));
        entity.setComboFlag(cursor.getInt(offset + 19));
        entity.setCreateTime(cursor.getLong(offset + 20));
        entity.setUpdateTime(cursor.getLong(offset + 21));
        entity.setOpTime(cursor.getLong(offset + 22));
        entity.setIsValid(cursor.getInt(offset + 23));
        entity.setLastVer(cursor.getInt(offset + 24));
        entity.setUploadve(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(KdsSplitUserTable entity, long rowId) {
        // The SQLite row id is written back as the entity's id. Since _id is the row id, an entity
        // inserted with id 42 gets rowId 42 back unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KdsSplitUserTable entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed and can never be
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(KdsSplitUserTable entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells the base DAO that entity objects may be changed in place, which
     * updateKeyAfterInsert and the refilling readEntity depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
