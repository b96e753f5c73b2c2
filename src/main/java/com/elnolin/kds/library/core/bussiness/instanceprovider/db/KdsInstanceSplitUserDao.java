/*
 * Maps KdsInstanceSplitUser objects to rows of the KDS_INSTANCE_SPLIT_USER SQLite table through
 * greenDAO's AbstractDao, using a Long key taken from the _id column. The Properties ordinals, the
 * column order in createTable, the bind indexes in both bindValues overloads and the cursor
 * offsets in readKey and both readEntity methods all follow one fixed layout: ordinal n is table
 * column n, bind parameter n+1 and cursor column offset+n. On writes, data flows from the entity
 * through bindValues into a statement. On reads it flows from a cursor through readEntity, and
 * after an insert the base class passes the new row id to updateKeyAfterInsert. Adding, removing
 * or reordering a column means changing all of these places together.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KDS_INSTANCE_SPLIT_USER".
 */
public class KdsInstanceSplitUserDao extends AbstractDao<KdsInstanceSplitUser, Long> {

    /**
     * The table name also appears as a literal inside the SQL of createTable and dropTable, so
     * renaming the table means editing all three. greenDAO's DaoConfig looks up this public static
     * field by its name through reflection, so the field itself must keep the name TABLENAME.
     */
    public static final String TABLENAME = "KDS_INSTANCE_SPLIT_USER";

