/*
 * Maps MenuTable objects to and from rows of the SQLite table MENU through greenDAO's AbstractDao.
 * The static createTable and dropTable manage the schema, the two bindValues overloads write an
 * entity's 46 fields into a prepared statement, and the two readEntity methods turn a cursor row
 * back into fields, while Properties names the same columns for queries. All of these paths share
 * one positional layout: property ordinal n, column n of the CREATE statement, bind index n+1 and
 * cursor position offset+n must refer to the same field. The key type is Void and every key method
 * returns null or false, so rows have no primary key, and CASHID is held unique only by an index.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.MenuTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENU".
 */
public class MenuTableDao extends AbstractDao<MenuTable, Void> {

    /**
     * Table name as used in the CREATE, DROP and index statements below; those statements spell
     * "MENU" out literally, so renaming the table means changing them as well as this constant.
     */
    public static final String TABLENAME = "MENU";

    /**
     * Properties of entity MenuTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is built as (ordinal, Java type, entity field name, primary-key flag,
         * column name). The ordinal is the column's position in the CREATE statement and the
         * cursor offset used by readEntity. The flag is false for all 46 properties, which matches
         * the Void key type of this DAO.
         */
        public final static Property Cashid = new Property(0, String.class, "cashid", false, "CASHID");
        /**
         * Column names are short codes such as "lv" rather than the field names, so a QueryBuilder
         * condition on LastVer produces SQL against "lv". A raw SQL query must use these codes,
         * not the Java names.
         */
        public final static Property LastVer = new Property(1, Integer.class, "lastVer", false, "lv");
        public final static Property IsValid = new Property(2, Short.class, "isValid", false, "iv");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "crt");
        public final static Property OpTime = new Property(4, Long.class, "opTime", false, "opt");
        public final static Property Code = new Property(5, String.class, "code", false, "co");
        public final static Property Name = new Property(6, String.class, "name", false, "na");
        public final static Property Taste = new Property(7, String.class, "taste", false, "ta");
        public final static Property Spell = new Property(8, String.class, "spell", false, "spe");
        public final static Property BuyAccount = new Property(9, String.class, "buyAccount", false, "ba");
        public final static Property Account = new Property(10, String.class, "account", false, "ac");
        public final static Property IsTwoAccount = new Property(11, Short.class, "isTwoAccount", false, "ita");
        /**
         * Worked example of the positional rule: Price has ordinal 12, so it is the thirteenth
         * column "pr" REAL in createTable, it is bound at index 13 in bindValues, and it is read
         * at offset + 12 in both readEntity methods. Changing one of these four places without the
         * others makes values land in the wrong fields.
         */
        public final static Property Price = new Property(12, Double.class, "price", false, "pr");
        public final static Property Memo = new Property(13, String.class, "memo", false, "me");
        public final static Property IsInclude = new Property(14, Short.class, "isInclude", false, "isi");
        public final static Property IsStyle = new Property(15, Short.class, "isStyle", false, "ist");
        public final static Property IsRatio = new Property(16, Short.class, "isRatio", false, "ir");
        public final static Property IsConfirm = new Property(17, Short.class, "isConfirm", false, "ic");
        public final static Property Consume = new Property(18, Integer.class, "consume", false, "con");
        public final static Property Deduct = new Property(19, Double.class, "deduct", false, "de");
        public final static Property BalanceMode = new Property(20, Short.class, "balanceMode", false, "bm");
        public final static Property Spell2 = new Property(21, String.class, "spell2", false, "s2");
        public final static Property IsUseSpec = new Property(22, Short.class, "isUseSpec", false, "ius");
        public final static Property IsPrint = new Property(23, Short.class, "isPrint", false, "ip");
        public final static Property DeductKind = new Property(24, Short.class, "deductKind", false, "dk");
        public final static Property AttachmentVer = new Property(25, Integer.class, "attachmentVer", false, "av");
        public final static Property IsReserve = new Property(26, Short.class, "isReserve", false, "isr");
        public final static Property ReservePrice = new Property(27, Double.class, "reservePrice", false, "rp");
        public final static Property DefaultNum = new Property(28, Double.class, "defaultNum", false, "dn");
        public final static Property IsReserveRatio = new Property(29, Short.class, "isReserveRatio", false, "irr");
        public final static Property SortCode = new Property(30, Integer.class, "sortCode", false, "sc");
        public final static Property SpecialPrice = new Property(31, Double.class, "specialPrice", false, "sp");
        public final static Property AttachmentId = new Property(32, String.class, "attachmentId", false, "ai");
        public final static Property IsSpecial = new Property(33, Short.class, "isSpecial", false, "isp");

        /**
         * Ordinals continue without a gap from 33 to 34 across the blank line; the ordinals must
         * stay a dense 0..45 sequence because readEntity reads columns purely by position.
         */
        public final static Property IsGive = new Property(34, Short.class, "isGive", false, "ig");
        public final static Property IsSelf = new Property(35, Short.class, "isSelf", false, "is");
        public final static Property IsChangePrice = new Property(36, Short.class, "isChangePrice", false, "icp");
        public final static Property SpecId = new Property(37, String.class, "specId", false, "spi");
        public final static Property KindMenuId = new Property(38, String.class, "kindMenuId", false, "kmi");
        public final static Property IsBackAuth = new Property(39, Short.class, "isBackAuth", false, "iba");
        public final static Property MemberPrice = new Property(40, Double.class, "memberPrice", false, "mp");
        /**
         * The field-name argument here is "IsAdditional" with a capital I, unlike the other
         * properties; the column name "ia" is what reaches SQL, and the matching entity accessors
         * are getIsAdditional and setIsAdditional.
         */
        public final static Property IsAdditional = new Property(41, Short.class, "IsAdditional", false, "ia");
        public final static Property ServiceFeeMode = new Property(42, Short.class, "serviceFeeMode", false, "sfm");
        public final static Property ServiceFee = new Property(43, Double.class, "serviceFee", false, "sf");
        public final static Property AcridLevel = new Property(44, Integer.class, "acridLevel", false, "al");
        /**
         * Last column, ordinal 45, bound at index 46. Any new column must be appended after it
         * with ordinal 46, added at the end of the CREATE statement, bound at index 47 and read at
         * offset + 46.
         */
        public final static Property EntityId = new Property(45, String.class, "entityId", false, "ei");
    }


    /**
     * Builds the DAO from a DaoConfig, which carries the table's column and statement metadata,
     * with no session attached.
     */
    public MenuTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor but ties the DAO to a DaoSession.
     */
    public MenuTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the unique index below, so with ifNotExists true both the
        // table and its index are created only when missing, and a repeated call does not fail;
        // with false, a second call raises an SQL error because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the physical order that bindValues and readEntity rely on.
        // Declared types follow the Java types: String to TEXT, Integer, Short and Long to
        // INTEGER, Double to REAL. No column is NOT NULL and none is a PRIMARY KEY, so every field
        // may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU\" (" +
                "\"CASHID\" TEXT," + // 0: cashid
                "\"lv\" INTEGER," + // 1: lastVer
                "\"iv\" INTEGER," + // 2: isValid
                "\"crt\" INTEGER," + // 3: createTime
                "\"opt\" INTEGER," + // 4: opTime
                "\"co\" TEXT," + // 5: code
                "\"na\" TEXT," + // 6: name
                "\"ta\" TEXT," + // 7: taste
                "\"spe\" TEXT," + // 8: spell
                "\"ba\" TEXT," + // 9: buyAccount
                "\"ac\" TEXT," + // 10: account
                "\"ita\" INTEGER," + // 11: isTwoAccount
                "\"pr\" REAL," + // 12: price
                "\"me\" TEXT," + // 13: memo
                "\"isi\" INTEGER," + // 14: isInclude
                "\"ist\" INTEGER," + // is IsStyle
                "\"ir\" INTEGER," + // is isRatio
                "\"ic\" INTEGER," + // is isConfirm
                "\"con\" INTEGER," + // consume
                "\"de\" REAL," + // deduct
                "\"bm\" INTEGER," + // bm
                "\"s2\" TEXT," + // s2
                "\"ius\" INTEGER," + // isUseSpec
                "\"ip\" INTEGER," + // isPrint
                "\"dk\" INTEGER," + // deductKind
                "\"av\" INTEGER," + // attachmentVer
                "\"isr\" INTEGER," + // isReserve
                "\"rp\" REAL," +// reservePrice
                "\"dn\" REAL," + // defaultNum
                "\"irr\" INTEGER," + // isReserveRatio
                "\"sc\" INTEGER," + // sortCode
                "\"sp\" REAL," + // specialPrice
                "\"ai\" TEXT," + // AttachmentId

                "\"isp\" INTEGER," + // is IsSpecial
                "\"ig\" INTEGER," + // IsGive
                "\"is\" INTEGER," + // IsSelf
                "\"icp\" INTEGER," + // is IsChangePrice
                "\"spi\" TEXT," + // spec id
                "\"kmi\" TEXT," + // kind menu id
                "\"iba\" INTEGER," + // is BackAuth
                "\"mp\" REAL," + // member price
                "\"ia\" INTEGER," + // isAdditional
                "\"sfm\" INTEGER," + // serviceFeeMode
                "\"sf\" REAL," + // serviceFee
                "\"al\" INTEGER," + // acridLevel

                "\"ei\" TEXT);"); // 45: entityId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MENU_CASHID ON \"MENU\"" +
                " (\"CASHID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it is a no-op. SQLite also removes IDX_MENU_CASHID together with the table, so dropTable
        // followed by createTable rebuilds both.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement for an insert from the entity's getters in column order, using
     * greenDAO's Database abstraction. The SQLiteStatement overload below must bind exactly the
     * same fields at the same indices, because the library may use either one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuTable entity) {
        // Bindings on a reused statement persist between executions, so clearing them first makes
        // every parameter NULL. The null checks below rely on that: a field whose getter returns
        // null is simply not bound and is stored as NULL instead of inheriting the previous
        // entity's value.
        stmt.clearBindings();

        // Bind indices are 1-based in SQLite, so each field is bound at its property ordinal plus
        // one; cashid has ordinal 0 and goes to index 1.
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }

        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            // Integer, Short and Long values are all widened to long by bindLong, and SQLite
            // stores them as INTEGER; readEntity narrows them back with getInt, getShort or
            // getLong according to the field's type.
            stmt.bindLong(2, lastVer);
        }

        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(3, isValid);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(5, opTime);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(8, taste);
        }

        String spell = entity.getSpell();
        if (spell != null) {
            stmt.bindString(9, spell);
        }

        String buyAccount = entity.getBuyAccount();
        if (buyAccount != null) {
            stmt.bindString(10, buyAccount);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(11, account);
        }

        Short isTwoAccount = entity.getIsTwoAccount();
        if (isTwoAccount != null) {
            stmt.bindLong(12, isTwoAccount);
        }

        Double price = entity.getPrice();
        if (price != null) {
            // Double fields are bound with bindDouble to match the REAL columns; a null Double
            // leaves the parameter NULL, which readEntity turns back into null rather than 0.0.
            stmt.bindDouble(13, price);
        }

        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(14, memo);
        }

        Short isInclude = entity.getIsInclude();
        if (isInclude != null) {
            stmt.bindLong(15, isInclude);
        }

        Short isStyle = entity.getIsStyle();
        if (isStyle != null) {
            stmt.bindLong(16, isStyle);
        }

        Short isRatio = entity.getIsRatio();
        if (isRatio != null) {
            stmt.bindLong(17, isRatio);
        }

        Short isConfirm = entity.getIsConfirm();
        if (isConfirm != null) {
            stmt.bindLong(18, isConfirm);
        }

        Integer consume = entity.getConsume();
        if (consume != null) {
            stmt.bindLong(19, consume);
        }

        Double deduct = entity.getDeduct();
        if (deduct != null) {
            stmt.bindDouble(20, deduct);
        }

        Short balanceMode = entity.getBalanceMode();
        if (balanceMode != null) {
            stmt.bindLong(21, balanceMode);
        }

        String spell2 = entity.getSpell2();
        if (spell2 != null) {
            stmt.bindString(22, spell2);
        }

        Short isUseSpec = entity.getIsUseSpec();
        if (isUseSpec != null) {
            stmt.bindLong(23, isUseSpec);
        }

        Short isPrint = entity.getIsPrint();
        if (isPrint != null) {
            stmt.bindLong(24, isPrint);
        }

        Short deductKind = entity.getDeductKind();
        if (deductKind != null) {
            stmt.bindLong(25, deductKind);
        }

        Integer attachmentVer = entity.getAttachmentVer();
        if (attachmentVer != null) {
            stmt.bindLong(26, attachmentVer);
        }

        Short isReserve = entity.getIsReserve();
        if (isReserve != null) {
            stmt.bindLong(27, isReserve);
        }

        Double reservePrice = entity.getReservePrice();
        if (reservePrice != null) {
            stmt.bindDouble(28, reservePrice);
        }

        Double defaultNum = entity.getDefaultNum();
        if (defaultNum != null) {
            stmt.bindDouble(29, defaultNum);
        }

        Short isReserveRatio = entity.getIsReserveRatio();
        if (isReserveRatio != null) {
            stmt.bindLong(30, isReserveRatio);
        }

        Integer sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindLong(31, sortCode);
        }

        Double specialPrice = entity.getSpecialPrice();
        if (specialPrice != null) {
            stmt.bindDouble(32, specialPrice);
        }

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(33, attachmentId);
        }

        Short isSpecial = entity.getIsSpecial();
        if (isSpecial != null) {
            stmt.bindLong(34, isSpecial);
        }

        // From here on the local variables take the capitalised field names, but the bind indices
        // still follow the ordinals: IsGive has ordinal 34 and is bound at 35.
        Short IsGive = entity.getIsGive();
        if (IsGive != null) {
            stmt.bindLong(35, IsGive);
        }

        Short IsSelf = entity.getIsSelf();
        if (IsSelf != null) {
            stmt.bindLong(36, IsSelf);
        }
        Short IsChangePrice = entity.getIsChangePrice();
        if (IsChangePrice != null) {
            stmt.bindLong(37, IsChangePrice);
        }
        String specId = entity.getSpecId();
        if (specId != null) {
            stmt.bindString(38, specId);
        }
        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(39, kindMenuId);
        }
        Short IsBackAuth = entity.getIsBackAuth();
        if (IsBackAuth != null) {
            stmt.bindLong(40, IsBackAuth);
        }
        Double memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindDouble(41, memberPrice);
        }
        Short isAdditional = entity.getIsAdditional();
        if (isAdditional != null) {
            stmt.bindLong(42, isAdditional);
        }
        Short serviceFeeMode = entity.getServiceFeeMode();
        if (serviceFeeMode != null) {
            stmt.bindLong(43, serviceFeeMode);
        }
        Double serviceFee = entity.getServiceFee();
        if (serviceFee != null) {
            stmt.bindDouble(44, serviceFee);
        }
        Integer acridLevel = entity.getAcridLevel();
        if (acridLevel != null) {
            stmt.bindLong(45, acridLevel);
        }
        String entityId = entity.getEntityId();
        if (entityId != null) {
            // The highest index is 46, equal to the number of columns; the insert statement built
            // from DaoConfig must have that many placeholders, in CREATE order.
            stmt.bindString(46, entityId);
        }
    }

    /**
     * Platform-statement twin of the method above, taking android's SQLiteStatement directly. Its
     * body must stay field-for-field identical to the DatabaseStatement version; a field added to
     * only one of them would be stored on one path and silently left NULL on the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuTable entity) {
        // Clears leftover bindings for the same reason as in the other overload, so skipped null
        // fields become NULL.
        stmt.clearBindings();

        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }

        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(2, lastVer);
        }

        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(3, isValid);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(5, opTime);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String taste = entity.getTaste();
        if (taste != null) {
            stmt.bindString(8, taste);
        }

        String spell = entity.getSpell();
        if (spell != null) {
            stmt.bindString(9, spell);
        }

        String buyAccount = entity.getBuyAccount();
        if (buyAccount != null) {
            stmt.bindString(10, buyAccount);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(11, account);
        }

        Short isTwoAccount = entity.getIsTwoAccount();
        if (isTwoAccount != null) {
            stmt.bindLong(12, isTwoAccount);
        }

        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(13, price);
        }

        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(14, memo);
        }

        Short isInclude = entity.getIsInclude();
        if (isInclude != null) {
            stmt.bindLong(15, isInclude);
        }

        Short isStyle = entity.getIsStyle();
        if (isStyle != null) {
            stmt.bindLong(16, isStyle);
        }

        Short isRatio = entity.getIsRatio();
        if (isRatio != null) {
            stmt.bindLong(17, isRatio);
        }

        Short isConfirm = entity.getIsConfirm();
        if (isConfirm != null) {
            stmt.bindLong(18, isConfirm);
        }

        Integer consume = entity.getConsume();
        if (consume != null) {
            stmt.bindLong(19, consume);
        }

        Double deduct = entity.getDeduct();
        if (deduct != null) {
            stmt.bindDouble(20, deduct);
        }

        Short balanceMode = entity.getBalanceMode();
        if (balanceMode != null) {
            stmt.bindLong(21, balanceMode);
        }

        String spell2 = entity.getSpell2();
        if (spell2 != null) {
            stmt.bindString(22, spell2);
        }

        Short isUseSpec = entity.getIsUseSpec();
        if (isUseSpec != null) {
            stmt.bindLong(23, isUseSpec);
        }

        Short isPrint = entity.getIsPrint();
        if (isPrint != null) {
            stmt.bindLong(24, isPrint);
        }

        Short deductKind = entity.getDeductKind();
        if (deductKind != null) {
            stmt.bindLong(25, deductKind);
        }

        Integer attachmentVer = entity.getAttachmentVer();
        if (attachmentVer != null) {
            stmt.bindLong(26, attachmentVer);
        }

        Short isReserve = entity.getIsReserve();
        if (isReserve != null) {
            stmt.bindLong(27, isReserve);
        }

        Double reservePrice = entity.getReservePrice();
        if (reservePrice != null) {
            stmt.bindDouble(28, reservePrice);
        }

        Double defaultNum = entity.getDefaultNum();
        if (defaultNum != null) {
            stmt.bindDouble(29, defaultNum);
        }

        Short isReserveRatio = entity.getIsReserveRatio();
        if (isReserveRatio != null) {
            stmt.bindLong(30, isReserveRatio);
        }

        Integer sortCode = entity.getSortCode();
        if (sortCode != null) {
            stmt.bindLong(31, sortCode);
        }

        Double specialPrice = entity.getSpecialPrice();
        if (specialPrice != null) {
            stmt.bindDouble(32, specialPrice);
        }

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(33, attachmentId);
        }

        Short isSpecial = entity.getIsSpecial();
        if (isSpecial != null) {
            stmt.bindLong(34, isSpecial);
        }

        Short IsGive = entity.getIsGive();
        if (IsGive != null) {
            stmt.bindLong(35, IsGive);
        }

        Short IsSelf = entity.getIsSelf();
        if (IsSelf != null) {
            stmt.bindLong(36, IsSelf);
        }
        Short IsChangePrice = entity.getIsChangePrice();
        if (IsChangePrice != null) {
            stmt.bindLong(37, IsChangePrice);
        }
        String specId = entity.getSpecId();
        if (specId != null) {
            stmt.bindString(38, specId);
        }
        String kindMenuId = entity.getKindMenuId();
        if (kindMenuId != null) {
            stmt.bindString(39, kindMenuId);
        }
        Short IsBackAuth = entity.getIsBackAuth();
        if (IsBackAuth != null) {
            stmt.bindLong(40, IsBackAuth);
        }
        Double memberPrice = entity.getMemberPrice();
        if (memberPrice != null) {
            stmt.bindDouble(41, memberPrice);
        }
        Short isAdditional = entity.getIsAdditional();
        if (isAdditional != null) {
            stmt.bindLong(42, isAdditional);
        }
        Short serviceFeeMode = entity.getServiceFeeMode();
        if (serviceFeeMode != null) {
            stmt.bindLong(43, serviceFeeMode);
        }
        Double serviceFee = entity.getServiceFee();
        if (serviceFee != null) {
            stmt.bindDouble(44, serviceFee);
        }
        Integer acridLevel = entity.getAcridLevel();
        if (acridLevel != null) {
            stmt.bindLong(45, acridLevel);
        }
        String entityId = entity.getEntityId();
        if (entityId != null) {
            // Same final binding at index 46 as in the other overload.
            stmt.bindString(46, entityId);
        }
    }

    /**
     * No key column exists, so there is nothing to read from the cursor and the key is always
     * null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public MenuTable readEntity(Cursor cursor, int offset) {
        // Builds a new MenuTable by passing all 46 columns positionally to its constructor, so the
        // argument order must match that constructor's parameter order as well as the column
        // order. Columns are read from offset onward, which lets the row sit after other columns
        // in the cursor. A SQL NULL becomes a Java null instead of the 0 or 0.0 that the getters
        // would return.
        MenuTable entity = new MenuTable( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cashid
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // lastVer
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // isValid
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // opTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // code
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taste
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // spell
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // buyAccount
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // account
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11), // isTwoAccount
                cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // price
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // memo
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14), // isInclude
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15), // isStyle
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16), // isRatio
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17), // isConfirm
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // consume
                cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // deduct
                cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20), // balanceMode
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // spell2
                cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22), // isUseSpec
                cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23), // isPrint
                cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24), // deductKind
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // attachmentVer
                cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26), // isReserve
                cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // reservePrice
                cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // defaultNum
                cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29), // isReserveRatio
                cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // sortCode
                cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31), // specialPrice
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // attachmentId
                cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33), // isSpecial

                cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34), // IsGive
                cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35), // IsSelf
                cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36), // IsChangePrice
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // SpecId
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // KindMenuId
                cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39), // IsBackAuth
                cursor.isNull(offset + 40) ? null : cursor.getDouble(offset + 40), // MemberPrice
                cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41), // isAdditional
                cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42), // serviceFeeMode
                cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43), // serviceFee
                cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // acridLevel
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // entityId
        );
        // The new entity is returned as is; with no key, the DAO has no key to register it under.
        return entity;
    }

    /**
     * Refills an existing instance from the row at the same positions as the constructing
     * readEntity, calling one setter per column. Both methods must be changed together; a column
     * read by only one of them would be null or stale on the other path.
     */
    @Override
    public void readEntity(Cursor cursor, MenuTable entity, int offset) {
        // Each setter gets null when the column is SQL NULL, so any value already in the instance
        // is overwritten, not kept.
        entity.setCashid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastVer(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIsValid(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOpTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaste(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpell(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuyAccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsTwoAccount(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11));
        entity.setPrice(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setMemo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsInclude(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14));
        entity.setIsStyle(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15));
        entity.setIsRatio(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16));
        entity.setIsConfirm(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17));
        entity.setConsume(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDeduct(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setBalanceMode(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20));
        entity.setSpell2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsUseSpec(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22));
        entity.setIsPrint(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23));
        entity.setDeductKind(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24));
        entity.setAttachmentVer(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIsReserve(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26));
        entity.setReservePrice(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setDefaultNum(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setIsReserveRatio(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29));
        entity.setSortCode(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setSpecialPrice(cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31));
        entity.setAttachmentId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIsSpecial(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33));

        entity.setIsGive(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34));
        entity.setIsSelf(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35));
        entity.setIsChangePrice(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36));
        entity.setSpecId(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setKindMenuId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsBackAuth(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39));
        entity.setMemberPrice(cursor.isNull(offset + 40) ? null : cursor.getDouble(offset + 40));
        entity.setIsAdditional(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41));
        entity.setServiceFeeMode(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42));
        entity.setServiceFee(cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43));
        entity.setAcridLevel(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        // Last column at offset + 45, matching ordinal 45 and bind index 46.
        entity.setEntityId(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(MenuTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(MenuTable entity) {
        // No key field exists, so every entity reports a null key; together with hasKey returning
        // false, the library has no key by which to find this entity's row.
        return null;
    }

    /**
     * Always false, even after insert, because updateKeyAfterInsert discards the row id and the
     * entity holds no key.
     */
    @Override
    public boolean hasKey(MenuTable entity) {
        return false;
    }

    /**
     * Marks entities of this DAO as updatable for the library, although getKey and hasKey never
     * supply a key that an update could be matched on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
