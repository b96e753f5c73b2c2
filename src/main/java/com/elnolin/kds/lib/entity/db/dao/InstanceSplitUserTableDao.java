/*
 * Converts InstanceSplitUserTable objects to and from rows of the SQLite table
 * KDS_INSTANCE_SPLIT_USER through greenDAO's AbstractDao, keyed by a long _id. createTable and
 * dropTable manage the schema. The two bindValues overloads copy 106 entity fields into statement
 * parameters 1 to 106, and readKey and the two readEntity overloads copy cursor columns offset to
 * offset+105 back out. After an insert, updateKeyAfterInsert writes the new row id into the
 * entity. Every part relies on one column order, the ordinals in Properties, so the DDL, the
 * binders and the readers must change together.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO with a Long key type over an entity whose id is a primitive long, so every key handed out
 * here is boxed from that primitive. For a non-null entity the key is therefore never null.
 */
public class InstanceSplitUserTableDao extends AbstractDao<InstanceSplitUserTable, Long> {

    /**
     * Public table-name constant. createTable and dropTable write the same name as a literal
     * instead of reading this field, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "KDS_INSTANCE_SPLIT_USER";

    /**
     * Properties of entity InstanceSplitUserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is built from an ordinal, a Java type, a field name, a primary-key flag
         * and a column name. The ordinal is the cursor offset used in readEntity and is one less
         * than the bind index used in bindValues. For example, Id has ordinal 0, is bound at index
         * 1 and is read at offset+0. Only Id has the key flag set, and only Id maps to a column
         * ("_id") that is not the upper-cased field name.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        /**
         * String properties such as EntityId map to TEXT columns with no NOT NULL clause.
         * bindValues leaves the parameter NULL when the string is null, and readEntity turns SQL
         * NULL back into null, so null survives a round trip.
         */
        public final static org.greenrobot.greendao.Property EntityId = new org.greenrobot.greendao.Property(1, String.class, "entityId", false, "ENTITY_ID");
        /**
         * SplitId is a primitive long in an INTEGER NOT NULL column. It is bound on every write,
         * so a Java 0 is stored as 0 and never as NULL.
         */
        public final static org.greenrobot.greendao.Property SplitId = new org.greenrobot.greendao.Property(2, long.class, "splitId", false, "SPLIT_ID");
        /**
         * UserId is ordinal 3, so it binds at index 4 and is read from offset+3, between the text
         * columns EntityId and OrderId.
         */
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(3, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property OrderId = new org.greenrobot.greendao.Property(4, String.class, "orderId", false, "ORDER_ID");
        /**
         * int properties such as Type are widened to long when bound and read back with getInt. A
         * stored value therefore starts in int range whenever it is written through this DAO.
         */
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(5, int.class, "type", false, "TYPE");
        /**
         * ParentSplitUserId is a plain long column. The DDL declares no foreign key, so SQLite
         * does not check it against any _id in this or any other table.
         */
        public final static org.greenrobot.greendao.Property ParentSplitUserId = new org.greenrobot.greendao.Property(6, long.class, "parentSplitUserId", false, "PARENT_SPLIT_USER_ID");
        /**
         * CombineLock is an int in an INTEGER NOT NULL column, handled like the other int flags.
         */
        public final static org.greenrobot.greendao.Property CombineLock = new org.greenrobot.greendao.Property(7, int.class, "combineLock", false, "COMBINE_LOCK");
        /**
         * Num and the five double properties after it map to REAL NOT NULL columns. They are bound
         * with bindDouble and read with getDouble, so a value such as 2.5 comes back as 2.5 and is
         * not truncated to an integer.
         */
        public final static org.greenrobot.greendao.Property Num = new org.greenrobot.greendao.Property(8, double.class, "num", false, "NUM");
        public final static org.greenrobot.greendao.Property AccountNum = new org.greenrobot.greendao.Property(9, double.class, "accountNum", false, "ACCOUNT_NUM");
        public final static org.greenrobot.greendao.Property DisplayNum = new org.greenrobot.greendao.Property(10, double.class, "displayNum", false, "DISPLAY_NUM");
        public final static org.greenrobot.greendao.Property DisplayAccountNum = new org.greenrobot.greendao.Property(11, double.class, "displayAccountNum", false, "DISPLAY_ACCOUNT_NUM");
        public final static org.greenrobot.greendao.Property CookedNum = new org.greenrobot.greendao.Property(12, double.class, "cookedNum", false, "COOKED_NUM");
        public final static org.greenrobot.greendao.Property MarkedNum = new org.greenrobot.greendao.Property(13, double.class, "markedNum", false, "MARKED_NUM");
        public final static org.greenrobot.greendao.Property IsAdd = new org.greenrobot.greendao.Property(14, int.class, "isAdd", false, "IS_ADD");
        /**
         * The two cancel-confirm flags and ConfirmFlag are ints. Like every primitive property
         * here, they cannot express "no value" in the database.
         */
        public final static org.greenrobot.greendao.Property InstanceCancelConfirmFlag = new org.greenrobot.greendao.Property(15, int.class, "instanceCancelConfirmFlag", false, "INSTANCE_CANCEL_CONFIRM_FLAG");
        public final static org.greenrobot.greendao.Property OrderCancelConfirmFlag = new org.greenrobot.greendao.Property(16, int.class, "orderCancelConfirmFlag", false, "ORDER_CANCEL_CONFIRM_FLAG");
        /**
         * TimeoutMillis is an int, so it holds at most 2,147,483,647 milliseconds, about 24.8
         * days. The time properties such as OrderOpenTime are long instead.
         */
        public final static org.greenrobot.greendao.Property TimeoutMillis = new org.greenrobot.greendao.Property(17, int.class, "timeoutMillis", false, "TIMEOUT_MILLIS");
        public final static org.greenrobot.greendao.Property ConfirmFlag = new org.greenrobot.greendao.Property(18, int.class, "confirmFlag", false, "CONFIRM_FLAG");
        /**
         * OrderSeatCode is text, while OrderCode at ordinal 22 is an int. Both identifiers are
         * stored side by side with different SQL types.
         */
        public final static org.greenrobot.greendao.Property OrderSeatCode = new org.greenrobot.greendao.Property(19, String.class, "orderSeatCode", false, "ORDER_SEAT_CODE");
        public final static org.greenrobot.greendao.Property OrderSeatId = new org.greenrobot.greendao.Property(20, String.class, "orderSeatId", false, "ORDER_SEAT_ID");
        public final static org.greenrobot.greendao.Property OrderSeatName = new org.greenrobot.greendao.Property(21, String.class, "orderSeatName", false, "ORDER_SEAT_NAME");
        /**
         * OrderCode is ordinal 22: it binds at 23 and is read from offset+22 with getInt.
         */
        public final static org.greenrobot.greendao.Property OrderCode = new org.greenrobot.greendao.Property(22, int.class, "orderCode", false, "ORDER_CODE");
        public final static org.greenrobot.greendao.Property OrderAreaId = new org.greenrobot.greendao.Property(23, String.class, "orderAreaId", false, "ORDER_AREA_ID");
        public final static org.greenrobot.greendao.Property OrderOrderFrom = new org.greenrobot.greendao.Property(24, int.class, "orderOrderFrom", false, "ORDER_ORDER_FROM");
        public final static org.greenrobot.greendao.Property OrderMealMark = new org.greenrobot.greendao.Property(25, String.class, "orderMealMark", false, "ORDER_MEAL_MARK");
        public final static org.greenrobot.greendao.Property OrderSeatMark = new org.greenrobot.greendao.Property(26, String.class, "orderSeatMark", false, "ORDER_SEAT_MARK");
        public final static org.greenrobot.greendao.Property OrderStatus = new org.greenrobot.greendao.Property(27, int.class, "orderStatus", false, "ORDER_STATUS");
        public final static org.greenrobot.greendao.Property OrderMemo = new org.greenrobot.greendao.Property(28, String.class, "orderMemo", false, "ORDER_MEMO");
        public final static org.greenrobot.greendao.Property OrderIsWait = new org.greenrobot.greendao.Property(29, int.class, "orderIsWait", false, "ORDER_IS_WAIT");
        /**
         * OrderOpenTime and OrderLoadTime are primitive longs in NOT NULL columns. Whatever long
         * the entity holds is written, and the row has no NULL state for these times.
         */
        public final static org.greenrobot.greendao.Property OrderOpenTime = new org.greenrobot.greendao.Property(30, long.class, "orderOpenTime", false, "ORDER_OPEN_TIME");
        public final static org.greenrobot.greendao.Property OrderLoadTime = new org.greenrobot.greendao.Property(31, long.class, "orderLoadTime", false, "ORDER_LOAD_TIME");
        public final static org.greenrobot.greendao.Property InstanceId = new org.greenrobot.greendao.Property(32, String.class, "instanceId", false, "INSTANCE_ID");
        public final static org.greenrobot.greendao.Property InstanceName = new org.greenrobot.greendao.Property(33, String.class, "instanceName", false, "INSTANCE_NAME");
        public final static org.greenrobot.greendao.Property MenuId = new org.greenrobot.greendao.Property(34, String.class, "menuId", false, "MENU_ID");
        public final static org.greenrobot.greendao.Property MenuSpell = new org.greenrobot.greendao.Property(35, String.class, "menuSpell", false, "MENU_SPELL");
        public final static org.greenrobot.greendao.Property KindMenuId = new org.greenrobot.greendao.Property(36, String.class, "kindMenuId", false, "KIND_MENU_ID");
        /**
         * Kind is an int at ordinal 37, sitting between KindMenuId text at 36 and InstanceParentId
         * text at 38.
         */
        public final static org.greenrobot.greendao.Property Kind = new org.greenrobot.greendao.Property(37, int.class, "kind", false, "KIND");
        public final static org.greenrobot.greendao.Property InstanceParentId = new org.greenrobot.greendao.Property(38, String.class, "instanceParentId", false, "INSTANCE_PARENT_ID");
        public final static org.greenrobot.greendao.Property ComboInstanceName = new org.greenrobot.greendao.Property(39, String.class, "comboInstanceName", false, "COMBO_INSTANCE_NAME");
        public final static org.greenrobot.greendao.Property ComboInstanceCombineFlag = new org.greenrobot.greendao.Property(40, int.class, "comboInstanceCombineFlag", false, "COMBO_INSTANCE_COMBINE_FLAG");
        /**
         * OldCode is an int, while OldSeatCode next to it is text. This mirrors the OrderCode and
         * OrderSeatCode pair earlier in the list.
         */
        public final static org.greenrobot.greendao.Property OldCode = new org.greenrobot.greendao.Property(41, int.class, "oldCode", false, "OLD_CODE");
        public final static org.greenrobot.greendao.Property OldSeatCode = new org.greenrobot.greendao.Property(42, String.class, "oldSeatCode", false, "OLD_SEAT_CODE");
        public final static org.greenrobot.greendao.Property SeatNameSpell = new org.greenrobot.greendao.Property(43, String.class, "seatNameSpell", false, "SEAT_NAME_SPELL");
        public final static org.greenrobot.greendao.Property Unit = new org.greenrobot.greendao.Property(44, String.class, "unit", false, "UNIT");
        public final static org.greenrobot.greendao.Property AccountUnit = new org.greenrobot.greendao.Property(45, String.class, "accountUnit", false, "ACCOUNT_UNIT");
        public final static org.greenrobot.greendao.Property InstanceStatus = new org.greenrobot.greendao.Property(46, int.class, "instanceStatus", false, "INSTANCE_STATUS");
        public final static org.greenrobot.greendao.Property ChangeStatus = new org.greenrobot.greendao.Property(47, int.class, "changeStatus", false, "CHANGE_STATUS");
        /**
         * Makename maps to the column MAKENAME with no underscore, because the column name is
         * simply the upper-cased field name. It is separate from MakeUser at ordinal 87.
         */
        public final static org.greenrobot.greendao.Property Makename = new org.greenrobot.greendao.Property(48, String.class, "makename", false, "MAKENAME");
        public final static org.greenrobot.greendao.Property Taste = new org.greenrobot.greendao.Property(49, String.class, "taste", false, "TASTE");
        public final static org.greenrobot.greendao.Property ComboInstanceTaste = new org.greenrobot.greendao.Property(50, String.class, "comboInstanceTaste", false, "COMBO_INSTANCE_TASTE");
        public final static org.greenrobot.greendao.Property SpecDetailName = new org.greenrobot.greendao.Property(51, String.class, "specDetailName", false, "SPEC_DETAIL_NAME");
        public final static org.greenrobot.greendao.Property IsWait = new org.greenrobot.greendao.Property(52, int.class, "isWait", false, "IS_WAIT");
        public final static org.greenrobot.greendao.Property HurryFlag = new org.greenrobot.greendao.Property(53, int.class, "hurryFlag", false, "HURRY_FLAG");
        public final static org.greenrobot.greendao.Property HurryCount = new org.greenrobot.greendao.Property(54, int.class, "hurryCount", false, "HURRY_COUNT");
        /**
         * HurryTime is the first of the long times in the hurry and cook group. HurryFlag and
         * HurryCount before it are ints.
         */
        public final static org.greenrobot.greendao.Property HurryTime = new org.greenrobot.greendao.Property(55, long.class, "hurryTime", false, "HURRY_TIME");
        public final static org.greenrobot.greendao.Property InstanceLoadTime = new org.greenrobot.greendao.Property(56, long.class, "instanceLoadTime", false, "INSTANCE_LOAD_TIME");
        public final static org.greenrobot.greendao.Property CookStatus = new org.greenrobot.greendao.Property(57, int.class, "cookStatus", false, "COOK_STATUS");
        public final static org.greenrobot.greendao.Property CookFlag = new org.greenrobot.greendao.Property(58, int.class, "cookFlag", false, "COOK_FLAG");
        public final static org.greenrobot.greendao.Property CookTime = new org.greenrobot.greendao.Property(59, long.class, "cookTime", false, "COOK_TIME");
        public final static org.greenrobot.greendao.Property CookUser = new org.greenrobot.greendao.Property(60, String.class, "cookUser", false, "COOK_USER");
        public final static org.greenrobot.greendao.Property MarkStatus = new org.greenrobot.greendao.Property(61, int.class, "markStatus", false, "MARK_STATUS");
        public final static org.greenrobot.greendao.Property MarkFlag = new org.greenrobot.greendao.Property(62, int.class, "markFlag", false, "MARK_FLAG");
        public final static org.greenrobot.greendao.Property MarkTime = new org.greenrobot.greendao.Property(63, long.class, "markTime", false, "MARK_TIME");
        public final static org.greenrobot.greendao.Property MarkUser = new org.greenrobot.greendao.Property(64, String.class, "markUser", false, "MARK_USER");
        public final static org.greenrobot.greendao.Property MenuCode = new org.greenrobot.greendao.Property(65, String.class, "menuCode", false, "MENU_CODE");
        /**
         * IsValid is an ordinary int column. Nothing in this DAO filters rows by it, so a query
         * only respects it when a condition on Properties.IsValid is added.
         */
        public final static org.greenrobot.greendao.Property IsValid = new org.greenrobot.greendao.Property(66, int.class, "isValid", false, "IS_VALID");
        /**
         * LastVer, like OperateVer at ordinal 72, is a plain int. The DAO does no version checking
         * with it when writing.
         */
        public final static org.greenrobot.greendao.Property LastVer = new org.greenrobot.greendao.Property(67, int.class, "lastVer", false, "LAST_VER");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(68, long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property UpdateTime = new org.greenrobot.greendao.Property(69, long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.greendao.Property KdsType = new org.greenrobot.greendao.Property(70, int.class, "kdsType", false, "KDS_TYPE");
        /**
         * NeedUpload is an int column. The DAO only stores and reads it and never changes it
         * itself.
         */
        public final static org.greenrobot.greendao.Property NeedUpload = new org.greenrobot.greendao.Property(71, int.class, "needUpload", false, "NEED_UPLOAD");
        public final static org.greenrobot.greendao.Property OperateVer = new org.greenrobot.greendao.Property(72, int.class, "operateVer", false, "OPERATE_VER");
        public final static org.greenrobot.greendao.Property HasAddition = new org.greenrobot.greendao.Property(73, int.class, "hasAddition", false, "HAS_ADDITION");
        public final static org.greenrobot.greendao.Property HasHandled = new org.greenrobot.greendao.Property(74, int.class, "hasHandled", false, "HAS_HANDLED");
        public final static org.greenrobot.greendao.Property HasSuspend = new org.greenrobot.greendao.Property(75, int.class, "hasSuspend", false, "HAS_SUSPEND");
        public final static org.greenrobot.greendao.Property HasRetreat = new org.greenrobot.greendao.Property(76, int.class, "hasRetreat", false, "HAS_RETREAT");
        public final static org.greenrobot.greendao.Property RetreatPrintFlag = new org.greenrobot.greendao.Property(77, int.class, "retreatPrintFlag", false, "RETREAT_PRINT_FLAG");
        /**
         * ChildrenEarliestInstanceLoadTime is stored on this row as a plain long column. Nothing
         * in this DAO derives it from other rows; it is copied through like any other field.
         */
        public final static org.greenrobot.greendao.Property ChildrenEarliestInstanceLoadTime = new org.greenrobot.greendao.Property(78, long.class, "childrenEarliestInstanceLoadTime", false, "CHILDREN_EARLIEST_INSTANCE_LOAD_TIME");
        public final static org.greenrobot.greendao.Property InstanceBillId = new org.greenrobot.greendao.Property(79, String.class, "instanceBillId", false, "INSTANCE_BILL_ID");
        public final static org.greenrobot.greendao.Property OrderOrderKind = new org.greenrobot.greendao.Property(80, int.class, "orderOrderKind", false, "ORDER_ORDER_KIND");
        public final static org.greenrobot.greendao.Property IndexInstanceStatus = new org.greenrobot.greendao.Property(81, int.class, "indexInstanceStatus", false, "INDEX_INSTANCE_STATUS");
        public final static org.greenrobot.greendao.Property CupboardBoxName = new org.greenrobot.greendao.Property(82, String.class, "cupboardBoxName", false, "CUPBOARD_BOX_NAME");
        /**
         * KdsPlanId is the first of five boxed properties: KdsPlanId, PreconditionKdsType,
         * MakeStatus, MakeTime and RefundInstanceTime. Their columns are nullable, and the binders
         * and readers keep null for them instead of writing 0.
         */
        public final static org.greenrobot.greendao.Property KdsPlanId = new org.greenrobot.greendao.Property(83, Long.class, "kdsPlanId", false, "KDS_PLAN_ID");
        /**
         * PreconditionKdsType is a nullable Integer, unlike KdsType at ordinal 70, which is a
         * primitive int in a NOT NULL column.
         */
        public final static org.greenrobot.greendao.Property PreconditionKdsType = new org.greenrobot.greendao.Property(84, Integer.class, "preconditionKdsType", false, "PRECONDITION_KDS_TYPE");
        public final static org.greenrobot.greendao.Property MakeStatus = new org.greenrobot.greendao.Property(85, Integer.class, "makeStatus", false, "MAKE_STATUS");
        public final static org.greenrobot.greendao.Property MakeTime = new org.greenrobot.greendao.Property(86, Long.class, "makeTime", false, "MAKE_TIME");
        public final static org.greenrobot.greendao.Property MakeUser = new org.greenrobot.greendao.Property(87, String.class, "makeUser", false, "MAKE_USER");
        /**
         * MakeNum sits among the nullable make fields but is a primitive double in a REAL NOT NULL
         * column, so it is written on every bind.
         */
        public final static org.greenrobot.greendao.Property MakeNum = new org.greenrobot.greendao.Property(88, double.class, "makeNum", false, "MAKE_NUM");
        public final static org.greenrobot.greendao.Property StartTime = new org.greenrobot.greendao.Property(89, long.class, "startTime", false, "START_TIME");
        public final static org.greenrobot.greendao.Property Gift = new org.greenrobot.greendao.Property(90, int.class, "gift", false, "GIFT");
        public final static org.greenrobot.greendao.Property PeopleCount = new org.greenrobot.greendao.Property(91, int.class, "peopleCount", false, "PEOPLE_COUNT");
        public final static org.greenrobot.greendao.Property AreaName = new org.greenrobot.greendao.Property(92, String.class, "areaName", false, "AREA_NAME");
        public final static org.greenrobot.greendao.Property CookCount = new org.greenrobot.greendao.Property(93, int.class, "cookCount", false, "COOK_COUNT");
        public final static org.greenrobot.greendao.Property MarkCount = new org.greenrobot.greendao.Property(94, int.class, "markCount", false, "MARK_COUNT");
        public final static org.greenrobot.greendao.Property MakeCount = new org.greenrobot.greendao.Property(95, int.class, "makeCount", false, "MAKE_COUNT");
        public final static org.greenrobot.greendao.Property CookFinish = new org.greenrobot.greendao.Property(96, int.class, "cookFinish", false, "COOK_FINISH");
        public final static org.greenrobot.greendao.Property MarkFinish = new org.greenrobot.greendao.Property(97, int.class, "markFinish", false, "MARK_FINISH");
        public final static org.greenrobot.greendao.Property MakeFinish = new org.greenrobot.greendao.Property(98, int.class, "makeFinish", false, "MAKE_FINISH");
        public final static org.greenrobot.greendao.Property ServeFlag = new org.greenrobot.greendao.Property(99, int.class, "serveFlag", false, "SERVE_FLAG");
        public final static org.greenrobot.greendao.Property ServeUser = new org.greenrobot.greendao.Property(100, String.class, "serveUser", false, "SERVE_USER");
        public final static org.greenrobot.greendao.Property ServeTime = new org.greenrobot.greendao.Property(101, long.class, "serveTime", false, "SERVE_TIME");
        public final static org.greenrobot.greendao.Property RefundInstanceReason = new org.greenrobot.greendao.Property(102, String.class, "refundInstanceReason", false, "REFUND_INSTANCE_REASON");
        /**
         * RefundInstanceTime is a nullable Long, while ServeTime at ordinal 101 is a primitive
         * long. A row can leave the refund time NULL but not the serve time.
         */
        public final static org.greenrobot.greendao.Property RefundInstanceTime = new org.greenrobot.greendao.Property(103, Long.class, "refundInstanceTime", false, "REFUND_INSTANCE_TIME");
        public final static org.greenrobot.greendao.Property RefundUserId = new org.greenrobot.greendao.Property(104, String.class, "refundUserId", false, "REFUND_USER_ID");
        /**
         * RefundUserName has the highest ordinal, 105, giving 106 properties in all. A new
         * property would take ordinal 106, bind index 107 and cursor offset+106, and it needs a
         * column in createTable plus entries in both bindValues overloads and both readEntity
         * overloads.
         */
        public final static org.greenrobot.greendao.Property RefundUserName = new org.greenrobot.greendao.Property(105, String.class, "refundUserName", false, "REFUND_USER_NAME");
    }


    /**
     * Builds the DAO from the DaoConfig alone; no DaoSession is handed to AbstractDao.
     */
    public InstanceSplitUserTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the DaoConfig and the owning DaoSession up to AbstractDao.
     */
    public InstanceSplitUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " lets the quoted table name follow directly. With
        // true, the statement reads CREATE TABLE IF NOT EXISTS "KDS_INSTANCE_SPLIT_USER" ( and
        // does nothing when the table exists. With false, SQLite reports an error if the table is
        // already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order, with each ordinal in the trailing comment. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so it is SQLite's rowid, and AUTOINCREMENT stops ids
        // of deleted rows from being handed out again. NOT NULL appears on exactly the columns
        // backed by Java primitives. TEXT columns and the five columns for boxed fields accept
        // NULL. This statement creates no indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"KDS_INSTANCE_SPLIT_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityId
                "\"SPLIT_ID\" INTEGER NOT NULL ," + // 2: splitId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"ORDER_ID\" TEXT," + // 4: orderId
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"PARENT_SPLIT_USER_ID\" INTEGER NOT NULL ," + // 6: parentSplitUserId
                "\"COMBINE_LOCK\" INTEGER NOT NULL ," + // 7: combineLock
                "\"NUM\" REAL NOT NULL ," + // 8: num
                "\"ACCOUNT_NUM\" REAL NOT NULL ," + // 9: accountNum
                "\"DISPLAY_NUM\" REAL NOT NULL ," + // 10: displayNum
                "\"DISPLAY_ACCOUNT_NUM\" REAL NOT NULL ," + // 11: displayAccountNum
                "\"COOKED_NUM\" REAL NOT NULL ," + // 12: cookedNum
                "\"MARKED_NUM\" REAL NOT NULL ," + // 13: markedNum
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
                "\"HURRY_COUNT\" INTEGER NOT NULL ," + // 54: hurryCount
                "\"HURRY_TIME\" INTEGER NOT NULL ," + // 55: hurryTime
                "\"INSTANCE_LOAD_TIME\" INTEGER NOT NULL ," + // 56: instanceLoadTime
                "\"COOK_STATUS\" INTEGER NOT NULL ," + // 57: cookStatus
                "\"COOK_FLAG\" INTEGER NOT NULL ," + // 58: cookFlag
                "\"COOK_TIME\" INTEGER NOT NULL ," + // 59: cookTime
                "\"COOK_USER\" TEXT," + // 60: cookUser
                "\"MARK_STATUS\" INTEGER NOT NULL ," + // 61: markStatus
                "\"MARK_FLAG\" INTEGER NOT NULL ," + // 62: markFlag
                "\"MARK_TIME\" INTEGER NOT NULL ," + // 63: markTime
                "\"MARK_USER\" TEXT," + // 64: markUser
                "\"MENU_CODE\" TEXT," + // 65: menuCode
                "\"IS_VALID\" INTEGER NOT NULL ," + // 66: isValid
                "\"LAST_VER\" INTEGER NOT NULL ," + // 67: lastVer
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 68: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 69: updateTime
                "\"KDS_TYPE\" INTEGER NOT NULL ," + // 70: kdsType
                "\"NEED_UPLOAD\" INTEGER NOT NULL ," + // 71: needUpload
                "\"OPERATE_VER\" INTEGER NOT NULL ," + // 72: operateVer
                "\"HAS_ADDITION\" INTEGER NOT NULL ," + // 73: hasAddition
                "\"HAS_HANDLED\" INTEGER NOT NULL ," + // 74: hasHandled
                "\"HAS_SUSPEND\" INTEGER NOT NULL ," + // 75: hasSuspend
                "\"HAS_RETREAT\" INTEGER NOT NULL ," + // 76: hasRetreat
                "\"RETREAT_PRINT_FLAG\" INTEGER NOT NULL ," + // 77: retreatPrintFlag
                "\"CHILDREN_EARLIEST_INSTANCE_LOAD_TIME\" INTEGER NOT NULL ," + // 78: childrenEarliestInstanceLoadTime
                "\"INSTANCE_BILL_ID\" TEXT," + // 79: instanceBillId
                "\"ORDER_ORDER_KIND\" INTEGER NOT NULL ," + // 80: orderOrderKind
                "\"INDEX_INSTANCE_STATUS\" INTEGER NOT NULL ," + // 81: indexInstanceStatus
                "\"CUPBOARD_BOX_NAME\" TEXT," + // 82: cupboardBoxName
                "\"KDS_PLAN_ID\" INTEGER," + // 83: kdsPlanId
                "\"PRECONDITION_KDS_TYPE\" INTEGER," + // 84: preconditionKdsType
                "\"MAKE_STATUS\" INTEGER," + // 85: makeStatus
                "\"MAKE_TIME\" INTEGER," + // 86: makeTime
                "\"MAKE_USER\" TEXT," + // 87: makeUser
                "\"MAKE_NUM\" REAL NOT NULL ," + // 88: makeNum
                "\"START_TIME\" INTEGER NOT NULL ," + // 89: startTime
                "\"GIFT\" INTEGER NOT NULL ," + // 90: gift
                "\"PEOPLE_COUNT\" INTEGER NOT NULL ," + // 91: peopleCount
                "\"AREA_NAME\" TEXT," + // 92: areaName
                "\"COOK_COUNT\" INTEGER NOT NULL ," + // 93: cookCount
                "\"MARK_COUNT\" INTEGER NOT NULL ," + // 94: markCount
                "\"MAKE_COUNT\" INTEGER NOT NULL ," + // 95: makeCount
                "\"COOK_FINISH\" INTEGER NOT NULL ," + // 96: cookFinish
                "\"MARK_FINISH\" INTEGER NOT NULL ," + // 97: markFinish
                "\"MAKE_FINISH\" INTEGER NOT NULL ," + // 98: makeFinish
                "\"SERVE_FLAG\" INTEGER NOT NULL ," + // 99: serveFlag
                "\"SERVE_USER\" TEXT," + // 100: serveUser
                "\"SERVE_TIME\" INTEGER NOT NULL ," + // 101: serveTime
                "\"REFUND_INSTANCE_REASON\" TEXT," + // 102: refundInstanceReason
                "\"REFUND_INSTANCE_TIME\" INTEGER," + // 103: refundInstanceTime
                "\"REFUND_USER_ID\" TEXT," + // 104: refundUserId
                "\"REFUND_USER_NAME\" TEXT);"); // 105: refundUserName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the SQL is DROP TABLE IF EXISTS "KDS_INSTANCE_SPLIT_USER". With
        // false, dropping a table that does not exist is an SQLite error. A successful drop
        // discards every stored row along with the table definition.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KDS_INSTANCE_SPLIT_USER\"";
        // Runs at once on the given Database. This method opens no transaction of its own, so a
        // drop followed by createTable is only atomic if the caller wraps both.
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of a prepared statement from the entity through greenDAO's
     * DatabaseStatement wrapper; parameter k receives the property with ordinal k-1. The
     * SQLiteStatement overload below has the same body. Both must keep identical indices, or rows
     * written through one would land in different columns than rows written through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InstanceSplitUserTable entity) {
        // Bindings stay on a statement between executions, so clearing first resets all parameters
        // to NULL. The null checks below skip binding instead of binding null. Without this call,
        // a reused statement would write the previous entity's value into a column whose current
        // value is null.
        stmt.clearBindings();

        // Index 1 carries ordinal 0, the primitive id, and is bound unconditionally, unlike the
        // text fields.
        stmt.bindLong(1, entity.getId());

        // Pattern for nullable text: read the getter once into a local, bind only when non-null,
        // and otherwise leave the NULL set by clearBindings. entityId is ordinal 1, so it goes to
        // index 2.
        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        // Primitive longs bind straight through. splitId is ordinal 2, so it binds at index 3.
        stmt.bindLong(3, entity.getSplitId());

        // userId goes to index 4 only when non-null.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        // orderId is ordinal 4 and binds at index 5. If it is null, the ORDER_ID column is written
        // as NULL.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        // getType and the other int getters are widened to long for bindLong. readEntity narrows
        // them again with getInt.
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getParentSplitUserId());
        stmt.bindLong(8, entity.getCombineLock());
        // The six quantities num through markedNum take indices 9 to 14. All six are doubles, so
        // two swapped indices here would still compile and run, silently storing one quantity in
        // another's column.
        stmt.bindDouble(9, entity.getNum());
        stmt.bindDouble(10, entity.getAccountNum());
        stmt.bindDouble(11, entity.getDisplayNum());
        stmt.bindDouble(12, entity.getDisplayAccountNum());
        stmt.bindDouble(13, entity.getCookedNum());
        stmt.bindDouble(14, entity.getMarkedNum());
        // Indices 15 to 19 are five int flags and timeoutMillis. None can be NULL.
        stmt.bindLong(15, entity.getIsAdd());
        stmt.bindLong(16, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(17, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(18, entity.getTimeoutMillis());
        stmt.bindLong(19, entity.getConfirmFlag());

        // The three seat strings take consecutive indices 20, 21 and 22 for ordinals 19, 20 and
        // 21. Each is checked on its own, so any one can be NULL while the others hold text.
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
        // orderCode is an int bound at 23. It is never NULL, even when the seat strings around it
        // are.
        stmt.bindLong(23, entity.getOrderCode());

        // orderAreaId binds at 24 when present.
        String orderAreaId = entity.getOrderAreaId();
        if (orderAreaId != null) {
            stmt.bindString(24, orderAreaId);
        }
        // orderOrderFrom is an int at index 25, between two text groups.
        stmt.bindLong(25, entity.getOrderOrderFrom());

        // orderMealMark and orderSeatMark take 26 and 27, each checked separately.
        String orderMealMark = entity.getOrderMealMark();
        if (orderMealMark != null) {
            stmt.bindString(26, orderMealMark);
        }

        String orderSeatMark = entity.getOrderSeatMark();
        if (orderSeatMark != null) {
            stmt.bindString(27, orderSeatMark);
        }
        // orderStatus is an int at index 28.
        stmt.bindLong(28, entity.getOrderStatus());

        // orderMemo at 29 can be any length of text or NULL. The DAO applies no size limit.
        String orderMemo = entity.getOrderMemo();
        if (orderMemo != null) {
            stmt.bindString(29, orderMemo);
        }
        // Index 30 is the int orderIsWait. Indices 31 and 32 are the long open and load times,
        // which bindLong takes without conversion.
        stmt.bindLong(30, entity.getOrderIsWait());
        stmt.bindLong(31, entity.getOrderOpenTime());
        stmt.bindLong(32, entity.getOrderLoadTime());

        // Five strings, instanceId through kindMenuId, fill indices 33 to 37 back to back. Adding
        // a column among them would shift every later index in both binders and both readers.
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
        // kind is an int at index 38.
        stmt.bindLong(38, entity.getKind());

        // instanceParentId at 39 and comboInstanceName at 40 are independent nullable strings.
        String instanceParentId = entity.getInstanceParentId();
        if (instanceParentId != null) {
            stmt.bindString(39, instanceParentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(40, comboInstanceName);
        }
        // comboInstanceCombineFlag and oldCode are ints at 41 and 42. The text oldSeatCode follows
        // at 43.
        stmt.bindLong(41, entity.getComboInstanceCombineFlag());
        stmt.bindLong(42, entity.getOldCode());

        String oldSeatCode = entity.getOldSeatCode();
        if (oldSeatCode != null) {
            stmt.bindString(43, oldSeatCode);
        }

        // seatNameSpell, unit and accountUnit fill 44 to 46, each only when non-null.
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
        // instanceStatus and changeStatus are ints at 47 and 48.
        stmt.bindLong(47, entity.getInstanceStatus());
        stmt.bindLong(48, entity.getChangeStatus());

        // Four descriptive strings, makename through specDetailName, fill indices 49 to 52.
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
        // Indices 53 to 60 are eight NOT NULL numbers, isWait through cookTime. hurryTime,
        // instanceLoadTime and cookTime are longs; the other five are ints.
        stmt.bindLong(53, entity.getIsWait());
        stmt.bindLong(54, entity.getHurryFlag());
        stmt.bindLong(55, entity.getHurryCount());
        stmt.bindLong(56, entity.getHurryTime());
        stmt.bindLong(57, entity.getInstanceLoadTime());
        stmt.bindLong(58, entity.getCookStatus());
        stmt.bindLong(59, entity.getCookFlag());
        stmt.bindLong(60, entity.getCookTime());

        // cookUser at 61 is the only text in the cook group and may be NULL.
        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(61, cookUser);
        }
        // markStatus, markFlag and markTime at 62 to 64 follow the same int, int, long layout as
        // the cook status, flag and time before them.
        stmt.bindLong(62, entity.getMarkStatus());
        stmt.bindLong(63, entity.getMarkFlag());
        stmt.bindLong(64, entity.getMarkTime());

        // markUser at 65 and menuCode at 66 are nullable text. menuCode is stored separately from
        // menuId at index 35.
        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(65, markUser);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(66, menuCode);
        }
        // Indices 67 to 79 are thirteen NOT NULL numbers in a row, isValid through
        // childrenEarliestInstanceLoadTime. createTime, updateTime and the last one are longs; the
        // other ten are ints.
        stmt.bindLong(67, entity.getIsValid());
        stmt.bindLong(68, entity.getLastVer());
        stmt.bindLong(69, entity.getCreateTime());
        stmt.bindLong(70, entity.getUpdateTime());
        stmt.bindLong(71, entity.getKdsType());
        stmt.bindLong(72, entity.getNeedUpload());
        stmt.bindLong(73, entity.getOperateVer());
        stmt.bindLong(74, entity.getHasAddition());
        stmt.bindLong(75, entity.getHasHandled());
        stmt.bindLong(76, entity.getHasSuspend());
        stmt.bindLong(77, entity.getHasRetreat());
        stmt.bindLong(78, entity.getRetreatPrintFlag());
        stmt.bindLong(79, entity.getChildrenEarliestInstanceLoadTime());

        // instanceBillId binds at 80 when present.
        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(80, instanceBillId);
        }
        // orderOrderKind and indexInstanceStatus are ints at 81 and 82.
        stmt.bindLong(81, entity.getOrderOrderKind());
        stmt.bindLong(82, entity.getIndexInstanceStatus());

