/*
 * Maps KdsInstanceSplitUserTable objects to and from the SQLite table KdsInstanceSplitUser through
 * greenDAO's AbstractDao, keyed by a long row id. The Properties ordinals, the column list in
 * createTable, the 1-based parameter indexes in both bindValues overloads and the cursor offsets
 * in both readEntity methods all follow one column order, so a value bound at parameter n+1 comes
 * back at cursor offset+n. Writes go from an entity through bindValues into a statement, after
 * which updateKeyAfterInsert copies the new row id back into the entity; reads go from a cursor
 * through readKey or readEntity. createTable has to run before any read or write, and dropTable
 * removes the table together with all its rows.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitUserTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KdsInstanceSplitUser".
 */
public class KdsInstanceSplitUserTableDao extends AbstractDao<KdsInstanceSplitUserTable, Long> {

    /**
     * Table name the DAO works on; it has to equal the quoted name used in createTable and
     * dropTable, or statements would address a table that was never created.
     */
    public static final String TABLENAME = "KdsInstanceSplitUser";

    /**
     * Properties of entity KdsInstanceSplitUserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name, in
         * that order. The ordinal is the column's position, so Id at 0 is read at cursor offset+0
         * and bound at parameter 1. Only this entry passes true for the primary-key flag.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Column names are short codes rather than field names, so a condition on entityId has to
         * use this constant, whose column is ei, for the SQL to hit the right column.
         */
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ei");
        /**
         * Primitive int and long properties such as KdsType map to NOT NULL INTEGER columns, while
         * String properties map to nullable TEXT columns.
         */
        public final static Property KdsType = new Property(2, int.class, "kdsType", false, "kt");
        public final static Property SplitId = new Property(3, long.class, "splitId", false, "si");
        public final static Property UserId = new Property(4, String.class, "userId", false, "ui");
        public final static Property OrderId = new Property(5, String.class, "orderId", false, "oi");
        public final static Property Type = new Property(6, int.class, "type", false, "ty");
        public final static Property ParentSplitUserId = new Property(7, long.class, "parentSplitUserId", false, "psi");
        public final static Property CombineLock = new Property(8, int.class, "combineLock", false, "cl");
        /**
         * Num through MarkedNum, ordinals 9 to 14, use boxed Double and nullable REAL columns, so
         * each of them can be stored and read back as null.
         */
        public final static Property Num = new Property(9, Double.class, "num", false, "nu");
        public final static Property AccountNum = new Property(10, Double.class, "accountNum", false, "an");
        public final static Property DisplayNum = new Property(11, Double.class, "displayNum", false, "dn");
        public final static Property DisplayAccountNum = new Property(12, Double.class, "displayAccountNum", false, "dan");
        public final static Property CookedNum = new Property(13, Double.class, "cookedNum", false, "ckn");
        public final static Property MarkedNum = new Property(14, Double.class, "markedNum", false, "mrkn");
        public final static Property IsAdd = new Property(15, int.class, "isAdd", false, "ia");
        public final static Property InstanceCancelConfirmFlag = new Property(16, int.class, "instanceCancelConfirmFlag", false, "iccf");
        public final static Property OrderCancelConfirmFlag = new Property(17, int.class, "orderCancelConfirmFlag", false, "occf");
        /**
         * TimeoutMillis is an int, so it holds at most 2147483647 milliseconds, roughly 24.8 days;
         * bindValues widens it to long without changing that range.
         */
        public final static Property TimeoutMillis = new Property(18, int.class, "timeoutMillis", false, "tm");
        public final static Property ConfirmFlag = new Property(19, int.class, "confirmFlag", false, "cf");
        public final static Property OrderSeatCode = new Property(20, String.class, "orderSeatCode", false, "osc");
        public final static Property OrderSeatId = new Property(21, String.class, "orderSeatId", false, "osi");
        public final static Property OrderSeatName = new Property(22, String.class, "orderSeatName", false, "osn");
        /**
         * OrderCode is an int between String properties; the alternation of types here is repeated
         * one for one in every bind and read step below.
         */
        public final static Property OrderCode = new Property(23, int.class, "orderCode", false, "oc");
        public final static Property OrderAreaId = new Property(24, String.class, "orderAreaId", false, "oai");
        public final static Property OrderOrderFrom = new Property(25, int.class, "orderOrderFrom", false, "oof");
        public final static Property OrderMealMark = new Property(26, String.class, "orderMealMark", false, "omm");
        public final static Property OrderSeatMark = new Property(27, String.class, "orderSeatMark", false, "osm");
        public final static Property OrderStatus = new Property(28, int.class, "orderStatus", false, "os");
        public final static Property OrderMemo = new Property(29, String.class, "orderMemo", false, "om");
        public final static Property OrderIsWait = new Property(30, int.class, "orderIsWait", false, "oiw");
        /**
         * OrderOpenTime and the other long times use primitive types with NOT NULL columns, so
         * they are never stored as NULL.
         */
        public final static Property OrderOpenTime = new Property(31, long.class, "orderOpenTime", false, "oot");
        public final static Property OrderLoadTime = new Property(32, long.class, "orderLoadTime", false, "olt");
        public final static Property InstanceId = new Property(33, String.class, "instanceId", false, "ii");
        public final static Property InstanceName = new Property(34, String.class, "instanceName", false, "ina");
        public final static Property MenuId = new Property(35, String.class, "menuId", false, "mui");
        public final static Property MenuSpell = new Property(36, String.class, "menuSpell", false, "mus");
        public final static Property KindMenuId = new Property(37, String.class, "kindMenuId", false, "kmi");
        public final static Property Kind = new Property(38, int.class, "kind", false, "ki");
        public final static Property InstanceParentId = new Property(39, String.class, "instanceParentId", false, "ipi");
        public final static Property ComboInstanceName = new Property(40, String.class, "comboInstanceName", false, "cin");
        public final static Property ComboInstanceTaste = new Property(41, String.class, "comboInstanceTaste", false, "cit");
        public final static Property ComboInstanceCombineFlag = new Property(42, int.class, "comboInstanceCombineFlag", false, "cicf");
        public final static Property OldCode = new Property(43, int.class, "oldCode", false, "olc");
        public final static Property OldSeatCode = new Property(44, String.class, "oldSeatCode", false, "olsc");
        public final static Property SeatNameSpell = new Property(45, String.class, "seatNameSpell", false, "sns");
        public final static Property Unit = new Property(46, String.class, "unit", false, "un");
        public final static Property AccountUnit = new Property(47, String.class, "accountUnit", false, "au");
        /**
         * InstanceStatus uses the column name is; createTable wraps every column name in double
         * quotes, so the name reaches SQLite as a quoted identifier.
         */
        public final static Property InstanceStatus = new Property(48, int.class, "instanceStatus", false, "is");
        public final static Property ChangeStatus = new Property(49, int.class, "changeStatus", false, "chs");
        public final static Property Makename = new Property(50, String.class, "makename", false, "mkn");
        public final static Property Taste = new Property(51, String.class, "taste", false, "ta");
        public final static Property SpecDetailName = new Property(52, String.class, "specDetailName", false, "sdn");
        public final static Property IsWait = new Property(53, int.class, "isWait", false, "iw");
        public final static Property HurryFlag = new Property(54, int.class, "hurryFlag", false, "hf");
        public final static Property InstanceLoadTime = new Property(55, long.class, "instanceLoadTime", false, "ilt");
        public final static Property CookStatus = new Property(56, int.class, "cookStatus", false, "cks");
        public final static Property CookTime = new Property(57, long.class, "cookTime", false, "ckt");
        public final static Property CookUser = new Property(58, String.class, "cookUser", false, "cku");
        public final static Property MarkStatus = new Property(59, int.class, "markStatus", false, "mks");
        public final static Property MarkTime = new Property(60, long.class, "markTime", false, "mkt");
        public final static Property MarkUser = new Property(61, String.class, "markUser", false, "mku");
        public final static Property MenuCode = new Property(62, String.class, "menuCode", false, "muc");
        public final static Property HasAddition = new Property(63, int.class, "hasAddition", false, "ha");
        public final static Property Uploadve = new Property(64, int.class, "uploadve", false, "uv");
        public final static Property InstanceBillId = new Property(65, String.class, "instanceBillId", false, "ibi");
        public final static Property CreateTime = new Property(66, long.class, "createTime", false, "crt");
        public final static Property UpdateTime = new Property(67, long.class, "updateTime", false, "ut");
        public final static Property OpTime = new Property(68, long.class, "opTime", false, "opt");
        public final static Property IsValid = new Property(69, int.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(70, int.class, "lastVer", false, "lv");
        public final static Property OrderOrderKind = new Property(71, int.class, "orderOrderKind", false, "ook");
        /**
         * KdsPlanId through MakeTime, ordinals 72 to 75, switch to boxed Long and Integer with
         * nullable INTEGER columns, unlike the primitive columns around them, so these four may be
         * absent.
         */
        public final static Property KdsPlanId = new Property(72, Long.class, "kdsPlanId", false, "kpi");
        public final static Property PreconditionKdsType = new Property(73, Integer.class, "preconditionKdsType", false, "pkt");
        public final static Property MakeStatus = new Property(74, Integer.class, "makeStatus", false, "mas");
        public final static Property MakeTime = new Property(75, Long.class, "makeTime", false, "mat");
        public final static Property MakeUser = new Property(76, String.class, "makeUser", false, "mau");
        /**
         * StartTime returns to a primitive long and a NOT NULL column right after the nullable
         * block.
         */
        public final static Property StartTime = new Property(77, long.class, "startTime", false, "stt");
        public final static Property Gift = new Property(78, int.class, "gift", false, "gift");
        public final static Property PeopleCount = new Property(79, int.class, "peopleCount", false, "ppc");
        public final static Property AreaName = new Property(80, String.class, "areaName", false, "arn");
        /**
         * CookCount through MakeFinish are typed String and stored as TEXT, so SQL comparisons on
         * them are textual: '10' sorts before '9'.
         */
        public final static Property CookCount = new Property(81, String.class, "cookCount", false, "coco");
        public final static Property MarkCount = new Property(82, String.class, "markCount", false, "mrkco");
        public final static Property MakeCount = new Property(83, String.class, "makeCount", false, "makco");
        public final static Property CookFinish = new Property(84, String.class, "cookFinish", false, "cofin");
        public final static Property MarkFinish = new Property(85, String.class, "markFinish", false, "mrkfin");
        /**
         * MakeFinish at ordinal 86 is the last property; a new one would take ordinal 87 and must
         * also be appended to createTable, to both bindValues overloads at parameter 88 and to
         * both readEntity methods at offset+87.
         */
        public final static Property MakeFinish = new Property(86, String.class, "makeFinish", false, "makfin");
    }


