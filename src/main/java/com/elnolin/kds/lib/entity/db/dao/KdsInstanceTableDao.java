/*
 * Maps KdsInstanceTable objects to rows of the SQLite table KdsInstance through greenDAO's
 * AbstractDao, with no primary key, so the key type is Void. All five places follow the same
 * 45-column sequence: the Properties ordinals, the column order in createTable, the parameter
 * indexes in both bindValues overloads, and the cursor offsets in both readEntity methods.
 * Property ordinal k is bound as statement parameter k+1 and read from cursor column offset+k.
 * Writing copies entity getters into a prepared statement, and reading copies cursor columns into
 * the entity constructor or its setters. Adding, removing or reordering a column means editing all
 * five places together, because nothing checks that they agree.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsInstance".
 */
public class KdsInstanceTableDao extends AbstractDao<KdsInstanceTable, Void> {

    /**
     * The quoted table name in createTable and dropTable is written out literally rather than
     * built from this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "KdsInstance";

    /**
     * Properties of entity KdsInstanceTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order: the ordinal, the Java type, the entity property name, the
         * primary-key flag and the SQL column name. Every entry passes false for the flag, which
         * matches the Void key type. The ordinal is the column's position, so uploadve (ordinal 0)
         * is bound as parameter 1 and read from cursor column offset+0.
         */
        public final static Property Uploadve = new Property(0, int.class, "uploadve", false, "uv");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "crt");
        public final static Property OpTime = new Property(2, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(3, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(4, int.class, "lastVer", false, "lv");
        /**
         * Column ii is the only column with a UNIQUE constraint in createTable, so it is the one
         * property whose value can make an insert fail because another row already holds it.
         */
        public final static Property InstanceId = new Property(5, String.class, "instanceId", false, "ii");
        public final static Property OrderId = new Property(6, String.class, "orderId", false, "oi");
        public final static Property InstanceName = new Property(7, String.class, "instanceName", false, "ina");
        public final static Property MenuId = new Property(8, String.class, "menuId", false, "mi");
        public final static Property MenuSpell = new Property(9, String.class, "menuSpell", false, "ms");
        public final static Property MenuCode = new Property(10, String.class, "menuCode", false, "muc");
        public final static Property KindMenuId = new Property(11, String.class, "kindMenuId", false, "kmi");
        /**
         * Properties with a primitive int or long type become INTEGER NOT NULL columns, and the
         * read and write code handles them without any null checks.
         */
        public final static Property Kind = new Property(12, int.class, "kind", false, "ki");
        public final static Property ParentId = new Property(13, String.class, "parentId", false, "pi");
        public final static Property ComboInstanceName = new Property(14, String.class, "comboInstanceName", false, "cin");
        public final static Property ComboInstanceCombineFlag = new Property(15, int.class, "comboInstanceCombineFlag", false, "cicf");
        public final static Property EntityId = new Property(16, String.class, "entityId", false, "ei");
        public final static Property Code = new Property(17, int.class, "code", false, "co");
        public final static Property OldCode = new Property(18, int.class, "oldCode", false, "oc");
        public final static Property SeatCode = new Property(19, String.class, "seatCode", false, "sc");
        public final static Property OldSeatCode = new Property(20, String.class, "oldSeatCode", false, "olsc");
        public final static Property SeatName = new Property(21, String.class, "seatName", false, "sn");
        public final static Property SeatNameSpell = new Property(22, String.class, "seatNameSpell", false, "sns");
        /**
         * Num and AccountNum use the boxed Double type, so their REAL columns allow NULL and a
         * missing quantity stays null instead of turning into 0.0.
         */
        public final static Property Num = new Property(23, Double.class, "num", false, "nu");
        public final static Property Unit = new Property(24, String.class, "unit", false, "un");
        public final static Property AccountNum = new Property(25, Double.class, "accountNum", false, "an");
        public final static Property AccountUnit = new Property(26, String.class, "accountUnit", false, "au");
        public final static Property Status = new Property(27, int.class, "status", false, "st");
        public final static Property ChangeStatus = new Property(28, int.class, "changeStatus", false, "chs");
        public final static Property Makename = new Property(29, String.class, "makename", false, "mkn");
        public final static Property Taste = new Property(30, String.class, "taste", false, "ta");
        public final static Property SpecDetailName = new Property(31, String.class, "specDetailName", false, "sdn");
        public final static Property IsWait = new Property(32, int.class, "isWait", false, "iw");
        public final static Property HurryFlag = new Property(33, int.class, "hurryFlag", false, "hf");
        public final static Property LoadTime = new Property(34, long.class, "loadTime", false, "lt");
        public final static Property ModifyTime = new Property(35, long.class, "modifyTime", false, "mt");
        public final static Property OriginId = new Property(36, String.class, "originId", false, "orid");
        public final static Property HasAddition = new Property(37, int.class, "hasAddition", false, "ha");
        public final static Property KdsLastVer = new Property(38, int.class, "kdsLastVer", false, "klv");
        public final static Property UpdateTime = new Property(39, long.class, "updateTime", false, "ut");
        public final static Property StartTime = new Property(40, long.class, "startTime", false, "stt");
        /**
         * From gift onward, the column name is the same as the property name instead of a short
         * code, which matters when writing raw SQL against the table.
         */
        public final static Property Gift = new Property(41, int.class, "gift", false, "gift");
        public final static Property ServeFlag = new Property(42, int.class, "serveFlag", false, "serveFlag");
        public final static Property ServeUser = new Property(43, String.class, "serveUser", false, "serveUser");
        /**
         * serveTime has the highest ordinal, 44, so it is bound as parameter 45 and read from
         * column offset+44. A new property would take ordinal 45.
         */
        public final static Property ServeTime = new Property(44, long.class, "serveTime", false, "serveTime");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public KdsInstanceTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also hands the base class a DaoSession from
     * this package.
     */
    public KdsInstanceTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "KdsInstance"
        // (...), which does nothing when the table already exists. That also means an existing
        // table with an older column layout is left unchanged.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL appears only on columns backed by Java primitives. TEXT and REAL columns accept
        // NULL. Because SQLite treats NULLs as distinct under UNIQUE, many rows may have a null
        // instanceId, but two rows with the same non-null ii value break the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsInstance\" (" +
                "\"uv\" INTEGER NOT NULL ," + // 0: uploadve
                "\"crt\" INTEGER NOT NULL ," + // 1: createTime
                "\"opt\" INTEGER NOT NULL ," + // 2: opTime
                "\"iv\" INTEGER NOT NULL ," + // 3: isValid
                "\"lv\" INTEGER NOT NULL ," + // 4: lastVer
                "\"ii\" TEXT UNIQUE ," + // 5: instanceId
                "\"oi\" TEXT," + // 6: orderId
                "\"ina\" TEXT," + // 7: instanceName
                "\"mi\" TEXT," + // 8: menuId
                "\"ms\" TEXT," + // 9: menuSpell
                "\"muc\" TEXT," + // 10: menuCode
                "\"kmi\" TEXT," + // 11: kindMenuId
                "\"ki\" INTEGER NOT NULL ," + // 12: kind
                "\"pi\" TEXT," + // 13: parentId
                "\"cin\" TEXT," + // 14: comboInstanceName
                "\"cicf\" INTEGER NOT NULL ," + // 15: comboInstanceCombineFlag
                "\"ei\" TEXT," + // 16: entityId
                "\"co\" INTEGER NOT NULL ," + // 17: code
                "\"oc\" INTEGER NOT NULL ," + // 18: oldCode
                "\"sc\" TEXT," + // 19: seatCode
                "\"olsc\" TEXT," + // 20: oldSeatCode
                "\"sn\" TEXT," + // 21: seatName
                "\"sns\" TEXT," + // 22: seatNameSpell
                "\"nu\" REAL," + // 23: num
                "\"un\" TEXT," + // 24: unit
                "\"an\" REAL," + // 25: accountNum
                "\"au\" TEXT," + // 26: accountUnit
                "\"st\" INTEGER NOT NULL ," + // 27: status
                "\"chs\" INTEGER NOT NULL ," + // 28: changeStatus
                "\"mkn\" TEXT," + // 29: makename
                "\"ta\" TEXT," + // 30: taste
                "\"sdn\" TEXT," + // 31: specDetailName
                "\"iw\" INTEGER NOT NULL ," + // 32: isWait
                "\"hf\" INTEGER NOT NULL ," + // 33: hurryFlag
                "\"lt\" INTEGER NOT NULL ," + // 34: loadTime
                "\"mt\" INTEGER NOT NULL ," + // 35: modifyTime
                "\"orid\" TEXT," + // 36: originId
                "\"ha\" INTEGER NOT NULL ," + // 37: hasAddition
                "\"klv\" INTEGER NOT NULL ," + // 38: kdsLastVer
                "\"ut\" INTEGER NOT NULL ," + // 39: updateTime
                "\"stt\" INTEGER NOT NULL ," + // 40: startTime
                "\"gift\" INTEGER NOT NULL ," + // 41: gift
                "\"serveFlag\" INTEGER NOT NULL ," + // 42: serveFlag
                "\"serveUser\" TEXT," + // 43: serveUser
                "\"serveTime\" INTEGER NOT NULL );"); // 44: serveTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "KdsInstance". With false,
        // the statement fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsInstance\"";
        db.execSQL(sql);
    }

    /**
     * Writes every entity field into a statement on greenDAO's Database abstraction, for the
     * insert and update paths of AbstractDao. This overload and the SQLiteStatement one below must
     * bind identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsInstanceTable entity) {
        // Clearing first is needed because null fields are skipped rather than bound. Without it,
        // a reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        // SQLite parameters are 1-based, so the index is the Property ordinal plus one. The int
        // getter is widened to long for bindLong.
        stmt.bindLong(1, entity.getUploadve());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getOpTime());
        stmt.bindLong(4, entity.getIsValid());
        stmt.bindLong(5, entity.getLastVer());

        // When instanceId is null, parameter 6 stays unbound and, after clearBindings, is written
        // as NULL. Each later String field follows the same pattern.
        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(6, instanceId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(7, orderId);
        }

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(8, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(9, menuId);
        }

        String menuSpell = entity.getMenuSpell();
        if (menuSpell != null) {
            stmt.bindString(10, menuSpell);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(11, menuCode);
        }

        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(12, kindMenuId);
        }
        // kind is a primitive, so it is always bound and never NULL, which keeps the ki NOT NULL
        // constraint satisfied.
        stmt.bindLong(13, entity.getKind());

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(14, parentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(15, comboInstanceName);
        }
        // The combine flag sits at ordinal 15, between the two nullable String fields at 14 and
        // 16, so its index is 16.
        stmt.bindLong(16, entity.getComboInstanceCombineFlag());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(17, entityId);
        }
        stmt.bindLong(18, entity.getCode());
        stmt.bindLong(19, entity.getOldCode());

        String seatCode = entity.getSeatCode();
        if (seatCode != null) {
            stmt.bindString(20, seatCode);
        }

        String oldSeatCode = entity.getOldSeatCode();
        if (oldSeatCode != null) {
            stmt.bindString(21, oldSeatCode);
        }

        String seatName = entity.getSeatName();
        if (seatName != null) {
            stmt.bindString(22, seatName);
        }

        String seatNameSpell = entity.getSeatNameSpell();
        if (seatNameSpell != null) {
            stmt.bindString(23, seatNameSpell);
        }

        // num is unboxed for bindDouble only after the null check. Passing a null Double straight
        // to bindDouble would throw a NullPointerException during unboxing.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(24, num);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(25, unit);
        }

        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(26, accountNum);
        }

        String accountUnit = entity.getAccountUnit();
        if (accountUnit != null) {
            stmt.bindString(27, accountUnit);
        }
        stmt.bindLong(28, entity.getStatus());
        stmt.bindLong(29, entity.getChangeStatus());

        String makename = entity.getMakename();
        if (makename != null) {
            stmt.bindString(30, makename);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(31, taste);
        }

        String specDetailName = entity.getSpecDetailName();
        if (specDetailName != null) {
            stmt.bindString(32, specDetailName);
        }
        stmt.bindLong(33, entity.getIsWait());
        stmt.bindLong(34, entity.getHurryFlag());
        // loadTime and modifyTime are already long values and are bound without conversion, at
        // parameters 35 and 36 for ordinals 34 and 35.
        stmt.bindLong(35, entity.getLoadTime());
        stmt.bindLong(36, entity.getModifyTime());

        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(37, originId);
        }
        stmt.bindLong(38, entity.getHasAddition());
        stmt.bindLong(39, entity.getKdsLastVer());
        stmt.bindLong(40, entity.getUpdateTime());
        stmt.bindLong(41, entity.getStartTime());
        stmt.bindLong(42, entity.getGift());
        stmt.bindLong(43, entity.getServeFlag());

        String serveUser = entity.getServeUser();
        if (serveUser != null) {
            stmt.bindString(44, serveUser);
        }
        // serveTime is the last parameter, 45, so the statement's SQL must list exactly 45
        // placeholders in this column order.
        stmt.bindLong(45, entity.getServeTime());
    }

    /**
     * Android's SQLiteStatement counterpart of the method above. Its body is identical, and any
     * change to one must be mirrored in the other, or rows written through the two paths will
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsInstanceTable entity) {
        // Clearing here has the same reason as in the other overload: skipped null fields must end
        // up as NULL, not as leftovers from the last row.
        stmt.clearBindings();

        // The same ordinal+1 mapping applies, for example lastVer (ordinal 4) is bound as
        // parameter 5.
        stmt.bindLong(1, entity.getUploadve());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getOpTime());
        stmt.bindLong(4, entity.getIsValid());
        stmt.bindLong(5, entity.getLastVer());

        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(6, instanceId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(7, orderId);
        }

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(8, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(9, menuId);
        }

        String menuSpell = entity.getMenuSpell();
        if (menuSpell != null) {
            stmt.bindString(10, menuSpell);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(11, menuCode);
        }

        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(12, kindMenuId);
        }
        stmt.bindLong(13, entity.getKind());

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(14, parentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(15, comboInstanceName);
        }
        stmt.bindLong(16, entity.getComboInstanceCombineFlag());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(17, entityId);
        }
        stmt.bindLong(18, entity.getCode());
        stmt.bindLong(19, entity.getOldCode());

        String seatCode = entity.getSeatCode();
        if (seatCode != null) {
            stmt.bindString(20, seatCode);
        }

        String oldSeatCode = entity.getOldSeatCode();
        if (oldSeatCode != null) {
            stmt.bindString(21, oldSeatCode);
        }

        String seatName = entity.getSeatName();
        if (seatName != null) {
            stmt.bindString(22, seatName);
        }

        String seatNameSpell = entity.getSeatNameSpell();
        if (seatNameSpell != null) {
            stmt.bindString(23, seatNameSpell);
        }

        // accountNum below follows the same check, so a missing quantity is stored as NULL in REAL
        // column an, not as zero.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(24, num);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(25, unit);
        }

        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(26, accountNum);
        }

        String accountUnit = entity.getAccountUnit();
        if (accountUnit != null) {
            stmt.bindString(27, accountUnit);
        }
        stmt.bindLong(28, entity.getStatus());
        stmt.bindLong(29, entity.getChangeStatus());

        String makename = entity.getMakename();
        if (makename != null) {
            stmt.bindString(30, makename);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(31, taste);
        }

        String specDetailName = entity.getSpecDetailName();
        if (specDetailName != null) {
            stmt.bindString(32, specDetailName);
        }
        stmt.bindLong(33, entity.getIsWait());
        stmt.bindLong(34, entity.getHurryFlag());
        stmt.bindLong(35, entity.getLoadTime());
        stmt.bindLong(36, entity.getModifyTime());

        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(37, originId);
        }
        stmt.bindLong(38, entity.getHasAddition());
        stmt.bindLong(39, entity.getKdsLastVer());
        stmt.bindLong(40, entity.getUpdateTime());
        stmt.bindLong(41, entity.getStartTime());
        stmt.bindLong(42, entity.getGift());
        stmt.bindLong(43, entity.getServeFlag());

        String serveUser = entity.getServeUser();
        if (serveUser != null) {
            stmt.bindString(44, serveUser);
        }
        // The final bind, parameter 45. A new column would need a new bind here and in the other
        // overload.
        stmt.bindLong(45, entity.getServeTime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key type there is nothing to read, so this returns null for any cursor and
        // offset.
        return null;
    }

    @Override
    public KdsInstanceTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, starting at column offset, so the row can sit
        // after other columns in a wider result. The arguments must follow the KdsInstanceTable
        // constructor's parameter order, which here equals the ordinal order.
        KdsInstanceTable entity = new KdsInstanceTable( //
                cursor.getInt(offset + 0), // uploadve
                cursor.getLong(offset + 1), // createTime
                cursor.getLong(offset + 2), // opTime
                cursor.getInt(offset + 3), // isValid
                cursor.getInt(offset + 4), // lastVer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // instanceId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // instanceName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // menuId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // menuSpell
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // menuCode
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // kindMenuId
                cursor.getInt(offset + 12), // kind
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // parentId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // comboInstanceName
                cursor.getInt(offset + 15), // comboInstanceCombineFlag
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // entityId
                cursor.getInt(offset + 17), // code
                cursor.getInt(offset + 18), // oldCode
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // seatCode
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // oldSeatCode
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // seatName
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // seatNameSpell
                cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // num
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // unit
                cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // accountNum
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // accountUnit
                cursor.getInt(offset + 27), // status
                cursor.getInt(offset + 28), // changeStatus
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // makename
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // taste
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // specDetailName
                cursor.getInt(offset + 32), // isWait
                cursor.getInt(offset + 33), // hurryFlag
                cursor.getLong(offset + 34), // loadTime
                cursor.getLong(offset + 35), // modifyTime
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // originId
                cursor.getInt(offset + 37), // hasAddition
                cursor.getInt(offset + 38), // kdsLastVer
                cursor.getLong(offset + 39), // updateTime
                cursor.getLong(offset + 40), // startTime
                cursor.getInt(offset + 41), // gift
                cursor.getInt(offset + 42), // serveFlag
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // serveUser
                cursor.getLong(offset + 44) // serveTime
        );
        // The returned entity is new on each call, so no state is shared between rows.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KdsInstanceTable entity, int offset) {
        // Refreshes an existing entity in place from the same column layout as the
        // constructor-based readEntity. Every property is overwritten, including the ones left
        // null in the row.
        entity.setUploadve(cursor.getInt(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setOpTime(cursor.getLong(offset + 2));
        entity.setIsValid(cursor.getInt(offset + 3));
        entity.setLastVer(cursor.getInt(offset + 4));
        // The isNull check maps a NULL column to a null field. NOT NULL integer columns are read
        // directly, without this check.
        entity.setInstanceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInstanceName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMenuId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMenuSpell(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMenuCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setKindMenuId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setKind(cursor.getInt(offset + 12));
        entity.setParentId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setComboInstanceName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setComboInstanceCombineFlag(cursor.getInt(offset + 15));
        entity.setEntityId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCode(cursor.getInt(offset + 17));
        entity.setOldCode(cursor.getInt(offset + 18));
        entity.setSeatCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOldSeatCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSeatName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSeatNameSpell(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // For the REAL columns the isNull check matters: getDouble on a NULL column would give
        // 0.0, so the check keeps null distinct from a stored zero.
        entity.setNum(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setUnit(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAccountNum(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setAccountUnit(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setStatus(cursor.getInt(offset + 27));
        entity.setChangeStatus(cursor.getInt(offset + 28));
        entity.setMakename(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTaste(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSpecDetailName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIsWait(cursor.getInt(offset + 32));
        entity.setHurryFlag(cursor.getInt(offset + 33));
        entity.setLoadTime(cursor.getLong(offset + 34));
        entity.setModifyTime(cursor.getLong(offset + 35));
        entity.setOriginId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setHasAddition(cursor.getInt(offset + 37));
        entity.setKdsLastVer(cursor.getInt(offset + 38));
        entity.setUpdateTime(cursor.getLong(offset + 39));
        entity.setStartTime(cursor.getLong(offset + 40));
        entity.setGift(cursor.getInt(offset + 41));
        entity.setServeFlag(cursor.getInt(offset + 42));
        entity.setServeUser(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // The last column, offset+44. The setter order must cover all 45 columns, or stale values
        // survive a refresh.
        entity.setServeTime(cursor.getLong(offset + 44));
    }

    /**
     * The rowId SQLite assigns on insert is not written back to the entity, and the method returns
     * null as the Void key.
     */
    @Override
    protected final Void updateKeyAfterInsert(KdsInstanceTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for every entity, consistent with the Void key type.
     */
    @Override
    public Void getKey(KdsInstanceTable entity) {
        return null;
    }

    @Override
    public boolean hasKey(KdsInstanceTable entity) {
        return false;
    }

    /**
     * Returns true for every entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