    /**
     * Properties of entity KdsInstanceSplitUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. Only Id passes true, which marks _id as the key column. Ordinals must run
         * 0, 1, 2 and so on without gaps, and must match the order of the columns in createTable,
         * because the rest of this class addresses columns by position.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * String-typed properties like this one map to nullable TEXT columns. bindValues leaves
         * their parameter NULL when the getter returns null, and readEntity turns a SQL NULL back
         * into a Java null.
         */
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ENTITY_ID");
        /**
         * long.class properties map to INTEGER NOT NULL columns. A primitive can't be null, so
         * bindValues binds them without a guard and readEntity reads them with getLong and no null
         * check.
         */
        public final static Property SplitId = new Property(2, long.class, "splitId", false, "SPLIT_ID");
        /**
         * UserId has ordinal 3, so it is bound at parameter 4 and read from cursor column offset +
         * 3.
         */
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property OrderId = new Property(4, String.class, "orderId", false, "ORDER_ID");
        /**
         * int.class properties are also stored as INTEGER NOT NULL. They are bound through
         * bindLong, which widens the int without loss, and are read back with getInt.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        /**
         * ParentSplitUserId is a long column like SplitId. It is an ordinary NOT NULL column, with
         * no foreign-key constraint declared for it in createTable.
         */
        public final static Property ParentSplitUserId = new Property(6, long.class, "parentSplitUserId", false, "PARENT_SPLIT_USER_ID");
        public final static Property CombineLock = new Property(7, int.class, "combineLock", false, "COMBINE_LOCK");
        /**
         * Num and the five quantity properties after it use the boxed Double type, so unlike the
         * primitive columns they can be absent. Their REAL column is left NULL on write and comes
         * back as null on read, not as 0.0.
         */
        public final static Property Num = new Property(8, Double.class, "num", false, "NUM");
        public final static Property AccountNum = new Property(9, Double.class, "accountNum", false, "ACCOUNT_NUM");
        public final static Property DisplayNum = new Property(10, Double.class, "displayNum", false, "DISPLAY_NUM");
        public final static Property DisplayAccountNum = new Property(11, Double.class, "displayAccountNum", false, "DISPLAY_ACCOUNT_NUM");
        public final static Property CookedNum = new Property(12, Double.class, "cookedNum", false, "COOKED_NUM");
        /**
         * MarkedNum, ordinal 13, is the last of the six Double properties. It is bound at
         * parameter 14 and read from offset + 13.
         */
        public final static Property MarkedNum = new Property(13, Double.class, "markedNum", false, "MARKED_NUM");
        /**
         * IsAdd starts a run of five int properties, ordinals 14 to 18, all stored NOT NULL.
         */
        public final static Property IsAdd = new Property(14, int.class, "isAdd", false, "IS_ADD");
        public final static Property InstanceCancelConfirmFlag = new Property(15, int.class, "instanceCancelConfirmFlag", false, "INSTANCE_CANCEL_CONFIRM_FLAG");
        public final static Property OrderCancelConfirmFlag = new Property(16, int.class, "orderCancelConfirmFlag", false, "ORDER_CANCEL_CONFIRM_FLAG");
        /**
         * TimeoutMillis is an int, so a millisecond count kept here tops out at Integer.MAX_VALUE,
         * about 24.8 days. The time properties declared as long have no such limit.
         */
        public final static Property TimeoutMillis = new Property(17, int.class, "timeoutMillis", false, "TIMEOUT_MILLIS");
        public final static Property ConfirmFlag = new Property(18, int.class, "confirmFlag", false, "CONFIRM_FLAG");
        public final static Property OrderSeatCode = new Property(19, String.class, "orderSeatCode", false, "ORDER_SEAT_CODE");
        public final static Property OrderSeatId = new Property(20, String.class, "orderSeatId", false, "ORDER_SEAT_ID");
        public final static Property OrderSeatName = new Property(21, String.class, "orderSeatName", false, "ORDER_SEAT_NAME");
        /**
         * OrderCode is an int property placed between String properties, so the column layout
         * interleaves types and does not group them.
         */
        public final static Property OrderCode = new Property(22, int.class, "orderCode", false, "ORDER_CODE");
        public final static Property OrderAreaId = new Property(23, String.class, "orderAreaId", false, "ORDER_AREA_ID");
        public final static Property OrderOrderFrom = new Property(24, int.class, "orderOrderFrom", false, "ORDER_ORDER_FROM");
        public final static Property OrderMealMark = new Property(25, String.class, "orderMealMark", false, "ORDER_MEAL_MARK");
        public final static Property OrderSeatMark = new Property(26, String.class, "orderSeatMark", false, "ORDER_SEAT_MARK");
        public final static Property OrderStatus = new Property(27, int.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property OrderMemo = new Property(28, String.class, "orderMemo", false, "ORDER_MEMO");
        public final static Property OrderIsWait = new Property(29, int.class, "orderIsWait", false, "ORDER_IS_WAIT");
        /**
         * OrderOpenTime and the other long *Time properties are stored as INTEGER NOT NULL, so a
         * missing time can only be held as a number, never as NULL.
         */
        public final static Property OrderOpenTime = new Property(30, long.class, "orderOpenTime", false, "ORDER_OPEN_TIME");
        public final static Property OrderLoadTime = new Property(31, long.class, "orderLoadTime", false, "ORDER_LOAD_TIME");
        /**
         * InstanceId, ordinal 32, begins five consecutive String properties that run up to
         * KindMenuId at ordinal 36.
         */
        public final static Property InstanceId = new Property(32, String.class, "instanceId", false, "INSTANCE_ID");
        public final static Property InstanceName = new Property(33, String.class, "instanceName", false, "INSTANCE_NAME");
        public final static Property MenuId = new Property(34, String.class, "menuId", false, "MENU_ID");
        public final static Property MenuSpell = new Property(35, String.class, "menuSpell", false, "MENU_SPELL");
        public final static Property KindMenuId = new Property(36, String.class, "kindMenuId", false, "KIND_MENU_ID");
        /**
         * Kind is an int property, bound at parameter 38 and read with getInt from offset + 37.
         */
        public final static Property Kind = new Property(37, int.class, "kind", false, "KIND");
        public final static Property InstanceParentId = new Property(38, String.class, "instanceParentId", false, "INSTANCE_PARENT_ID");
        public final static Property ComboInstanceName = new Property(39, String.class, "comboInstanceName", false, "COMBO_INSTANCE_NAME");
        public final static Property ComboInstanceCombineFlag = new Property(40, int.class, "comboInstanceCombineFlag", false, "COMBO_INSTANCE_COMBINE_FLAG");
        public final static Property OldCode = new Property(41, int.class, "oldCode", false, "OLD_CODE");
        public final static Property OldSeatCode = new Property(42, String.class, "oldSeatCode", false, "OLD_SEAT_CODE");
        public final static Property SeatNameSpell = new Property(43, String.class, "seatNameSpell", false, "SEAT_NAME_SPELL");
        public final static Property Unit = new Property(44, String.class, "unit", false, "UNIT");
        public final static Property AccountUnit = new Property(45, String.class, "accountUnit", false, "ACCOUNT_UNIT");
        /**
         * InstanceStatus and ChangeStatus, ordinals 46 and 47, are plain NOT NULL ints.
         */
        public final static Property InstanceStatus = new Property(46, int.class, "instanceStatus", false, "INSTANCE_STATUS");
        public final static Property ChangeStatus = new Property(47, int.class, "changeStatus", false, "CHANGE_STATUS");
        public final static Property Makename = new Property(48, String.class, "makename", false, "MAKENAME");
        public final static Property Taste = new Property(49, String.class, "taste", false, "TASTE");
        public final static Property ComboInstanceTaste = new Property(50, String.class, "comboInstanceTaste", false, "COMBO_INSTANCE_TASTE");
        public final static Property SpecDetailName = new Property(51, String.class, "specDetailName", false, "SPEC_DETAIL_NAME");
        public final static Property IsWait = new Property(52, int.class, "isWait", false, "IS_WAIT");
        public final static Property HurryFlag = new Property(53, int.class, "hurryFlag", false, "HURRY_FLAG");
        public final static Property InstanceLoadTime = new Property(54, long.class, "instanceLoadTime", false, "INSTANCE_LOAD_TIME");
        public final static Property CookStatus = new Property(55, int.class, "cookStatus", false, "COOK_STATUS");
        public final static Property CookTime = new Property(56, long.class, "cookTime", false, "COOK_TIME");
        public final static Property CookUser = new Property(57, String.class, "cookUser", false, "COOK_USER");
        public final static Property MarkStatus = new Property(58, int.class, "markStatus", false, "MARK_STATUS");
        public final static Property MarkTime = new Property(59, long.class, "markTime", false, "MARK_TIME");
        public final static Property MarkUser = new Property(60, String.class, "markUser", false, "MARK_USER");
        public final static Property MenuCode = new Property(61, String.class, "menuCode", false, "MENU_CODE");
        /**
         * IsValid begins the final nine properties, ordinals 62 to 70, all of primitive type and
         * all bound without guards.
         */
        public final static Property IsValid = new Property(62, int.class, "isValid", false, "IS_VALID");
        public final static Property LastVer = new Property(63, int.class, "lastVer", false, "LAST_VER");
        public final static Property CreateTime = new Property(64, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(65, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property KdsType = new Property(66, int.class, "kdsType", false, "KDS_TYPE");
        public final static Property NeedUpload = new Property(67, int.class, "needUpload", false, "NEED_UPLOAD");
        public final static Property OperateVer = new Property(68, int.class, "operateVer", false, "OPERATE_VER");
        public final static Property HasAddition = new Property(69, int.class, "hasAddition", false, "HAS_ADDITION");
        /**
         * IndexInstanceStatus carries the highest ordinal, 70, so the table has 71 columns and
         * bind indexes run from 1 to 71.
         */
        public final static Property IndexInstanceStatus = new Property(70, int.class, "indexInstanceStatus", false, "INDEX_INSTANCE_STATUS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session. The base class takes the database,
     * table name and property metadata from the config.
     */
    public KdsInstanceSplitUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware constructor. The daoSession is passed straight on to AbstractDao together with
     * the config.
     */
    public KdsInstanceSplitUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL reads CREATE TABLE IF NOT EXISTS, which does nothing
        // if the table is already there. When it is false, running this against an existing table
        // makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals given in the trailing comments,
        // because bindValues and readEntity address columns only by position. _id is INTEGER
        // PRIMARY KEY, which in SQLite makes it an alias of the rowid. Primitive-backed columns
        // carry NOT NULL, while the String and Double ones are left nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"KDS_INSTANCE_SPLIT_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityId
                "\"SPLIT_ID\" INTEGER NOT NULL ," + // 2: splitId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"ORDER_ID\" TEXT," + // 4: orderId
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"PARENT_SPLIT_USER_ID\" INTEGER NOT NULL ," + // 6: parentSplitUserId
                "\"COMBINE_LOCK\" INTEGER NOT NULL ," + // 7: combineLock
                "\"NUM\" REAL," + // 8: num
                "\"ACCOUNT_NUM\" REAL," + // 9: accountNum
                "\"DISPLAY_NUM\" REAL," + // 10: displayNum
                "\"DISPLAY_ACCOUNT_NUM\" REAL," + // 11: displayAccountNum
                "\"COOKED_NUM\" REAL," + // 12: cookedNum
                "\"MARKED_NUM\" REAL," + // 13: markedNum
                "\"IS_ADD\" INTEGER NOT NULL ," + // 14: isAdd
                "\"INSTANCE_CANCEL_CONFIRM_FLAG\" INTEGER NOT NULL ," + // 15: instanceCancelConfirmFlag
                "\"ORDER_CANCEL_CONFIRM_FLAG\" INTEGER NOT NULL ," + // 16: orderCancelConfirmFlag
                "\"TIMEOUT_MILLIS\" INTEGER NOT NULL ," + // 17: timeoutMillis
                "\"CONFIRM_FLAG\" INTEGER NOT NULL ," + // 18: confirmFlag
                "\"ORDER_SEAT_CODE\" TEXT," + // 19: orderSeatCode
                "\"ORDER_SEAT_ID\" TEXT," + // 20: orderSeatId
                "\"ORDER_SEAT_NAME\" TEXT," + // 21: orderSeatName
                "\"ORDER_CODE\" INTEGER NOT NULL ," + // 22: orderCode
                "\"ORDER_AREA_ID\" TEXT," + // 23: orderAreaId
                "\"ORDER_ORDER_FROM\" INTEGER NOT NULL ," + // 24: orderOrderFrom
                "\"ORDER_MEAL_MARK\" TEXT," + // 25: orderMealMark
                "\"ORDER_SEAT_MARK\" TEXT," + // 26: orderSeatMark
                "\"ORDER_STATUS\" INTEGER NOT NULL ," + // 27: orderStatus
                "\"ORDER_MEMO\" TEXT," + // 28: orderMemo
                "\"ORDER_IS_WAIT\" INTEGER NOT NULL ," + // 29: orderIsWait
                "\"ORDER_OPEN_TIME\" INTEGER NOT NULL ," + // 30: orderOpenTime
                "\"ORDER_LOAD_TIME\" INTEGER NOT NULL ," + // 31: orderLoadTime
                "\"INSTANCE_ID\" TEXT," + // 32: instanceId
                "\"INSTANCE_NAME\" TEXT," + // 33: instanceName
                "\"MENU_ID\" TEXT," + // 34: menuId
                "\"MENU_SPELL\" TEXT," + // 35: menuSpell
                "\"KIND_MENU_ID\" TEXT," + // 36: kindMenuId
                "\"KIND\" INTEGER NOT NULL ," + // 37: kind
                "\"INSTANCE_PARENT_ID\" TEXT," + // 38: instanceParentId
                "\"COMBO_INSTANCE_NAME\" TEXT," + // 39: comboInstanceName
                "\"COMBO_INSTANCE_COMBINE_FLAG\" INTEGER NOT NULL ," + // 40: comboInstanceCombineFlag
                "\"OLD_CODE\" INTEGER NOT NULL ," + // 41: oldCode
                "\"OLD_SEAT_CODE\" TEXT," + // 42: oldSeatCode
                "\"SEAT_NAME_SPELL\" TEXT," + // 43: seatNameSpell
                "\"UNIT\" TEXT," + // 44: unit
                "\"ACCOUNT_UNIT\" TEXT," + // 45: accountUnit
                "\"INSTANCE_STATUS\" INTEGER NOT NULL ," + // 46: instanceStatus
                "\"CHANGE_STATUS\" INTEGER NOT NULL ," + // 47: changeStatus
                "\"MAKENAME\" TEXT," + // 48: makename
                "\"TASTE\" TEXT," + // 49: taste
                "\"COMBO_INSTANCE_TASTE\" TEXT," + // 50: comboInstanceTaste
                "\"SPEC_DETAIL_NAME\" TEXT," + // 51: specDetailName
                "\"IS_WAIT\" INTEGER NOT NULL ," + // 52: isWait
                "\"HURRY_FLAG\" INTEGER NOT NULL ," + // 53: hurryFlag
                "\"INSTANCE_LOAD_TIME\" INTEGER NOT NULL ," + // 54: instanceLoadTime
                "\"COOK_STATUS\" INTEGER NOT NULL ," + // 55: cookStatus
                "\"COOK_TIME\" INTEGER NOT NULL ," + // 56: cookTime
                "\"COOK_USER\" TEXT," + // 57: cookUser
                "\"MARK_STATUS\" INTEGER NOT NULL ," + // 58: markStatus
                "\"MARK_TIME\" INTEGER NOT NULL ," + // 59: markTime
                "\"MARK_USER\" TEXT," + // 60: markUser
                "\"MENU_CODE\" TEXT," + // 61: menuCode
                "\"IS_VALID\" INTEGER NOT NULL ," + // 62: isValid
                "\"LAST_VER\" INTEGER NOT NULL ," + // 63: lastVer
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 64: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 65: updateTime
                "\"KDS_TYPE\" INTEGER NOT NULL ," + // 66: kdsType
                "\"NEED_UPLOAD\" INTEGER NOT NULL ," + // 67: needUpload
                "\"OPERATE_VER\" INTEGER NOT NULL ," + // 68: operateVer
                "\"HAS_ADDITION\" INTEGER NOT NULL ," + // 69: hasAddition
                "\"INDEX_INSTANCE_STATUS\" INTEGER NOT NULL );"); // 70: indexInstanceStatus
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds DROP TABLE with an optional IF EXISTS. Without it, dropping a table that does not
        // exist makes SQLite raise an error. The table's rows are lost, so calling dropTable and
        // then createTable leaves an empty table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KDS_INSTANCE_SPLIT_USER\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared insert or update statement through greenDAO's Database
     * abstraction. Each bind index is the Property ordinal plus 1, because SQL parameters are
     * numbered from 1. For example, Num has ordinal 8 and is bound at index 9. The SQLiteStatement
     * overload below performs the same bindings and must be kept identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KdsInstanceSplitUser entity) {
        // Clearing first matters because a statement can be reused. Without it, a nullable field
        // skipped below would keep the value bound for the previous entity. After clearBindings, a
        // skipped index binds as SQL NULL, which is how a null String or Double reaches the table.
        stmt.clearBindings();

        // The id is a primitive long and is bound without a condition, so SQLite stores this exact
        // _id instead of picking a new rowid. Two entities with the same id therefore target the
        // same primary-key row, and a plain insert of a duplicate fails on the key constraint.
        stmt.bindLong(1, entity.getId());

        // Null-guarded binding: when getEntityId returns null, parameter 2 stays NULL from
        // clearBindings, and because ENTITY_ID is nullable the write still succeeds.
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        // SPLIT_ID is NOT NULL and splitId is a primitive long, so it is bound at index 3 with no
        // guard.
        stmt.bindLong(3, entity.getSplitId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        // type, parentSplitUserId and combineLock have ordinals 5 to 7 and take bind indexes 6 to
        // 8. The int values pass through bindLong, which widens them.
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getParentSplitUserId());
        stmt.bindLong(8, entity.getCombineLock());

        // The Double is unboxed only after the null check. Passing a null Double to bindDouble,
        // which takes a primitive double, would throw a NullPointerException during auto-unboxing.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(9, num);
        }

        // Same guard for accountNum at index 10. A null here and a non-null num give a row with
        // NUM set and ACCOUNT_NUM NULL.
        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(10, accountNum);
        }

        Double displayNum = entity.getDisplayNum();
        if (displayNum != null) {
            stmt.bindDouble(11, displayNum);
        }

        Double displayAccountNum = entity.getDisplayAccountNum();
        if (displayAccountNum != null) {
            stmt.bindDouble(12, displayAccountNum);
        }

        Double cookedNum = entity.getCookedNum();
        if (cookedNum != null) {
            stmt.bindDouble(13, cookedNum);
        }

        // markedNum closes the Double block at index 14. From here up to index 19, the values are
        // primitives again.
        Double markedNum = entity.getMarkedNum();
        if (markedNum != null) {
            stmt.bindDouble(14, markedNum);
        }
        // Indexes 15 to 19 carry five ints in ordinal order 14 to 18. Swapping two of these lines
        // would silently store the values in each other's columns, because both sides are plain
        // integers.
        stmt.bindLong(15, entity.getIsAdd());
        stmt.bindLong(16, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(17, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(18, entity.getTimeoutMillis());
        stmt.bindLong(19, entity.getConfirmFlag());

        // The seat strings bind at 20 to 22. Any of them may be null, which leaves only that
        // column NULL.
        String orderSeatCode = entity.getOrderSeatCode();
        if (orderSeatCode != null) {
            stmt.bindString(20, orderSeatCode);
        }

        String orderSeatId = entity.getOrderSeatId();
        if (orderSeatId != null) {
            stmt.bindString(21, orderSeatId);
        }

        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(22, orderSeatName);
        }
        // orderCode is an int bound at 23, between two string parameters. The binding order
        // follows the column order, not a grouping by type.
        stmt.bindLong(23, entity.getOrderCode());

        String orderAreaId = entity.getOrderAreaId();
        if (orderAreaId != null) {
            stmt.bindString(24, orderAreaId);
        }
        stmt.bindLong(25, entity.getOrderOrderFrom());

        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(26, orderMealMark);
        }

        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(27, orderSeatMark);
        }
        stmt.bindLong(28, entity.getOrderStatus());

