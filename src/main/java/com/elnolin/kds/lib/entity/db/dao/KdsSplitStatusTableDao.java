/*
 * Maps KdsSplitStatusTable entities to the 30-column SQLite table KdsSplitStatus through
 * greenDAO's AbstractDao, keyed by a long row id. The id comes first here, at ordinal 0, so
 * readKey reads the first column of the entity's range and bindValues binds it at position 1. Only
 * entityId, billId, insId, orderId and boxName may be NULL; every other field is a primitive
 * stored in a NOT NULL INTEGER or REAL column and is always bound and read directly. Properties,
 * createTable, both bindValues methods and both readEntity methods must list the columns in the
 * same order, because positions rather than names connect them.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitStatusTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsSplitStatus".
*/
public class KdsSplitStatusTableDao extends AbstractDao<KdsSplitStatusTable, Long> {

    /**
     * Same name as the quoted identifier in createTable and dropTable; the three must change
     * together.
     */
    public static final String TABLENAME = "KdsSplitStatus";

    /**
     * Properties of entity KdsSplitStatusTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property and ordinal 0, so the key is read from offset + 0 and
         * bound at position 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * The four String properties from ordinal 1 to 4 are the first nullable columns; a null
         * here is skipped in bindValues and restored through isNull in readEntity.
         */
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        public final static Property BillId = new Property(2, String.class, "billId", false, "bi");
        public final static Property InsId = new Property(3, String.class, "insId", false, "insi");
        public final static Property OrderId = new Property(4, String.class, "orderId", false, "oi");
        /**
         * From here on most properties are primitives, which is why createTable marks their
         * columns NOT NULL and bindValues binds them with no null check.
         */
        public final static Property ParentId = new Property(5, long.class, "parentId", false, "pi");
        public final static Property InsType = new Property(6, int.class, "insType", false, "insty");
        /**
         * The four double properties from ordinal 7 to 10 map to REAL columns and are bound with
         * bindDouble and read with getDouble, so fractional values keep their fraction.
         */
        public final static Property Num = new Property(7, double.class, "num", false, "num");
        public final static Property AccNum = new Property(8, double.class, "accNum", false, "anum");
        public final static Property DisNum = new Property(9, double.class, "disNum", false, "dnum");
        public final static Property DisAccNum = new Property(10, double.class, "disAccNum", false, "danum");
        public final static Property CookCount = new Property(11, int.class, "cookCount", false, "cc");
        public final static Property MarkCount = new Property(12, int.class, "markCount", false, "marc");
        public final static Property MakeCount = new Property(13, int.class, "makeCount", false, "makc");
        public final static Property CookFinish = new Property(14, int.class, "cookFinish", false, "cf");
        public final static Property MarkFinish = new Property(15, int.class, "markFinish", false, "marf");
        public final static Property MakeFinish = new Property(16, int.class, "makeFinish", false, "makf");
        public final static Property IsAdd = new Property(17, int.class, "isAdd", false, "isadd");
        public final static Property TimeoutMillis = new Property(18, int.class, "timeoutMillis", false, "tm");
        public final static Property InstanceStatus = new Property(19, int.class, "instanceStatus", false, "inssta");
        /**
         * loadTime and boxId are long, read with getLong; the int properties around them are read
         * with getInt.
         */
        public final static Property LoadTime = new Property(20, long.class, "loadTime", false, "lt");
        public final static Property BoxId = new Property(21, long.class, "boxId", false, "boi");
        /**
         * The last nullable column, at ordinal 22, bound at position 23.
         */
        public final static Property BoxName = new Property(22, String.class, "boxName", false, "bon");
        public final static Property FinishTime = new Property(23, long.class, "finishTime", false, "ft");
        public final static Property CreateTime = new Property(24, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(25, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(26, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(27, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(28, int.class, "lastVer", false, "lv");
        /**
         * Highest ordinal, 29, so a full row spans offsets 0 to 29 and bind positions 1 to 30.
         */
        public final static Property Uploadve = new Property(29, int.class, "uploadve", false, "uv");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; the second also hands it the
     * session.
     */
    public KdsSplitStatusTableDao(DaoConfig config) {
        super(config);
    }
    
    public KdsSplitStatusTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table only; unlike KdsPlanUser, no index is created, so
        // lookups by the ei column scan the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each NOT NULL column pairs with a primitive field; if a field is made nullable, the
        // constraint here, the null check in both bindValues methods and the isNull check in both
        // readEntity methods must all follow.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsSplitStatus\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ei\" TEXT," + // 1: entityId
                "\"bi\" TEXT," + // 2: billId
                "\"insi\" TEXT," + // 3: insId
                "\"oi\" TEXT," + // 4: orderId
                "\"pi\" INTEGER NOT NULL ," + // 5: parentId
                "\"insty\" INTEGER NOT NULL ," + // 6: insType
                "\"num\" REAL NOT NULL ," + // 7: num
                "\"anum\" REAL NOT NULL ," + // 8: accNum
                "\"dnum\" REAL NOT NULL ," + // 9: disNum
                "\"danum\" REAL NOT NULL ," + // 10: disAccNum
                "\"cc\" INTEGER NOT NULL ," + // 11: cookCount
                "\"marc\" INTEGER NOT NULL ," + // 12: markCount
                "\"makc\" INTEGER NOT NULL ," + // 13: makeCount
                "\"cf\" INTEGER NOT NULL ," + // 14: cookFinish
                "\"marf\" INTEGER NOT NULL ," + // 15: markFinish
                "\"makf\" INTEGER NOT NULL ," + // 16: makeFinish
                "\"isadd\" INTEGER NOT NULL ," + // 17: isAdd
                "\"tm\" INTEGER NOT NULL ," + // 18: timeoutMillis
                "\"inssta\" INTEGER NOT NULL ," + // 19: instanceStatus
                "\"lt\" INTEGER NOT NULL ," + // 20: loadTime
                "\"boi\" INTEGER NOT NULL ," + // 21: boxId
                "\"bon\" TEXT," + // 22: boxName
                "\"ft\" INTEGER NOT NULL ," + // 23: finishTime
                "\"crt\" INTEGER NOT NULL ," + // 24: createTime
                "\"ut\" INTEGER NOT NULL ," + // 25: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 26: opTime
                "\"iv\" INTEGER NOT NULL ," + // 27: isValid
                "\"lv\" INTEGER NOT NULL ," + // 28: lastVer
                "\"uv\" INTEGER NOT NULL );"); // 29: uploadve
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsSplitStatus\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsSplitStatusTable entity) {
        // Clearing first makes any nullable field skipped below end up as SQL NULL instead of a
        // value still bound from an earlier entity on the same statement.
        stmt.clearBindings();
        // Position 1 is ordinal 0 plus one; every bind position here is the property ordinal plus
        // one.
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        // A null entityId leaves position 2 unbound; billId, insId and orderId follow at positions
        // 3 to 5 under the same rule.
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(3, billId);
        }
 
        String insId = entity.getInsId();
        if (insId != null) {
            stmt.bindString(4, insId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        // parentId has ordinal 5 and so goes to position 6; from here to position 22 every field
        // is bound unconditionally.
        stmt.bindLong(6, entity.getParentId());
        stmt.bindLong(7, entity.getInsType());
        // Positions 8 to 11 carry the four double fields into REAL columns.
        stmt.bindDouble(8, entity.getNum());
        stmt.bindDouble(9, entity.getAccNum());
        stmt.bindDouble(10, entity.getDisNum());
        stmt.bindDouble(11, entity.getDisAccNum());
        stmt.bindLong(12, entity.getCookCount());
        stmt.bindLong(13, entity.getMarkCount());
        stmt.bindLong(14, entity.getMakeCount());
        stmt.bindLong(15, entity.getCookFinish());
        stmt.bindLong(16, entity.getMarkFinish());
        stmt.bindLong(17, entity.getMakeFinish());
        stmt.bindLong(18, entity.getIsAdd());
        stmt.bindLong(19, entity.getTimeoutMillis());
        stmt.bindLong(20, entity.getInstanceStatus());
        stmt.bindLong(21, entity.getLoadTime());
        // Position 22 is ordinal 21; the nullable boxName sits between it and finishTime at
        // position 24.
        stmt.bindLong(22, entity.getBoxId());
 
        String boxName = entity.getBoxName();
        // Only boxName, among the fields after orderId, may be left NULL.
        if (boxName != null) {
            stmt.bindString(23, boxName);
        }
        stmt.bindLong(24, entity.getFinishTime());
        stmt.bindLong(25, entity.getCreateTime());
        stmt.bindLong(26, entity.getUpdateTime());
        stmt.bindLong(27, entity.getOpTime());
        stmt.bindLong(28, entity.getIsValid());
        stmt.bindLong(29, entity.getLastVer());
        // The last position, 30, is uploadve at ordinal 29; the statement has exactly as many
        // parameters as the table has columns.
        stmt.bindLong(30, entity.getUploadve());
    }

    /**
     * Binds the same 30 positions as the DatabaseStatement variant, but on a raw Android
     * SQLiteStatement; a column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsSplitStatusTable entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
 
        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(3, billId);
        }
 
        String insId = entity.getInsId();
        if (insId != null) {
            stmt.bindString(4, insId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        stmt.bindLong(6, entity.getParentId());
        stmt.bindLong(7, entity.getInsType());
        stmt.bindDouble(8, entity.getNum());
        stmt.bindDouble(9, entity.getAccNum());
        stmt.bindDouble(10, entity.getDisNum());
        stmt.bindDouble(11, entity.getDisAccNum());
        stmt.bindLong(12, entity.getCookCount());
        stmt.bindLong(13, entity.getMarkCount());
        stmt.bindLong(14, entity.getMakeCount());
        stmt.bindLong(15, entity.getCookFinish());
        stmt.bindLong(16, entity.getMarkFinish());
        stmt.bindLong(17, entity.getMakeFinish());
        stmt.bindLong(18, entity.getIsAdd());
        stmt.bindLong(19, entity.getTimeoutMillis());
        stmt.bindLong(20, entity.getInstanceStatus());
        stmt.bindLong(21, entity.getLoadTime());
        stmt.bindLong(22, entity.getBoxId());
 
        String boxName = entity.getBoxName();
        if (boxName != null) {
            stmt.bindString(23, boxName);
        }
        stmt.bindLong(24, entity.getFinishTime());
        stmt.bindLong(25, entity.getCreateTime());
        stmt.bindLong(26, entity.getUpdateTime());
        stmt.bindLong(27, entity.getOpTime());
        stmt.bindLong(28, entity.getIsValid());
        stmt.bindLong(29, entity.getLastVer());
        stmt.bindLong(30, entity.getUploadve());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Because the id is the first column of the entity's range, the key sits at offset itself:
        // with offset 0 it is column 0, with offset 10 column 10.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KdsSplitStatusTable readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 29 from offset on; with offset 0, boxName comes from
        // column 22 and uploadve from column 29. The five nullable columns go through isNull so a
        // NULL stays null instead of taking whatever getString returns for NULL.
        KdsSplitStatusTable entity = new KdsSplitStatusTable(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // billId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // insId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderId
            cursor.getLong(offset + 5), // parentId
            cursor.getInt(offset + 6), // insType
            cursor.getDouble(offset + 7), // num
            cursor.getDouble(offset + 8), // accNum
            cursor.getDouble(offset + 9), // disNum
            cursor.getDouble(offset + 10), // disAccNum
            cursor.getInt(offset + 11), // cookCount
            cursor.getInt(offset + 12), // markCount
            cursor.getInt(offset + 13), // makeCount
            cursor.getInt(offset + 14), // cookFinish
            cursor.getInt(offset + 15), // markFinish
            cursor.getInt(offset + 16), // makeFinish
            cursor.getInt(offset + 17), // isAdd
            cursor.getInt(offset + 18), // timeoutMillis
            cursor.getInt(offset + 19), // instanceStatus
            cursor.getLong(offset + 20), // loadTime
            cursor.getLong(offset + 21), // boxId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // boxName
            cursor.getLong(offset + 23), // finishTime
            cursor.getLong(offset + 24), // createTime
            cursor.getLong(offset + 25), // updateTime
            cursor.getLong(offset + 26), // opTime
            cursor.getInt(offset + 27), // isValid
            cursor.getInt(offset + 28), // lastVer
            cursor.getInt(offset + 29) // uploadve
        );
        // The primitive fields take the typed getter's value directly, so a NULL in a NOT NULL
        // column cannot arise from rows inserted through bindValues.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KdsSplitStatusTable entity, int offset) {
        // Overwrites every field of an existing instance from the same positions the constructor
        // path uses, nulls included, so no value from before the read survives.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.getLong(offset + 5));
        entity.setInsType(cursor.getInt(offset + 6));
        // The doubles are read with getDouble, matching bindDouble in bindValues.
        entity.setNum(cursor.getDouble(offset + 7));
        entity.setAccNum(cursor.getDouble(offset + 8));
        entity.setDisNum(cursor.getDouble(offset + 9));
        entity.setDisAccNum(cursor.getDouble(offset + 10));
        entity.setCookCount(cursor.getInt(offset + 11));
        entity.setMarkCount(cursor.getInt(offset + 12));
        entity.setMakeCount(cursor.getInt(offset + 13));
        entity.setCookFinish(cursor.getInt(offset + 14));
        entity.setMarkFinish(cursor.getInt(offset + 15));
        entity.setMakeFinish(cursor.getInt(offset + 16));
        entity.setIsAdd(cursor.getInt(offset + 17));
        entity.setTimeoutMillis(cursor.getInt(offset + 18));
        entity.setInstanceStatus(cursor.getInt(offset + 19));
        entity.setLoadTime(cursor.getLong(offset + 20));
        entity.setBoxId(cursor.getLong(offset + 21));
        // boxName at offset + 22 is the only nullable field after orderId.
        entity.setBoxName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFinishTime(cursor.getLong(offset + 23));
        entity.setCreateTime(cursor.getLong(offset + 24));
        entity.setUpdateTime(cursor.getLong(offset + 25));
        entity.setOpTime(cursor.getLong(offset + 26));
        entity.setIsValid(cursor.getInt(offset + 27));
        entity.setLastVer(cursor.getInt(offset + 28));
        entity.setUploadve(cursor.getInt(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(KdsSplitStatusTable entity, long rowId) {
        // Sets the entity's id to the new row id and returns the same value boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KdsSplitStatusTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(KdsSplitStatusTable entity) {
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