        // cupboardBoxName at 83 is the last text before the boxed fields.
        String cupboardBoxName = entity.getCupboardBoxName();
        if (cupboardBoxName != null) {
            stmt.bindString(83, cupboardBoxName);
        }

        // Boxed Long. A null kdsPlanId leaves index 84 NULL, while a non-null one is unboxed for
        // bindLong. The null check comes first because unboxing null would throw.
        Long kdsPlanId = entity.getKdsPlanId();
        if (kdsPlanId != null) {
            stmt.bindLong(84, kdsPlanId);
        }

        // The Integer preconditionKdsType is unboxed to int and widened to long. A null value
        // leaves index 85 NULL.
        Integer preconditionKdsType = entity.getPreconditionKdsType();
        if (preconditionKdsType != null) {
            stmt.bindLong(85, preconditionKdsType);
        }

        // makeStatus uses the same Integer pattern at index 86.
        Integer makeStatus = entity.getMakeStatus();
        if (makeStatus != null) {
            stmt.bindLong(86, makeStatus);
        }

        // makeTime is a boxed Long at index 87. Unlike the primitive cookTime and markTime, it can
        // be stored as NULL.
        Long makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindLong(87, makeTime);
        }

        // makeUser is nullable text at index 88.
        String makeUser = entity.getMakeUser();
        if (makeUser != null) {
            stmt.bindString(88, makeUser);
        }
        // makeNum at 89 is a primitive double and is written on every bind, even when the nullable
        // make fields around it are NULL.
        stmt.bindDouble(89, entity.getMakeNum());
        // startTime is a long at 90. gift and peopleCount are ints at 91 and 92.
        stmt.bindLong(90, entity.getStartTime());
        stmt.bindLong(91, entity.getGift());
        stmt.bindLong(92, entity.getPeopleCount());

        // areaName binds at 93 when present.
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(93, areaName);
        }
        // Indices 94 to 99 are the cook, mark and make counts followed by their three finish
        // values, all ints and all NOT NULL.
        stmt.bindLong(94, entity.getCookCount());
        stmt.bindLong(95, entity.getMarkCount());
        stmt.bindLong(96, entity.getMakeCount());
        stmt.bindLong(97, entity.getCookFinish());
        stmt.bindLong(98, entity.getMarkFinish());
        stmt.bindLong(99, entity.getMakeFinish());
        // serveFlag is an int at index 100. The nullable serveUser follows at 101.
        stmt.bindLong(100, entity.getServeFlag());

        String serveUser = entity.getServeUser();
        if (serveUser != null) {
            stmt.bindString(101, serveUser);
        }
        // serveTime is a primitive long at 102. It is always written, unlike the boxed
        // refundInstanceTime at 104.
        stmt.bindLong(102, entity.getServeTime());

        // refundInstanceReason at 103 is nullable text.
        String refundInstanceReason = entity.getRefundInstanceReason();
        if (refundInstanceReason != null) {
            stmt.bindString(103, refundInstanceReason);
        }

        // refundInstanceTime is the last boxed field. A null value leaves index 104 NULL.
        Long refundInstanceTime = entity.getRefundInstanceTime();
        if (refundInstanceTime != null) {
            stmt.bindLong(104, refundInstanceTime);
        }

        // refundUserId binds at 105 when present.
        String refundUserId = entity.getRefundUserId();
        if (refundUserId != null) {
            stmt.bindString(105, refundUserId);
        }

        // refundUserName is the last value, at index 106 for ordinal 105. No parameter beyond 106
        // is bound.
        String refundUserName = entity.getRefundUserName();
        if (refundUserName != null) {
            stmt.bindString(106, refundUserName);
        }
    }

    /**
     * Same field-to-index mapping as the DatabaseStatement overload, written against Android's
     * SQLiteStatement. Both override AbstractDao methods, so a column change has to be repeated
     * here with the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InstanceSplitUserTable entity) {
        // Resets all parameters to NULL before binding. That reset is what gives every skipped
        // null string and boxed value its NULL in the row.
        stmt.clearBindings();

        // Index 1 again takes the primitive id with no null check.
        stmt.bindLong(1, entity.getId());

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }
        // splitId at 3 and the int type at 6 keep the same positions as in the other overload.
        stmt.bindLong(3, entity.getSplitId());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        // orderId at 5 follows userId at 4. Both are skipped, and so NULL, when null.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(5, orderId);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getParentSplitUserId());
        stmt.bindLong(8, entity.getCombineLock());
        // The six double quantities use indices 9 to 14 here as well. Any drift between the two
        // overloads would go unnoticed at runtime, because all six share one SQL type.
        stmt.bindDouble(9, entity.getNum());
        stmt.bindDouble(10, entity.getAccountNum());
        stmt.bindDouble(11, entity.getDisplayNum());
        stmt.bindDouble(12, entity.getDisplayAccountNum());
        stmt.bindDouble(13, entity.getCookedNum());
        stmt.bindDouble(14, entity.getMarkedNum());
        stmt.bindLong(15, entity.getIsAdd());
        stmt.bindLong(16, entity.getInstanceCancelConfirmFlag());
        stmt.bindLong(17, entity.getOrderCancelConfirmFlag());
        stmt.bindLong(18, entity.getTimeoutMillis());
        stmt.bindLong(19, entity.getConfirmFlag());

        // Seat code, id and name go to 20, 21 and 22, matching the other overload.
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
        // orderCode at 23 and orderOrderFrom at 25 are the int gaps between text fields.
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
        // orderIsWait, orderOpenTime and orderLoadTime fill 30 to 32.
        stmt.bindLong(30, entity.getOrderIsWait());
        stmt.bindLong(31, entity.getOrderOpenTime());
        stmt.bindLong(32, entity.getOrderLoadTime());

        // The instance and menu strings start at 33 and run to 37.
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
        // kind is the int at 38.
        stmt.bindLong(38, entity.getKind());

        String instanceParentId = entity.getInstanceParentId();
        if (instanceParentId != null) {
            stmt.bindString(39, instanceParentId);
        }

        String comboInstanceName = entity.getComboInstanceName();
        if (comboInstanceName != null) {
            stmt.bindString(40, comboInstanceName);
        }
        // comboInstanceCombineFlag at 41 and oldCode at 42 are ints.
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
        // instanceStatus and changeStatus are ints at 47 and 48.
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
        // The eight numbers from isWait to cookTime use indices 53 to 60.
        stmt.bindLong(53, entity.getIsWait());
        stmt.bindLong(54, entity.getHurryFlag());
        stmt.bindLong(55, entity.getHurryCount());
        stmt.bindLong(56, entity.getHurryTime());
        stmt.bindLong(57, entity.getInstanceLoadTime());
        stmt.bindLong(58, entity.getCookStatus());
        stmt.bindLong(59, entity.getCookFlag());
        stmt.bindLong(60, entity.getCookTime());

        String cookUser = entity.getCookUser();
        if (cookUser != null) {
            stmt.bindString(61, cookUser);
        }
        // The mark status, flag and time use 62 to 64.
        stmt.bindLong(62, entity.getMarkStatus());
        stmt.bindLong(63, entity.getMarkFlag());
        stmt.bindLong(64, entity.getMarkTime());

        String markUser = entity.getMarkUser();
        if (markUser != null) {
            stmt.bindString(65, markUser);
        }

        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(66, menuCode);
        }
        // The thirteen numbers from isValid to childrenEarliestInstanceLoadTime fill 67 to 79.
        stmt.bindLong(67, entity.getIsValid());
        stmt.bindLong(68, entity.getLastVer());
        stmt.bindLong(69, entity.getCreateTime());
        stmt.bindLong(70, entity.getUpdateTime());
        stmt.bindLong(71, entity.getKdsType());
        stmt.bindLong(72, entity.getNeedUpload());
        stmt.bindLong(73, entity.getOperateVer());
        stmt.bindLong(74, entity.getHasAddition());
        stmt.bindLong(75, entity.getHasHandled());
        stmt.bindLong(76, entity.getHasSuspend());
        stmt.bindLong(77, entity.getHasRetreat());
        stmt.bindLong(78, entity.getRetreatPrintFlag());
        stmt.bindLong(79, entity.getChildrenEarliestInstanceLoadTime());

        String instanceBillId = entity.getInstanceBillId();
        if (instanceBillId != null) {
            stmt.bindString(80, instanceBillId);
        }
        // orderOrderKind and indexInstanceStatus take 81 and 82.
        stmt.bindLong(81, entity.getOrderOrderKind());
        stmt.bindLong(82, entity.getIndexInstanceStatus());

        String cupboardBoxName = entity.getCupboardBoxName();
        if (cupboardBoxName != null) {
            stmt.bindString(83, cupboardBoxName);
        }

        // Boxed kdsPlanId at 84 is bound only when non-null.
        Long kdsPlanId = entity.getKdsPlanId();
        if (kdsPlanId != null) {
            stmt.bindLong(84, kdsPlanId);
        }

        // preconditionKdsType at 85 and makeStatus at 86 are unboxed Integers.
        Integer preconditionKdsType = entity.getPreconditionKdsType();
        if (preconditionKdsType != null) {
            stmt.bindLong(85, preconditionKdsType);
        }

        Integer makeStatus = entity.getMakeStatus();
        if (makeStatus != null) {
            stmt.bindLong(86, makeStatus);
        }

        // makeTime at 87 is a Long and stays NULL when absent.
        Long makeTime = entity.getMakeTime();
        if (makeTime != null) {
            stmt.bindLong(87, makeTime);
        }

        String makeUser = entity.getMakeUser();
        if (makeUser != null) {
            stmt.bindString(88, makeUser);
        }
        // makeNum at 89 is an unconditional double.
        stmt.bindDouble(89, entity.getMakeNum());
        stmt.bindLong(90, entity.getStartTime());
        stmt.bindLong(91, entity.getGift());
        stmt.bindLong(92, entity.getPeopleCount());

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(93, areaName);
        }
        // The six int counts and finish values fill 94 to 99.
        stmt.bindLong(94, entity.getCookCount());
        stmt.bindLong(95, entity.getMarkCount());
        stmt.bindLong(96, entity.getMakeCount());
        stmt.bindLong(97, entity.getCookFinish());
        stmt.bindLong(98, entity.getMarkFinish());
        stmt.bindLong(99, entity.getMakeFinish());
        stmt.bindLong(100, entity.getServeFlag());

        String serveUser = entity.getServeUser();
        if (serveUser != null) {
            stmt.bindString(101, serveUser);
        }
        // serveTime at 102 is an unconditional long.
        stmt.bindLong(102, entity.getServeTime());

        String refundInstanceReason = entity.getRefundInstanceReason();
        if (refundInstanceReason != null) {
            stmt.bindString(103, refundInstanceReason);
        }

        // refundInstanceTime at 104 is the final boxed field.
        Long refundInstanceTime = entity.getRefundInstanceTime();
        if (refundInstanceTime != null) {
            stmt.bindLong(104, refundInstanceTime);
        }

        String refundUserId = entity.getRefundUserId();
        if (refundUserId != null) {
            stmt.bindString(105, refundUserId);
        }

        // refundUserName at 106 closes the parameter list, matching the other overload's last
        // index.
        String refundUserName = entity.getRefundUserName();
        if (refundUserName != null) {
            stmt.bindString(106, refundUserName);
        }
    }

    /**
     * Reads the key from the first column of this entity's block, which starts at offset: 0 for a
     * plain query of this table, higher when these columns follow others in the same row. getLong
     * returns a primitive, so the result boxes to a non-null Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public InstanceSplitUserTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+105 and passes 106 values to the
        // constructor in ordinal order, so the constructor's parameter order must match
        // Properties. Nullable columns are tested with isNull first; the ternaries for kdsPlanId,
        // makeTime and refundInstanceTime give Long, and those for preconditionKdsType and
        // makeStatus give Integer, so null is kept. Primitive columns are read with no null check.
        // For example, with offset 3, refundUserName comes from column 108.
        InstanceSplitUserTable entity = new InstanceSplitUserTable( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
                cursor.getLong(offset + 2), // splitId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderId
                cursor.getInt(offset + 5), // type
                cursor.getLong(offset + 6), // parentSplitUserId
                cursor.getInt(offset + 7), // combineLock
                cursor.getDouble(offset + 8), // num
                cursor.getDouble(offset + 9), // accountNum
                cursor.getDouble(offset + 10), // displayNum
                cursor.getDouble(offset + 11), // displayAccountNum
                cursor.getDouble(offset + 12), // cookedNum
                cursor.getDouble(offset + 13), // markedNum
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
                cursor.getInt(offset + 54), // hurryCount
                cursor.getLong(offset + 55), // hurryTime
                cursor.getLong(offset + 56), // instanceLoadTime
                cursor.getInt(offset + 57), // cookStatus
                cursor.getInt(offset + 58), // cookFlag
                cursor.getLong(offset + 59), // cookTime
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // cookUser
                cursor.getInt(offset + 61), // markStatus
                cursor.getInt(offset + 62), // markFlag
                cursor.getLong(offset + 63), // markTime
                cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // markUser
                cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // menuCode
                cursor.getInt(offset + 66), // isValid
                cursor.getInt(offset + 67), // lastVer
                cursor.getLong(offset + 68), // createTime
                cursor.getLong(offset + 69), // updateTime
                cursor.getInt(offset + 70), // kdsType
                cursor.getInt(offset + 71), // needUpload
                cursor.getInt(offset + 72), // operateVer
                cursor.getInt(offset + 73), // hasAddition
                cursor.getInt(offset + 74), // hasHandled
                cursor.getInt(offset + 75), // hasSuspend
                cursor.getInt(offset + 76), // hasRetreat
                cursor.getInt(offset + 77), // retreatPrintFlag
                cursor.getLong(offset + 78), // childrenEarliestInstanceLoadTime
                cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // instanceBillId
                cursor.getInt(offset + 80), // orderOrderKind
                cursor.getInt(offset + 81), // indexInstanceStatus
                cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // cupboardBoxName
                cursor.isNull(offset + 83) ? null : cursor.getLong(offset + 83), // kdsPlanId
                cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84), // preconditionKdsType
                cursor.isNull(offset + 85) ? null : cursor.getInt(offset + 85), // makeStatus
                cursor.isNull(offset + 86) ? null : cursor.getLong(offset + 86), // makeTime
                cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // makeUser
                cursor.getDouble(offset + 88), // makeNum
                cursor.getLong(offset + 89), // startTime
                cursor.getInt(offset + 90), // gift
                cursor.getInt(offset + 91), // peopleCount
                cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92), // areaName
                cursor.getInt(offset + 93), // cookCount
                cursor.getInt(offset + 94), // markCount
                cursor.getInt(offset + 95), // makeCount
                cursor.getInt(offset + 96), // cookFinish
                cursor.getInt(offset + 97), // markFinish
                cursor.getInt(offset + 98), // makeFinish
                cursor.getInt(offset + 99), // serveFlag
                cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100), // serveUser
                cursor.getLong(offset + 101), // serveTime
                cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102), // refundInstanceReason
                cursor.isNull(offset + 103) ? null : cursor.getLong(offset + 103), // refundInstanceTime
                cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104), // refundUserId
                cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105) // refundUserName
        );
        return entity;
    }

    /**
     * Refills an existing instance through its setters instead of building a new one, using the
     * same offsets as the constructor call above. All 106 fields are overwritten, so a NULL column
     * sets a String or boxed field to null, and none of the instance's earlier values survive.
     */
    @Override
    public void readEntity(Cursor cursor, InstanceSplitUserTable entity, int offset) {
        // The id is overwritten too, so after this call the instance carries the key of the row
        // just read.
        entity.setId(cursor.getLong(offset + 0));
        // A NULL ENTITY_ID sets entityId to null, replacing whatever the instance held before.
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSplitId(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setParentSplitUserId(cursor.getLong(offset + 6));
        entity.setCombineLock(cursor.getInt(offset + 7));
        // The six double quantities are read from offset+8 to offset+13, one less than their bind
        // indices 9 to 14.
        entity.setNum(cursor.getDouble(offset + 8));
        entity.setAccountNum(cursor.getDouble(offset + 9));
        entity.setDisplayNum(cursor.getDouble(offset + 10));
        entity.setDisplayAccountNum(cursor.getDouble(offset + 11));
        entity.setCookedNum(cursor.getDouble(offset + 12));
        entity.setMarkedNum(cursor.getDouble(offset + 13));
        entity.setIsAdd(cursor.getInt(offset + 14));
        entity.setInstanceCancelConfirmFlag(cursor.getInt(offset + 15));
        entity.setOrderCancelConfirmFlag(cursor.getInt(offset + 16));
        entity.setTimeoutMillis(cursor.getInt(offset + 17));
        entity.setConfirmFlag(cursor.getInt(offset + 18));
        entity.setOrderSeatCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOrderSeatId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOrderSeatName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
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
        entity.setHurryCount(cursor.getInt(offset + 54));
        entity.setHurryTime(cursor.getLong(offset + 55));
        entity.setInstanceLoadTime(cursor.getLong(offset + 56));
        entity.setCookStatus(cursor.getInt(offset + 57));
        entity.setCookFlag(cursor.getInt(offset + 58));
        entity.setCookTime(cursor.getLong(offset + 59));
        entity.setCookUser(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setMarkStatus(cursor.getInt(offset + 61));
        entity.setMarkFlag(cursor.getInt(offset + 62));
        entity.setMarkTime(cursor.getLong(offset + 63));
        entity.setMarkUser(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setMenuCode(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setIsValid(cursor.getInt(offset + 66));
        entity.setLastVer(cursor.getInt(offset + 67));
        entity.setCreateTime(cursor.getLong(offset + 68));
        entity.setUpdateTime(cursor.getLong(offset + 69));
        entity.setKdsType(cursor.getInt(offset + 70));
        entity.setNeedUpload(cursor.getInt(offset + 71));
        entity.setOperateVer(cursor.getInt(offset + 72));
        entity.setHasAddition(cursor.getInt(offset + 73));
        entity.setHasHandled(cursor.getInt(offset + 74));
        entity.setHasSuspend(cursor.getInt(offset + 75));
        entity.setHasRetreat(cursor.getInt(offset + 76));
        entity.setRetreatPrintFlag(cursor.getInt(offset + 77));
        entity.setChildrenEarliestInstanceLoadTime(cursor.getLong(offset + 78));
        entity.setInstanceBillId(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setOrderOrderKind(cursor.getInt(offset + 80));
        entity.setIndexInstanceStatus(cursor.getInt(offset + 81));
        entity.setCupboardBoxName(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        // The four boxed reads at offset+83 to offset+86 keep null for NULL columns instead of
        // defaulting to 0.
        entity.setKdsPlanId(cursor.isNull(offset + 83) ? null : cursor.getLong(offset + 83));
        entity.setPreconditionKdsType(cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84));
        entity.setMakeStatus(cursor.isNull(offset + 85) ? null : cursor.getInt(offset + 85));
        entity.setMakeTime(cursor.isNull(offset + 86) ? null : cursor.getLong(offset + 86));
        entity.setMakeUser(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        entity.setMakeNum(cursor.getDouble(offset + 88));
        entity.setStartTime(cursor.getLong(offset + 89));
        entity.setGift(cursor.getInt(offset + 90));
        entity.setPeopleCount(cursor.getInt(offset + 91));
        entity.setAreaName(cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92));
        entity.setCookCount(cursor.getInt(offset + 93));
        entity.setMarkCount(cursor.getInt(offset + 94));
        entity.setMakeCount(cursor.getInt(offset + 95));
        entity.setCookFinish(cursor.getInt(offset + 96));
        entity.setMarkFinish(cursor.getInt(offset + 97));
        entity.setMakeFinish(cursor.getInt(offset + 98));
        entity.setServeFlag(cursor.getInt(offset + 99));
        entity.setServeUser(cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100));
        entity.setServeTime(cursor.getLong(offset + 101));
        entity.setRefundInstanceReason(cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102));
        // refundInstanceTime at offset+103 is read the same way, so a NULL refund time stays null.
        entity.setRefundInstanceTime(cursor.isNull(offset + 103) ? null : cursor.getLong(offset + 103));
        entity.setRefundUserId(cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104));
        // The last column, offset+105, matches bind index 106 in both bindValues overloads.
        entity.setRefundUserName(cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105));
    }

    /**
     * Stores the row id returned by the insert as the entity's id and returns it boxed, so the
     * same object can then be updated or deleted by key. Because _id is an INTEGER PRIMARY KEY, it
     * is SQLite's rowid: an insert that returns rowId 42 leaves getId() at 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(InstanceSplitUserTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and otherwise boxes the primitive id. A non-null entity never
     * yields a null key, even before it has been inserted.
     */
    @Override
    public Long getKey(InstanceSplitUserTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws UnsupportedOperationException for any argument, null included, without looking at the
     * entity. With a primitive long id, there is no null key to test for.
     */
    @Override
    public boolean hasKey(InstanceSplitUserTable entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true reports that entities of this type can be changed in place, which the
     * setter-based readEntity and updateKeyAfterInsert both do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