        String orderMemo = entity.getOrderMemo();
        if (orderMemo != null) {
            stmt.bindString(29, orderMemo);
        }
        stmt.bindLong(30, entity.getOrderIsWait());
        // The two order timestamps bind at 31 and 32 as raw long values. This DAO does no
        // conversion to or from a date type.
        stmt.bindLong(31, entity.getOrderOpenTime());
        stmt.bindLong(32, entity.getOrderLoadTime());

        // Indexes 33 to 37 are five consecutive nullable strings. Each has its own guard, so a
        // null in one leaves the others unaffected.
        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(33, instanceId);
        }

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(34, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(35, menuId);
        }

        String menuSpell = entity.getMenuSpell();
        if (menuSpell != null) {
            stmt.bindString(36, menuSpell);
        }

        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(37, kindMenuId);
        }
        stmt.bindLong(38, entity.getKind());

        String instanceParentId = entity.getInstanceParentId();
        if (instanceParentId != null) {
            stmt.bindString(39, instanceParentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(40, comboInstanceName);
        }
        // comboInstanceCombineFlag and oldCode bind at 41 and 42. Both are NOT NULL ints.
        stmt.bindLong(41, entity.getComboInstanceCombineFlag());
        stmt.bindLong(42, entity.getOldCode());

        String oldSeatCode = entity.getOldSeatCode();
        if (oldSeatCode != null) {
            stmt.bindString(43, oldSeatCode);
        }

        String seatNameSpell = entity.getSeatNameSpell();
        if (seatNameSpell != null) {
            stmt.bindString(44, seatNameSpell);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(45, unit);
        }

        String accountUnit = entity.getAccountUnit();
        if (accountUnit != null) {
            stmt.bindString(46, accountUnit);
        }
        stmt.bindLong(47, entity.getInstanceStatus());
        stmt.bindLong(48, entity.getChangeStatus());

        // makename, taste, comboInstanceTaste and specDetailName bind at 49 to 52 and are all
        // nullable strings.
        String makename = entity.getMakename();
        if (makename != null) {
            stmt.bindString(49, makename);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(50, taste);
        }

        String comboInstanceTaste = entity.getComboInstanceTaste();
        if (comboInstanceTaste != null) {
            stmt.bindString(51, comboInstanceTaste);
        }

        String specDetailName = entity.getSpecDetailName();
        if (specDetailName != null) {
            stmt.bindString(52, specDetailName);
        }
        stmt.bindLong(53, entity.getIsWait());
        stmt.bindLong(54, entity.getHurryFlag());
        // instanceLoadTime and cookTime are longs and cookStatus is an int. All three bind without
        // guards at 55 to 57.
        stmt.bindLong(55, entity.getInstanceLoadTime());
        stmt.bindLong(56, entity.getCookStatus());
        stmt.bindLong(57, entity.getCookTime());

        // cookUser at 58 and markUser at 61 are nullable strings placed between the status and
        // time columns.
        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(58, cookUser);
        }
        stmt.bindLong(59, entity.getMarkStatus());
        stmt.bindLong(60, entity.getMarkTime());

        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(61, markUser);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(62, menuCode);
        }
        // The final block binds the nine primitive columns at 63 to 71 with no guards. Index 71
        // corresponds to ordinal 70, the INDEX_INSTANCE_STATUS column, which is the last one
        // declared in createTable.
        stmt.bindLong(63, entity.getIsValid());
        stmt.bindLong(64, entity.getLastVer());
        stmt.bindLong(65, entity.getCreateTime());
        stmt.bindLong(66, entity.getUpdateTime());
        stmt.bindLong(67, entity.getKdsType());
        stmt.bindLong(68, entity.getNeedUpload());
        stmt.bindLong(69, entity.getOperateVer());
        stmt.bindLong(70, entity.getHasAddition());
        stmt.bindLong(71, entity.getIndexInstanceStatus());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but written against Android's
     * SQLiteStatement directly. greenDAO uses this variant when it works with a raw
     * SQLiteStatement, so any change to one overload has to be mirrored line for line in the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KdsInstanceSplitUser entity) {
        // Reset here for the same reason as in the other overload: bindings left over from a
        // reused statement would otherwise leak into fields that are null.
        stmt.clearBindings();

        // The primitive id is bound without a condition, so its value becomes the row's _id.
        stmt.bindLong(1, entity.getId());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        stmt.bindLong(3, entity.getSplitId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getParentSplitUserId());
        stmt.bindLong(8, entity.getCombineLock());

        // The null check comes before unboxing, as in the other overload. A null num leaves index
        // 9 NULL.
        Double num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(9, num);
        }

        Double accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindDouble(10, accountNum);
        }

        Double displayNum = entity.getDisplayNum();
        if (displayNum != null) {
            stmt.bindDouble(11, displayNum);
        }

        Double displayAccountNum = entity.getDisplayAccountNum();
        if (displayAccountNum != null) {
            stmt.bindDouble(12, displayAccountNum);
        }

        Double cookedNum = entity.getCookedNum();
        if (cookedNum != null) {
            stmt.bindDouble(13, cookedNum);
        }

        Double markedNum = entity.getMarkedNum();
        if (markedNum != null) {
            stmt.bindDouble(14, markedNum);
        }
        // Indexes 15 to 19 must hold the same five getters, in the same order, as the
        // DatabaseStatement overload.
        stmt.bindLong(15, entity.getIsAdd());
        stmt.bindLong(16, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(17, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(18, entity.getTimeoutMillis());
        stmt.bindLong(19, entity.getConfirmFlag());

        String orderSeatCode = entity.getOrderSeatCode();
        if (orderSeatCode != null) {
            stmt.bindString(20, orderSeatCode);
        }

        String orderSeatId = entity.getOrderSeatId();
        if (orderSeatId != null) {
            stmt.bindString(21, orderSeatId);
        }

        String orderSeatName = entity.getOrderSeatName();
        if (orderSeatName != null) {
            stmt.bindString(22, orderSeatName);
        }
        stmt.bindLong(23, entity.getOrderCode());

        String orderAreaId = entity.getOrderAreaId();
        if (orderAreaId != null) {
            stmt.bindString(24, orderAreaId);
        }
        stmt.bindLong(25, entity.getOrderOrderFrom());

        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(26, orderMealMark);
        }

        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(27, orderSeatMark);
        }
        stmt.bindLong(28, entity.getOrderStatus());

        String orderMemo = entity.getOrderMemo();
        if (orderMemo != null) {
            stmt.bindString(29, orderMemo);
        }
        stmt.bindLong(30, entity.getOrderIsWait());
        stmt.bindLong(31, entity.getOrderOpenTime());
        stmt.bindLong(32, entity.getOrderLoadTime());

        // The same five nullable strings are bound at 33 to 37 as in the other overload.
        String instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindString(33, instanceId);
        }

        String instanceName = entity.getInstanceName();
        if (instanceName != null) {
            stmt.bindString(34, instanceName);
        }

        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(35, menuId);
        }

        String menuSpell = entity.getMenuSpell();
        if (menuSpell != null) {
            stmt.bindString(36, menuSpell);
        }

        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(37, kindMenuId);
        }
        stmt.bindLong(38, entity.getKind());

        String instanceParentId = entity.getInstanceParentId();
        if (instanceParentId != null) {
            stmt.bindString(39, instanceParentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(40, comboInstanceName);
        }
        stmt.bindLong(41, entity.getComboInstanceCombineFlag());
        stmt.bindLong(42, entity.getOldCode());

        String oldSeatCode = entity.getOldSeatCode();
        if (oldSeatCode != null) {
            stmt.bindString(43, oldSeatCode);
        }

        String seatNameSpell = entity.getSeatNameSpell();
        if (seatNameSpell != null) {
            stmt.bindString(44, seatNameSpell);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(45, unit);
        }

        String accountUnit = entity.getAccountUnit();
        if (accountUnit != null) {
            stmt.bindString(46, accountUnit);
        }
        // instanceStatus and changeStatus bind at 47 and 48. They are ints and have no guard.
        stmt.bindLong(47, entity.getInstanceStatus());
        stmt.bindLong(48, entity.getChangeStatus());

        String makename = entity.getMakename();
        if (makename != null) {
            stmt.bindString(49, makename);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(50, taste);
        }

        String comboInstanceTaste = entity.getComboInstanceTaste();
        if (comboInstanceTaste != null) {
            stmt.bindString(51, comboInstanceTaste);
        }

        String specDetailName = entity.getSpecDetailName();
        if (specDetailName != null) {
            stmt.bindString(52, specDetailName);
        }
        stmt.bindLong(53, entity.getIsWait());
        stmt.bindLong(54, entity.getHurryFlag());
        stmt.bindLong(55, entity.getInstanceLoadTime());
        stmt.bindLong(56, entity.getCookStatus());
        stmt.bindLong(57, entity.getCookTime());

        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(58, cookUser);
        }
        stmt.bindLong(59, entity.getMarkStatus());
        stmt.bindLong(60, entity.getMarkTime());

        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(61, markUser);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(62, menuCode);
        }
        // Index 71 here and in the other overload must stay in step with ordinal 70 in Properties.
        stmt.bindLong(63, entity.getIsValid());
        stmt.bindLong(64, entity.getLastVer());
        stmt.bindLong(65, entity.getCreateTime());
        stmt.bindLong(66, entity.getUpdateTime());
        stmt.bindLong(67, entity.getKdsType());
        stmt.bindLong(68, entity.getNeedUpload());
        stmt.bindLong(69, entity.getOperateVer());
        stmt.bindLong(70, entity.getHasAddition());
        stmt.bindLong(71, entity.getIndexInstanceStatus());
    }

    /**
     * Reads the primary key from the cursor column at offset, which is ordinal 0. With offset 0
     * that is the first column, _id. The long is boxed into the Long key type.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KdsInstanceSplitUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity straight from one cursor row, passing values in the constructor's
        // parameter order, which has to match ordinals 0 to 70. offset is the cursor column
        // holding this entity's id. If the entity's columns start later in the row, for example at
        // offset 10, id comes from column 10 and indexInstanceStatus from column 80. Nullable
        // columns are checked with isNull first because getDouble has no null result.
        KdsInstanceSplitUser entity = new KdsInstanceSplitUser(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
                cursor.getLong(offset + 2), // splitId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderId
                cursor.getInt(offset + 5), // type
                cursor.getLong(offset + 6), // parentSplitUserId
                cursor.getInt(offset + 7), // combineLock
                cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // num
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // accountNum
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // displayNum
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // displayAccountNum
                cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // cookedNum
                cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // markedNum
                cursor.getInt(offset + 14), // isAdd
                cursor.getInt(offset + 15), // instanceCancelConfirmFlag
                cursor.getInt(offset + 16), // orderCancelConfirmFlag
                cursor.getInt(offset + 17), // timeoutMillis
                cursor.getInt(offset + 18), // confirmFlag
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // orderSeatCode
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // orderSeatId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // orderSeatName
                cursor.getInt(offset + 22), // orderCode
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // orderAreaId
                cursor.getInt(offset + 24), // orderOrderFrom
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // orderMealMark
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // orderSeatMark
                cursor.getInt(offset + 27), // orderStatus
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // orderMemo
                cursor.getInt(offset + 29), // orderIsWait
                cursor.getLong(offset + 30), // orderOpenTime
                cursor.getLong(offset + 31), // orderLoadTime
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // instanceId
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // instanceName
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // menuId
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // menuSpell
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // kindMenuId
                cursor.getInt(offset + 37), // kind
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // instanceParentId
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // comboInstanceName
                cursor.getInt(offset + 40), // comboInstanceCombineFlag
                cursor.getInt(offset + 41), // oldCode
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // oldSeatCode
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // seatNameSpell
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // unit
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // accountUnit
                cursor.getInt(offset + 46), // instanceStatus
                cursor.getInt(offset + 47), // changeStatus
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // makename
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // taste
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // comboInstanceTaste
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // specDetailName
                cursor.getInt(offset + 52), // isWait
                cursor.getInt(offset + 53), // hurryFlag
                cursor.getLong(offset + 54), // instanceLoadTime
                cursor.getInt(offset + 55), // cookStatus
                cursor.getLong(offset + 56), // cookTime
                cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // cookUser
                cursor.getInt(offset + 58), // markStatus
                cursor.getLong(offset + 59), // markTime
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // markUser
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // menuCode
                cursor.getInt(offset + 62), // isValid
                cursor.getInt(offset + 63), // lastVer
                cursor.getLong(offset + 64), // createTime
                cursor.getLong(offset + 65), // updateTime
                cursor.getInt(offset + 66), // kdsType
                cursor.getInt(offset + 67), // needUpload
                cursor.getInt(offset + 68), // operateVer
                cursor.getInt(offset + 69), // hasAddition
                cursor.getInt(offset + 70) // indexInstanceStatus
        );
        // The entity returned is newly constructed on each call and is not shared with any earlier
        // result of this method.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KdsInstanceSplitUser entity, int offset) {
        // Refreshes an existing entity in place from a cursor row, using the same offsets and null
        // handling as the constructor path above. All 71 fields are overwritten, so any changes to
        // the object that were not yet written are replaced by what the row holds.
        entity.setId(cursor.getLong(offset + 0));
        // A NULL ENTITY_ID sets the field to null; the old value is not kept.
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSplitId(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setParentSplitUserId(cursor.getLong(offset + 6));
        entity.setCombineLock(cursor.getInt(offset + 7));
        // Double setters receive null for a NULL column, so a quantity cleared in the database is
        // cleared on the entity as well.
        entity.setNum(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setAccountNum(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setDisplayNum(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setDisplayAccountNum(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setCookedNum(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setMarkedNum(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setIsAdd(cursor.getInt(offset + 14));
        entity.setInstanceCancelConfirmFlag(cursor.getInt(offset + 15));
        entity.setOrderCancelConfirmFlag(cursor.getInt(offset + 16));
        entity.setTimeoutMillis(cursor.getInt(offset + 17));
        entity.setConfirmFlag(cursor.getInt(offset + 18));
        entity.setOrderSeatCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOrderSeatId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOrderSeatName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // orderCode is read with getInt from offset + 22, matching bind index 23 in bindValues.
        entity.setOrderCode(cursor.getInt(offset + 22));
        entity.setOrderAreaId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOrderOrderFrom(cursor.getInt(offset + 24));
        entity.setOrderMealMark(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOrderSeatMark(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOrderStatus(cursor.getInt(offset + 27));
        entity.setOrderMemo(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOrderIsWait(cursor.getInt(offset + 29));
        entity.setOrderOpenTime(cursor.getLong(offset + 30));
        entity.setOrderLoadTime(cursor.getLong(offset + 31));
        // instanceId through kindMenuId come from offsets 32 to 36, matching bind indexes 33 to
        // 37.
        entity.setInstanceId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setInstanceName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMenuId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMenuSpell(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setKindMenuId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setKind(cursor.getInt(offset + 37));
        entity.setInstanceParentId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setComboInstanceName(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setComboInstanceCombineFlag(cursor.getInt(offset + 40));
        entity.setOldCode(cursor.getInt(offset + 41));
        entity.setOldSeatCode(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSeatNameSpell(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setUnit(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setAccountUnit(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setInstanceStatus(cursor.getInt(offset + 46));
        entity.setChangeStatus(cursor.getInt(offset + 47));
        entity.setMakename(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setTaste(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setComboInstanceTaste(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setSpecDetailName(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setIsWait(cursor.getInt(offset + 52));
        entity.setHurryFlag(cursor.getInt(offset + 53));
        // instanceLoadTime is read with getLong, not getInt, because it was bound from a long.
        entity.setInstanceLoadTime(cursor.getLong(offset + 54));
        entity.setCookStatus(cursor.getInt(offset + 55));
        entity.setCookTime(cursor.getLong(offset + 56));
        entity.setCookUser(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setMarkStatus(cursor.getInt(offset + 58));
        entity.setMarkTime(cursor.getLong(offset + 59));
        entity.setMarkUser(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setMenuCode(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setIsValid(cursor.getInt(offset + 62));
        entity.setLastVer(cursor.getInt(offset + 63));
        entity.setCreateTime(cursor.getLong(offset + 64));
        entity.setUpdateTime(cursor.getLong(offset + 65));
        entity.setKdsType(cursor.getInt(offset + 66));
        entity.setNeedUpload(cursor.getInt(offset + 67));
        entity.setOperateVer(cursor.getInt(offset + 68));
        entity.setHasAddition(cursor.getInt(offset + 69));
        // Offset + 70 is the last column this entity reads, so a query feeding this method must
        // supply at least offset + 71 columns.
        entity.setIndexInstanceStatus(cursor.getInt(offset + 70));
    }

    /**
     * Called after an insert with the rowid SQLite reported. Since _id is INTEGER PRIMARY KEY, the
     * rowid and _id are the same value, and when an id was bound explicitly it equals that id.
     * Writing it back keeps the object's id equal to its stored row.
     */
    @Override
    protected final Long updateKeyAfterInsert(KdsInstanceSplitUser entity, long rowId) {
        entity.setId(rowId);
        // The row id is also returned as the key. For example, an insert that yields rowId 42
        // leaves entity.getId() equal to 42 and returns 42L.
        return rowId;
    }

    /**
     * Returns the entity's id boxed as a Long, or null when the entity itself is null instead of
     * throwing. Because id is a primitive long, a non-null entity yields a non-null key.
     */
    @Override
    public Long getKey(KdsInstanceSplitUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calling hasKey throws UnsupportedOperationException with the message shown, so callers can't
     * use it to ask whether an entity already has a key. getKey returns a value for any non-null
     * entity.
     */
    @Override
    public boolean hasKey(KdsInstanceSplitUser entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true declares the entity mutable to AbstractDao. After an insert, the base class
     * can then store the new row id into the object through updateKeyAfterInsert instead of
     * treating the entity as read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