    /**
     * Takes all table metadata from the DaoConfig alone and passes no DaoSession to the base
     * class.
     */
    public KdsInstanceSplitUserTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when a DaoSession owns this DAO; both arguments go straight to the base class
     * constructor.
     */
    public KdsInstanceSplitUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives the text IF NOT EXISTS plus a space, so the statement becomes
        // CREATE TABLE IF NOT EXISTS "KdsInstanceSplitUser" and does nothing when the table
        // exists; false makes SQLite fail on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines positions 0 to 86 that every bind and read step relies on.
        // Primitive fields get NOT NULL columns and boxed or String fields nullable ones; _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite does not hand out the ids of deleted rows
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"KdsInstanceSplitUser\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ei\" TEXT," + // 1: entityId
                "\"kt\" INTEGER NOT NULL ," + // 2: kdsType
                "\"si\" INTEGER NOT NULL ," + // 3: splitId
                "\"ui\" TEXT," + // 4: userId
                "\"oi\" TEXT," + // 5: orderId
                "\"ty\" INTEGER NOT NULL ," + // 6: type
                "\"psi\" INTEGER NOT NULL ," + // 7: parentSplitUserId
                "\"cl\" INTEGER NOT NULL ," + // 8: combineLock
                "\"nu\" REAL," + // 9: num
                "\"an\" REAL," + // 10: accountNum
                "\"dn\" REAL," + // 11: displayNum
                "\"dan\" REAL," + // 12: displayAccountNum
                "\"ckn\" REAL," + // 13: cookedNum
                "\"mrkn\" REAL," + // 14: markedNum
                "\"ia\" INTEGER NOT NULL ," + // 15: isAdd
                "\"iccf\" INTEGER NOT NULL ," + // 16: instanceCancelConfirmFlag
                "\"occf\" INTEGER NOT NULL ," + // 17: orderCancelConfirmFlag
                "\"tm\" INTEGER NOT NULL ," + // 18: timeoutMillis
                "\"cf\" INTEGER NOT NULL ," + // 19: confirmFlag
                "\"osc\" TEXT," + // 20: orderSeatCode
                "\"osi\" TEXT," + // 21: orderSeatId
                "\"osn\" TEXT," + // 22: orderSeatName
                "\"oc\" INTEGER NOT NULL ," + // 23: orderCode
                "\"oai\" TEXT," + // 24: orderAreaId
                "\"oof\" INTEGER NOT NULL ," + // 25: orderOrderFrom
                "\"omm\" TEXT," + // 26: orderMealMark
                "\"osm\" TEXT," + // 27: orderSeatMark
                "\"os\" INTEGER NOT NULL ," + // 28: orderStatus
                "\"om\" TEXT," + // 29: orderMemo
                "\"oiw\" INTEGER NOT NULL ," + // 30: orderIsWait
                "\"oot\" INTEGER NOT NULL ," + // 31: orderOpenTime
                "\"olt\" INTEGER NOT NULL ," + // 32: orderLoadTime
                "\"ii\" TEXT," + // 33: instanceId
                "\"ina\" TEXT," + // 34: instanceName
                "\"mui\" TEXT," + // 35: menuId
                "\"mus\" TEXT," + // 36: menuSpell
                "\"kmi\" TEXT," + // 37: kindMenuId
                "\"ki\" INTEGER NOT NULL ," + // 38: kind
                "\"ipi\" TEXT," + // 39: instanceParentId
                "\"cin\" TEXT," + // 40: comboInstanceName
                "\"cit\" TEXT," + // 41: comboInstanceTaste
                "\"cicf\" INTEGER NOT NULL ," + // 42: comboInstanceCombineFlag
                "\"olc\" INTEGER NOT NULL ," + // 43: oldCode
                "\"olsc\" TEXT," + // 44: oldSeatCode
                "\"sns\" TEXT," + // 45: seatNameSpell
                "\"un\" TEXT," + // 46: unit
                "\"au\" TEXT," + // 47: accountUnit
                "\"is\" INTEGER NOT NULL ," + // 48: instanceStatus
                "\"chs\" INTEGER NOT NULL ," + // 49: changeStatus
                "\"mkn\" TEXT," + // 50: makename
                "\"ta\" TEXT," + // 51: taste
                "\"sdn\" TEXT," + // 52: specDetailName
                "\"iw\" INTEGER NOT NULL ," + // 53: isWait
                "\"hf\" INTEGER NOT NULL ," + // 54: hurryFlag
                "\"ilt\" INTEGER NOT NULL ," + // 55: instanceLoadTime
                "\"cks\" INTEGER NOT NULL ," + // 56: cookStatus
                "\"ckt\" INTEGER NOT NULL ," + // 57: cookTime
                "\"cku\" TEXT," + // 58: cookUser
                "\"mks\" INTEGER NOT NULL ," + // 59: markStatus
                "\"mkt\" INTEGER NOT NULL ," + // 60: markTime
                "\"mku\" TEXT," + // 61: markUser
                "\"muc\" TEXT," + // 62: menuCode
                "\"ha\" INTEGER NOT NULL ," + // 63: hasAddition
                "\"uv\" INTEGER NOT NULL ," + // 64: uploadve
                "\"ibi\" TEXT," + // 65: instanceBillId
                "\"crt\" INTEGER NOT NULL ," + // 66: createTime
                "\"ut\" INTEGER NOT NULL ," + // 67: updateTime
                "\"opt\" INTEGER NOT NULL ," + // 68: opTime
                "\"iv\" INTEGER NOT NULL ," + // 69: isValid
                "\"lv\" INTEGER NOT NULL ," + // 70: lastVer
                "\"ook\" INTEGER NOT NULL ," + // 71: orderOrderKind
                "\"kpi\" INTEGER," + // 72: kdsPlanId
                "\"pkt\" INTEGER," + // 73: preconditionKdsType
                "\"mas\" INTEGER," + // 74: makeStatus
                "\"mat\" INTEGER," + // 75: makeTime
                "\"mau\" TEXT," + // 76: makeUser
                "\"stt\" INTEGER NOT NULL ," + // 77: startTime
                "\"gift\" INTEGER NOT NULL ," + // 78: gift
                "\"ppc\" INTEGER NOT NULL ," + // 79: peopleCount
                "\"arn\" TEXT," + // 80: areaName
                "\"coco\" TEXT," + // 81: cookCount
                "\"mrkco\" TEXT," + // 82: markCount
                "\"makco\" TEXT," + // 83: makeCount
                "\"cofin\" TEXT," + // 84: cookFinish
                "\"mrkfin\" TEXT," + // 85: markFinish
                "\"makfin\" TEXT);"); // 86: makeFinish
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "KdsInstanceSplitUser", which does nothing on
        // a missing table; with false SQLite reports an error when the table is absent. Dropping
        // deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KdsInstanceSplitUser\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsInstanceSplitUserTable entity) {
        // Clearing first matters because a statement can be reused across entities: a field
        // skipped below for being null would otherwise keep the value bound for the previous
        // entity instead of becoming NULL.
        stmt.clearBindings();
        // Parameters are 1-based, so ordinal n in Properties binds at n+1; id comes from a
        // primitive getter and is bound on every call, with no null skip.
        stmt.bindLong(1, entity.getId());

        // String fields are bound only when non-null; a null entityId leaves parameter 2 cleared,
        // which SQLite stores as NULL in the nullable ei column.
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        // int getters are widened to long for bindLong with the value unchanged, so a kdsType of 3
        // is written as 3.
        stmt.bindLong(3, entity.getKdsType());
        stmt.bindLong(4, entity.getSplitId());

        // userId and orderId, ordinals 4 and 5, fill parameters 5 and 6 and follow the same
        // skip-on-null rule as entityId.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(6, orderId);
        }
        // type, parentSplitUserId and combineLock fill parameters 7 to 9 without null checks,
        // matching their NOT NULL columns.
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getParentSplitUserId());
        stmt.bindLong(9, entity.getCombineLock());

        // num is a boxed Double, so the null test must come before bindDouble; unboxing a null
        // Double in the call would throw NullPointerException.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(10, num);
        }

        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(11, accountNum);
        }

        Double displayNum = entity.getDisplayNum();
        if (displayNum != null) {
            stmt.bindDouble(12, displayNum);
        }

        Double displayAccountNum = entity.getDisplayAccountNum();
        if (displayAccountNum != null) {
            stmt.bindDouble(13, displayAccountNum);
        }

        Double cookedNum = entity.getCookedNum();
        if (cookedNum != null) {
            stmt.bindDouble(14, cookedNum);
        }

        Double markedNum = entity.getMarkedNum();
        if (markedNum != null) {
            stmt.bindDouble(15, markedNum);
        }
        // Parameters 16 to 20 hold isAdd, the two cancel-confirm flags, timeoutMillis and
        // confirmFlag, all primitives bound on every call.
        stmt.bindLong(16, entity.getIsAdd());
        stmt.bindLong(17, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(18, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(19, entity.getTimeoutMillis());
        stmt.bindLong(20, entity.getConfirmFlag());

        // The three seat text fields fill parameters 21 to 23; any of them left null becomes NULL
        // in its column.
        String orderSeatCode = entity.getOrderSeatCode();
        if (orderSeatCode != null) {
            stmt.bindString(21, orderSeatCode);
        }

        String orderSeatId = entity.getOrderSeatId();
        if (orderSeatId != null) {
            stmt.bindString(22, orderSeatId);
        }

        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(23, orderSeatName);
        }
        // orderCode sits between String fields at parameter 24, ordinal 23; keeping this
        // interleaving exact is what keeps each value in its own column.
        stmt.bindLong(24, entity.getOrderCode());

        String orderAreaId = entity.getOrderAreaId();
        if (orderAreaId != null) {
            stmt.bindString(25, orderAreaId);
        }
        stmt.bindLong(26, entity.getOrderOrderFrom());

        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(27, orderMealMark);
        }

        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(28, orderSeatMark);
        }
        stmt.bindLong(29, entity.getOrderStatus());

        String orderMemo = entity.getOrderMemo();
        if (orderMemo != null) {
            stmt.bindString(30, orderMemo);
        }
        stmt.bindLong(31, entity.getOrderIsWait());
        // orderOpenTime and orderLoadTime are long values passed to bindLong unchanged, at
        // parameters 32 and 33.
        stmt.bindLong(32, entity.getOrderOpenTime());
        stmt.bindLong(33, entity.getOrderLoadTime());

        // Parameters 34 to 38 carry the instance and menu text fields, each left NULL when its
        // getter returns null.
        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(34, instanceId);
        }

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(35, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(36, menuId);
        }

        String menuSpell = entity.getMenuSpell();
        if (menuSpell != null) {
            stmt.bindString(37, menuSpell);
        }

        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(38, kindMenuId);
        }
        // kind is an int at parameter 39, the single primitive inside the run of text fields from
        // 34 to 42.
        stmt.bindLong(39, entity.getKind());

        String instanceParentId = entity.getInstanceParentId();
        if (instanceParentId != null) {
            stmt.bindString(40, instanceParentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(41, comboInstanceName);
        }

        String comboInstanceTaste = entity.getComboInstanceTaste();
        if (comboInstanceTaste != null) {
            stmt.bindString(42, comboInstanceTaste);
        }
        // comboInstanceCombineFlag and oldCode bind directly at 43 and 44.
        stmt.bindLong(43, entity.getComboInstanceCombineFlag());
        stmt.bindLong(44, entity.getOldCode());

        String oldSeatCode = entity.getOldSeatCode();
        if (oldSeatCode != null) {
            stmt.bindString(45, oldSeatCode);
        }

        String seatNameSpell = entity.getSeatNameSpell();
        if (seatNameSpell != null) {
            stmt.bindString(46, seatNameSpell);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(47, unit);
        }

        String accountUnit = entity.getAccountUnit();
        if (accountUnit != null) {
            stmt.bindString(48, accountUnit);
        }
        // instanceStatus and changeStatus, parameters 49 and 50, are primitives and always
        // written.
        stmt.bindLong(49, entity.getInstanceStatus());
        stmt.bindLong(50, entity.getChangeStatus());

        String makename = entity.getMakename();
        if (makename != null) {
            stmt.bindString(51, makename);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(52, taste);
        }

        String specDetailName = entity.getSpecDetailName();
        if (specDetailName != null) {
            stmt.bindString(53, specDetailName);
        }
        stmt.bindLong(54, entity.getIsWait());
        stmt.bindLong(55, entity.getHurryFlag());
        // instanceLoadTime, cookStatus and cookTime fill 56 to 58; the two times are long and
        // cookStatus is widened from int.
        stmt.bindLong(56, entity.getInstanceLoadTime());
        stmt.bindLong(57, entity.getCookStatus());
        stmt.bindLong(58, entity.getCookTime());

        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(59, cookUser);
        }
        // markStatus and markTime at 60 and 61 mirror the cook pair above, each followed by a
        // nullable user string.
        stmt.bindLong(60, entity.getMarkStatus());
        stmt.bindLong(61, entity.getMarkTime());

        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(62, markUser);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(63, menuCode);
        }
        stmt.bindLong(64, entity.getHasAddition());
        stmt.bindLong(65, entity.getUploadve());

        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(66, instanceBillId);
        }
        // Parameters 67 to 72 are the NOT NULL createTime, updateTime, opTime, isValid, lastVer
        // and orderOrderKind, bound unconditionally.
        stmt.bindLong(67, entity.getCreateTime());
        stmt.bindLong(68, entity.getUpdateTime());
        stmt.bindLong(69, entity.getOpTime());
        stmt.bindLong(70, entity.getIsValid());
        stmt.bindLong(71, entity.getLastVer());
        stmt.bindLong(72, entity.getOrderOrderKind());

        // From here to parameter 76 the getters return Long or Integer wrappers; the null test
        // leaves the nullable column NULL and also keeps a null wrapper from being unboxed into
        // bindLong's long argument.
        Long kdsPlanId = entity.getKdsPlanId();
        if (kdsPlanId != null) {
            stmt.bindLong(73, kdsPlanId);
        }
        // An Integer is unboxed to int and then widened to long for bindLong, so a
        // preconditionKdsType of 2 is stored as 2.
        Integer preconditionKdsType = entity.getPreconditionKdsType();
        if (preconditionKdsType != null) {
            stmt.bindLong(74, preconditionKdsType);
        }

        Integer makeStatus = entity.getMakeStatus();
        if (makeStatus != null) {
            stmt.bindLong(75, makeStatus);
        }

        Long makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindLong(76, makeTime);
        }

        String makeUser = entity.getMakeUser();
        if (makeUser != null) {
            stmt.bindString(77, makeUser);
        }
        // startTime, gift and peopleCount are primitives bound at 78 to 80.
        stmt.bindLong(78, entity.getStartTime());
        stmt.bindLong(79, entity.getGift());
        stmt.bindLong(80, entity.getPeopleCount());

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(81, areaName);
        }

        // cookCount through makeFinish are bound with bindString as text, never as numbers, at
        // parameters 82 to 87.
        String cookCount = entity.getCookCount();
        if (cookCount != null) {
            stmt.bindString(82, cookCount);
        }

        String markCount = entity.getMarkCount();
        if (markCount != null) {
            stmt.bindString(83, markCount);
        }

        String makeCount = entity.getMakeCount();
        if (makeCount != null) {
            stmt.bindString(84, makeCount);
        }

        String cookFinish = entity.getCookFinish();
        if (cookFinish != null) {
            stmt.bindString(85, cookFinish);
        }

        String markFinish = entity.getMarkFinish();
        if (markFinish != null) {
            stmt.bindString(86, markFinish);
        }

        // makeFinish, ordinal 86, binds at 87, the highest parameter, one per entry in Properties.
        String makeFinish = entity.getMakeFinish();
        if (makeFinish != null) {
            stmt.bindString(87, makeFinish);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsInstanceSplitUserTable entity) {
        // Same steps as the DatabaseStatement overload but for Android's SQLiteStatement; both
        // overloads must bind identical indexes, so a column change has to be made in both or rows
        // written through one path would differ from the other.
        stmt.clearBindings();
        // id binds at parameter 1 on every call, exactly as in the other overload.
        stmt.bindLong(1, entity.getId());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getKdsType());
        stmt.bindLong(4, entity.getSplitId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(6, orderId);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getParentSplitUserId());
        stmt.bindLong(9, entity.getCombineLock());

        // Each boxed Double is checked before bindDouble so a null is not unboxed and its column
        // stays NULL.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(10, num);
        }

        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(11, accountNum);
        }

        Double displayNum = entity.getDisplayNum();
        if (displayNum != null) {
            stmt.bindDouble(12, displayNum);
        }

        Double displayAccountNum = entity.getDisplayAccountNum();
        if (displayAccountNum != null) {
            stmt.bindDouble(13, displayAccountNum);
        }

        Double cookedNum = entity.getCookedNum();
        if (cookedNum != null) {
            stmt.bindDouble(14, cookedNum);
        }

        Double markedNum = entity.getMarkedNum();
        if (markedNum != null) {
            stmt.bindDouble(15, markedNum);
        }
        stmt.bindLong(16, entity.getIsAdd());
        stmt.bindLong(17, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(18, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(19, entity.getTimeoutMillis());
        stmt.bindLong(20, entity.getConfirmFlag());

        String orderSeatCode = entity.getOrderSeatCode();
        if (orderSeatCode != null) {
            stmt.bindString(21, orderSeatCode);
        }

        String orderSeatId = entity.getOrderSeatId();
        if (orderSeatId != null) {
            stmt.bindString(22, orderSeatId);
        }

        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(23, orderSeatName);
        }
        // orderCode at 24 again sits between text parameters 23 and 25; its position must match
        // the DatabaseStatement overload.
        stmt.bindLong(24, entity.getOrderCode());

        String orderAreaId = entity.getOrderAreaId();
        if (orderAreaId != null) {
            stmt.bindString(25, orderAreaId);
        }
        stmt.bindLong(26, entity.getOrderOrderFrom());

        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(27, orderMealMark);
        }

        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(28, orderSeatMark);
        }
        stmt.bindLong(29, entity.getOrderStatus());

        String orderMemo = entity.getOrderMemo();
        if (orderMemo != null) {
            stmt.bindString(30, orderMemo);
        }
        stmt.bindLong(31, entity.getOrderIsWait());
        stmt.bindLong(32, entity.getOrderOpenTime());
        stmt.bindLong(33, entity.getOrderLoadTime());

        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(34, instanceId);
        }

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(35, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(36, menuId);
        }

        String menuSpell = entity.getMenuSpell();
        if (menuSpell != null) {
            stmt.bindString(37, menuSpell);
        }

        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(38, kindMenuId);
        }
        stmt.bindLong(39, entity.getKind());

        String instanceParentId = entity.getInstanceParentId();
        if (instanceParentId != null) {
            stmt.bindString(40, instanceParentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(41, comboInstanceName);
        }

        String comboInstanceTaste = entity.getComboInstanceTaste();
        if (comboInstanceTaste != null) {
            stmt.bindString(42, comboInstanceTaste);
        }
        stmt.bindLong(43, entity.getComboInstanceCombineFlag());
        stmt.bindLong(44, entity.getOldCode());

        String oldSeatCode = entity.getOldSeatCode();
        if (oldSeatCode != null) {
            stmt.bindString(45, oldSeatCode);
        }

        String seatNameSpell = entity.getSeatNameSpell();
        if (seatNameSpell != null) {
            stmt.bindString(46, seatNameSpell);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(47, unit);
        }

        String accountUnit = entity.getAccountUnit();
        if (accountUnit != null) {
            stmt.bindString(48, accountUnit);
        }
        stmt.bindLong(49, entity.getInstanceStatus());
        stmt.bindLong(50, entity.getChangeStatus());

        String makename = entity.getMakename();
        if (makename != null) {
            stmt.bindString(51, makename);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(52, taste);
        }

        String specDetailName = entity.getSpecDetailName();
        if (specDetailName != null) {
            stmt.bindString(53, specDetailName);
        }
        stmt.bindLong(54, entity.getIsWait());
        stmt.bindLong(55, entity.getHurryFlag());
        stmt.bindLong(56, entity.getInstanceLoadTime());
        stmt.bindLong(57, entity.getCookStatus());
        stmt.bindLong(58, entity.getCookTime());

        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(59, cookUser);
        }
        stmt.bindLong(60, entity.getMarkStatus());
        stmt.bindLong(61, entity.getMarkTime());

        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(62, markUser);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(63, menuCode);
        }
        stmt.bindLong(64, entity.getHasAddition());
        stmt.bindLong(65, entity.getUploadve());

        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(66, instanceBillId);
        }
        stmt.bindLong(67, entity.getCreateTime());
        stmt.bindLong(68, entity.getUpdateTime());
        stmt.bindLong(69, entity.getOpTime());
        stmt.bindLong(70, entity.getIsValid());
        stmt.bindLong(71, entity.getLastVer());
        stmt.bindLong(72, entity.getOrderOrderKind());

        // The Long and Integer wrappers at 73 to 76 need the null test here too, both for NULL
        // storage and to avoid unboxing null.
        Long kdsPlanId = entity.getKdsPlanId();
        if (kdsPlanId != null) {
            stmt.bindLong(73, kdsPlanId);
        }
        Integer preconditionKdsType = entity.getPreconditionKdsType();
        if (preconditionKdsType != null) {
            stmt.bindLong(74, preconditionKdsType);
        }

        Integer makeStatus = entity.getMakeStatus();
        if (makeStatus != null) {
            stmt.bindLong(75, makeStatus);
        }

        Long makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindLong(76, makeTime);
        }

        String makeUser = entity.getMakeUser();
        if (makeUser != null) {
            stmt.bindString(77, makeUser);
        }
        stmt.bindLong(78, entity.getStartTime());
        stmt.bindLong(79, entity.getGift());
        stmt.bindLong(80, entity.getPeopleCount());

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(81, areaName);
        }

        String cookCount = entity.getCookCount();
        if (cookCount != null) {
            stmt.bindString(82, cookCount);
        }

        String markCount = entity.getMarkCount();
        if (markCount != null) {
            stmt.bindString(83, markCount);
        }

        String makeCount = entity.getMakeCount();
        if (makeCount != null) {
            stmt.bindString(84, makeCount);
        }

        String cookFinish = entity.getCookFinish();
        if (cookFinish != null) {
            stmt.bindString(85, cookFinish);
        }

        String markFinish = entity.getMarkFinish();
        if (markFinish != null) {
            stmt.bindString(86, markFinish);
        }

        // makeFinish at 87 closes the bindings; this overload and the other one each bind the same
        // 87 parameters.
        String makeFinish = entity.getMakeFinish();
        if (makeFinish != null) {
            stmt.bindString(87, makeFinish);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, at offset+0; offset lets the entity's columns start
        // anywhere in the cursor row, so with offset 5 the id comes from column 5. The primitive
        // from getLong is boxed into the returned Long.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KdsInstanceSplitUserTable readEntity(Cursor cursor, int offset) {
        // Arguments go positionally into the entity constructor, so their order must match its
        // parameter list exactly; swapping two adjacent String arguments would still compile but
        // put each value in the other's field. Nullable columns are tested with isNull first, and
        // because the ternary has null on one side its type is boxed, so null is passed without
        // unboxing. NOT NULL columns are read straight into primitives.
        KdsInstanceSplitUserTable entity = new KdsInstanceSplitUserTable( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
                cursor.getInt(offset + 2), // kdsType
                cursor.getLong(offset + 3), // splitId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderId
                cursor.getInt(offset + 6), // type
                cursor.getLong(offset + 7), // parentSplitUserId
                cursor.getInt(offset + 8), // combineLock
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // num
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // accountNum
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // displayNum
                cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // displayAccountNum
                cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // cookedNum
                cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // markedNum
                cursor.getInt(offset + 15), // isAdd
                cursor.getInt(offset + 16), // instanceCancelConfirmFlag
                cursor.getInt(offset + 17), // orderCancelConfirmFlag
                cursor.getInt(offset + 18), // timeoutMillis
                cursor.getInt(offset + 19), // confirmFlag
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // orderSeatCode
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // orderSeatId
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // orderSeatName
                cursor.getInt(offset + 23), // orderCode
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // orderAreaId
                cursor.getInt(offset + 25), // orderOrderFrom
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // orderMealMark
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // orderSeatMark
                cursor.getInt(offset + 28), // orderStatus
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // orderMemo
                cursor.getInt(offset + 30), // orderIsWait
                cursor.getLong(offset + 31), // orderOpenTime
                cursor.getLong(offset + 32), // orderLoadTime
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // instanceId
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // instanceName
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // menuId
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // menuSpell
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // kindMenuId
                cursor.getInt(offset + 38), // kind
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // instanceParentId
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // comboInstanceName
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // comboInstanceTaste
                cursor.getInt(offset + 42), // comboInstanceCombineFlag
                cursor.getInt(offset + 43), // oldCode
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // oldSeatCode
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // seatNameSpell
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // unit
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // accountUnit
                cursor.getInt(offset + 48), // instanceStatus
                cursor.getInt(offset + 49), // changeStatus
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // makename
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // taste
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // specDetailName
                cursor.getInt(offset + 53), // isWait
                cursor.getInt(offset + 54), // hurryFlag
                cursor.getLong(offset + 55), // instanceLoadTime
                cursor.getInt(offset + 56), // cookStatus
                cursor.getLong(offset + 57), // cookTime
                cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // cookUser
                cursor.getInt(offset + 59), // markStatus
                cursor.getLong(offset + 60), // markTime
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // markUser
                cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // menuCode
                cursor.getInt(offset + 63), // hasAddition
                cursor.getInt(offset + 64), // uploadve
                cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // instanceBillId
                cursor.getLong(offset + 66), // createTime
                cursor.getLong(offset + 67), // updateTime
                cursor.getLong(offset + 68), // opTime
                cursor.getInt(offset + 69), // isValid
                cursor.getInt(offset + 70), // lastVer
                cursor.getInt(offset + 71), // orderOrderKind
                cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72), // kdsPlanId
                cursor.isNull(offset + 73) ? null : cursor.getInt(offset + 73), // preconditionKdsType
                cursor.isNull(offset + 74) ? null : cursor.getInt(offset + 74), // makeStatus
                cursor.isNull(offset + 75) ? null : cursor.getLong(offset + 75), // makeTime
                cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // makeUser
                cursor.getLong(offset + 77), // startTime
                cursor.getInt(offset + 78), // gift
                cursor.getInt(offset + 79), // peopleCount
                cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // areaName
                cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // cookCount
                cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // markCount
                cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // makeCount
                cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // cookFinish
                cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // markFinish
                cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86) // makeFinish
        );
        // A new instance is built and returned on every call.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KdsInstanceSplitUserTable entity, int offset) {
        // Overwrites every field of an existing entity from the row in place, id included, instead
        // of creating a new object; offsets and null handling follow the constructor-based read
        // one for one.
        entity.setId(cursor.getLong(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKdsType(cursor.getInt(offset + 2));
        entity.setSplitId(cursor.getLong(offset + 3));
        // userId and orderId become null when their columns are NULL, so a later bindValues leaves
        // those columns NULL again.
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setParentSplitUserId(cursor.getLong(offset + 7));
        entity.setCombineLock(cursor.getInt(offset + 8));
        // For the Double columns, isNull true hands null to the setter; otherwise getDouble's
        // value is boxed into a Double.
        entity.setNum(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setAccountNum(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setDisplayNum(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setDisplayAccountNum(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setCookedNum(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setMarkedNum(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setIsAdd(cursor.getInt(offset + 15));
        entity.setInstanceCancelConfirmFlag(cursor.getInt(offset + 16));
        entity.setOrderCancelConfirmFlag(cursor.getInt(offset + 17));
        entity.setTimeoutMillis(cursor.getInt(offset + 18));
        entity.setConfirmFlag(cursor.getInt(offset + 19));
        entity.setOrderSeatCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOrderSeatId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOrderSeatName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // orderCode is a NOT NULL column, so getInt is called with no isNull test.
        entity.setOrderCode(cursor.getInt(offset + 23));
        entity.setOrderAreaId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOrderOrderFrom(cursor.getInt(offset + 25));
        entity.setOrderMealMark(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOrderSeatMark(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOrderStatus(cursor.getInt(offset + 28));
        entity.setOrderMemo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setOrderIsWait(cursor.getInt(offset + 30));
        entity.setOrderOpenTime(cursor.getLong(offset + 31));
        entity.setOrderLoadTime(cursor.getLong(offset + 32));
        entity.setInstanceId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setInstanceName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMenuId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMenuSpell(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setKindMenuId(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setKind(cursor.getInt(offset + 38));
        entity.setInstanceParentId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setComboInstanceName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setComboInstanceTaste(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setComboInstanceCombineFlag(cursor.getInt(offset + 42));
        entity.setOldCode(cursor.getInt(offset + 43));
        entity.setOldSeatCode(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSeatNameSpell(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setUnit(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setAccountUnit(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setInstanceStatus(cursor.getInt(offset + 48));
        entity.setChangeStatus(cursor.getInt(offset + 49));
        entity.setMakename(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setTaste(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setSpecDetailName(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setIsWait(cursor.getInt(offset + 53));
        entity.setHurryFlag(cursor.getInt(offset + 54));
        // instanceLoadTime and cookTime are read with getLong, which keeps the full 64-bit value
        // written by bindLong.
        entity.setInstanceLoadTime(cursor.getLong(offset + 55));
        entity.setCookStatus(cursor.getInt(offset + 56));
        entity.setCookTime(cursor.getLong(offset + 57));
        entity.setCookUser(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setMarkStatus(cursor.getInt(offset + 59));
        entity.setMarkTime(cursor.getLong(offset + 60));
        entity.setMarkUser(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setMenuCode(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setHasAddition(cursor.getInt(offset + 63));
        entity.setUploadve(cursor.getInt(offset + 64));
        entity.setInstanceBillId(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setCreateTime(cursor.getLong(offset + 66));
        entity.setUpdateTime(cursor.getLong(offset + 67));
        entity.setOpTime(cursor.getLong(offset + 68));
        entity.setIsValid(cursor.getInt(offset + 69));
        entity.setLastVer(cursor.getInt(offset + 70));
        entity.setOrderOrderKind(cursor.getInt(offset + 71));
        // kdsPlanId through makeTime may come back null, matching the nullable kpi, pkt, mas and
        // mat columns.
        entity.setKdsPlanId(cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72));
        entity.setPreconditionKdsType(cursor.isNull(offset + 73) ? null : cursor.getInt(offset + 73));
        entity.setMakeStatus(cursor.isNull(offset + 74) ? null : cursor.getInt(offset + 74));
        entity.setMakeTime(cursor.isNull(offset + 75) ? null : cursor.getLong(offset + 75));
        entity.setMakeUser(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        // startTime, gift and peopleCount are back to primitive reads from NOT NULL columns.
        entity.setStartTime(cursor.getLong(offset + 77));
        entity.setGift(cursor.getInt(offset + 78));
        entity.setPeopleCount(cursor.getInt(offset + 79));
        entity.setAreaName(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setCookCount(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setMarkCount(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setMakeCount(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setCookFinish(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setMarkFinish(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        // offset+86 is the last column read; a column added elsewhere but not here would leave
        // refreshed entities holding their old value for it.
        entity.setMakeFinish(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(KdsInstanceSplitUserTable entity, long rowId) {
        // Stores the SQLite row id in the entity after an insert; because _id is INTEGER PRIMARY
        // KEY, the row id and _id are the same value, so row id 42 sets id to 42.
        entity.setId(rowId);
        // The same value is returned, boxed, as the entity's key.
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(KdsInstanceSplitUserTable entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so a non-null
        // entity never yields null and returns whatever id it currently holds.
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
    public boolean hasKey(KdsInstanceSplitUserTable entity) {
        // Always throws UnsupportedOperationException, so this method cannot be used to test
        // whether an entity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as mutable for the base class, which is what lets
        // updateKeyAfterInsert write the new id into it.
        return true;
    }

}
