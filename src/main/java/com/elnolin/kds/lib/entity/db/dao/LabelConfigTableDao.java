/*
 * Maps LabelConfigTable objects to rows of the SQLite table FUNCFIELDDOWNLOAD through greenDAO's
 * AbstractDao. On writes, both bindValues overloads copy the 25 getter values into statement
 * parameters 1 to 25. On reads, the two readEntity overloads take cursor columns offset to offset
 * + 24 and either build a new entity or overwrite an existing one. createTable builds the schema
 * with a unique index on CASHID. The table has no primary key, so every key method reports none.
 * Properties, createTable, bindValues and readEntity all rely on the same column order, so a
 * column change must touch each of them.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.LabelConfigTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Void key type means greenDAO handles these rows without a key object, and the key methods at
 * the end return null or false to match.
 */
public class LabelConfigTableDao extends AbstractDao<LabelConfigTable, Void> {

    /**
     * Every statement in this class uses this table name, but createTable and dropTable also spell
     * it out literally, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "FUNCFIELDDOWNLOAD";

    /**
     * Each Property holds its ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal equals the cursor offset used by readEntity and is one less than the bind index
     * used by bindValues. All 25 have the primary-key flag set to false.
     */
    public static class Properties {
        /**
         * The unique index built in createTable covers this column only.
         */
        public final static Property Cashid = new Property(0, String.class, "cashid", false, "CASHID");
        /**
         * The column name here is crt, not the field name, so queries built from this Property
         * read and filter the crt column; opTime, isValid and lastVer below likewise use opt, iv
         * and lv.
         */
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "crt");
        public final static Property OpTime = new Property(2, Long.class, "opTime", false, "opt");
        /**
         * Declared as Short but stored in an INTEGER column: writes widen it through bindLong and
         * reads narrow it back with getShort.
         */
        public final static Property IsValid = new Property(3, Short.class, "isValid", false, "iv");
        public final static Property LastVer = new Property(4, Integer.class, "lastVer", false, "lv");
        public final static Property Pm = new Property(5, String.class, "pm", false, "PM");
        public final static Property Specification = new Property(6, String.class, "specification", false, "SPECIFICATION");
        public final static Property AddMaterials = new Property(7, String.class, "addMaterials", false, "ADD_MATERIALS");
        public final static Property Recipe = new Property(8, String.class, "recipe", false, "RECIPE");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Weight = new Property(10, String.class, "weight", false, "WEIGHT");
        public final static Property Price = new Property(11, String.class, "price", false, "PRICE");
        public final static Property PromotionPrice = new Property(12, String.class, "promotionPrice", false, "PROMOTION_PRICE");
        public final static Property OrderNumber = new Property(13, String.class, "orderNumber", false, "ORDER_NUMBER");
        public final static Property SerialNumber = new Property(14, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property SeatNumber = new Property(15, String.class, "seatNumber", false, "SEAT_NUMBER");
        public final static Property Payee = new Property(16, String.class, "payee", false, "PAYEE");
        public final static Property PrintTime = new Property(17, String.class, "printTime", false, "PRINT_TIME");
        public final static Property ShopName = new Property(18, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShopPhone = new Property(19, String.class, "shopPhone", false, "SHOP_PHONE");
        public final static Property Endnote = new Property(20, String.class, "endnote", false, "ENDNOTE");
        public final static Property CustomerPhone = new Property(21, String.class, "customerPhone", false, "CUSTOMER_PHONE");
        public final static Property DeliveryAddress = new Property(22, String.class, "deliveryAddress", false, "DELIVERY_ADDRESS");
        public final static Property EntityId = new Property(23, String.class, "entityId", false, "ENTITY_ID");
        /**
         * Last ordinal, 24: readEntity reads up to offset + 24 and bindValues binds up to index
         * 25, so a new column has to extend both as well as createTable.
         */
        public final static Property Type = new Property(24, String.class, "type", false, "TYPE");
    }


    public LabelConfigTableDao(DaoConfig config) {
        super(config);
    }

    public LabelConfigTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on the index. With ifNotExists true, both
        // statements succeed against an existing schema. With false, the first statement fails
        // with an SQLite error once the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns follow the Property ordinals, which bindValues and readEntity depend on, and all
        // of them are nullable with no primary key. The unique index on CASHID is created second
        // because it needs the table. It rejects a second row with the same cashid, though SQLite
        // still allows several rows whose cashid is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCFIELDDOWNLOAD\" (" +
                "\"CASHID\" TEXT," + // 0: cashid
                "\"crt\" INTEGER," + // 1: createTime
                "\"opt\" INTEGER," + // 2: opTime
                "\"iv\" INTEGER," + // 3: isValid
                "\"lv\" INTEGER," + // 4: lastVer
                "\"PM\" TEXT," + // 5: pm
                "\"SPECIFICATION\" TEXT," + // 6: specification
                "\"ADD_MATERIALS\" TEXT," + // 7: addMaterials
                "\"RECIPE\" TEXT," + // 8: recipe
                "\"REMARK\" TEXT," + // 9: remark
                "\"WEIGHT\" TEXT," + // 10: weight
                "\"PRICE\" TEXT," + // 11: price
                "\"PROMOTION_PRICE\" TEXT," + // 12: promotionPrice
                "\"ORDER_NUMBER\" TEXT," + // 13: orderNumber
                "\"SERIAL_NUMBER\" TEXT," + // 14: serialNumber
                "\"SEAT_NUMBER\" TEXT," + // 15: seatNumber
                "\"PAYEE\" TEXT," + // 16: payee
                "\"PRINT_TIME\" TEXT," + // 17: printTime
                "\"SHOP_NAME\" TEXT," + // 18: shopName
                "\"SHOP_PHONE\" TEXT," + // 19: shopPhone
                "\"ENDNOTE\" TEXT," + // 20: endnote
                "\"CUSTOMER_PHONE\" TEXT," + // 21: customerPhone
                "\"DELIVERY_ADDRESS\" TEXT," + // 22: deliveryAddress
                "\"ENTITY_ID\" TEXT," + // 23: entityId
                "\"TYPE\" TEXT);"); // 24: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FUNCFIELDDOWNLOAD_CASHID ON \"FUNCFIELDDOWNLOAD\"" +
                " (\"CASHID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_FUNCFIELDDOWNLOAD_CASHID. With ifExists
        // false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCFIELDDOWNLOAD\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a greenDAO statement whose 25 placeholders follow the column order.
     * Bind indexes are 1-based, so Property ordinal n goes to index n + 1; for example, lastVer
     * (ordinal 4) goes to index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelConfigTable entity) {
        // Prepared statements are reused across entities and their bindings persist until cleared.
        // Without this call, a null field would quietly carry the previous entity's value instead
        // of being written as NULL.
        stmt.clearBindings();

        // A null field is skipped rather than bound, which leaves its cleared parameter as SQL
        // NULL.
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }

        // createTime and opTime are Long values bound unchanged into INTEGER columns.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }

        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(3, opTime);
        }

        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(4, isValid);
        }

        // The Integer is widened to long by bindLong, so the stored INTEGER keeps its exact value.
        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(5, lastVer);
        }

        String pm = entity.getPm();
        if (pm != null) {
            stmt.bindString(6, pm);
        }

        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(7, specification);
        }

        String addMaterials = entity.getAddMaterials();
        if (addMaterials != null) {
            stmt.bindString(8, addMaterials);
        }

        String recipe = entity.getRecipe();
        if (recipe != null) {
            stmt.bindString(9, recipe);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(11, weight);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(12, price);
        }

        String promotionPrice = entity.getPromotionPrice();
        if (promotionPrice != null) {
            stmt.bindString(13, promotionPrice);
        }

        String orderNumber = entity.getOrderNumber();
        if (orderNumber != null) {
            stmt.bindString(14, orderNumber);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(15, serialNumber);
        }

        String seatNumber = entity.getSeatNumber();
        if (seatNumber != null) {
            stmt.bindString(16, seatNumber);
        }

        String payee = entity.getPayee();
        if (payee != null) {
            stmt.bindString(17, payee);
        }

        String printTime = entity.getPrintTime();
        if (printTime != null) {
            stmt.bindString(18, printTime);
        }

        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(19, shopName);
        }

        String shopPhone = entity.getShopPhone();
        if (shopPhone != null) {
            stmt.bindString(20, shopPhone);
        }

        String endnote = entity.getEndnote();
        if (endnote != null) {
            stmt.bindString(21, endnote);
        }

        String customerPhone = entity.getCustomerPhone();
        if (customerPhone != null) {
            stmt.bindString(22, customerPhone);
        }

        String deliveryAddress = entity.getDeliveryAddress();
        if (deliveryAddress != null) {
            stmt.bindString(23, deliveryAddress);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(24, entityId);
        }

        // Index 25 is the last placeholder, matching the table's 25th column.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(25, type);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement. The two
     * must be edited together, or rows written through one path will differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelConfigTable entity) {
        // Cleared first so that no value from an earlier entity remains on a parameter whose field
        // is now null.
        stmt.clearBindings();

        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }

        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(3, opTime);
        }

        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(4, isValid);
        }

        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(5, lastVer);
        }

        String pm = entity.getPm();
        if (pm != null) {
            stmt.bindString(6, pm);
        }

        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(7, specification);
        }

        String addMaterials = entity.getAddMaterials();
        if (addMaterials != null) {
            stmt.bindString(8, addMaterials);
        }

        String recipe = entity.getRecipe();
        if (recipe != null) {
            stmt.bindString(9, recipe);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(11, weight);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(12, price);
        }

        String promotionPrice = entity.getPromotionPrice();
        if (promotionPrice != null) {
            stmt.bindString(13, promotionPrice);
        }

        String orderNumber = entity.getOrderNumber();
        if (orderNumber != null) {
            stmt.bindString(14, orderNumber);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(15, serialNumber);
        }

        String seatNumber = entity.getSeatNumber();
        if (seatNumber != null) {
            stmt.bindString(16, seatNumber);
        }

        String payee = entity.getPayee();
        if (payee != null) {
            stmt.bindString(17, payee);
        }

        String printTime = entity.getPrintTime();
        if (printTime != null) {
            stmt.bindString(18, printTime);
        }

        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(19, shopName);
        }

        String shopPhone = entity.getShopPhone();
        if (shopPhone != null) {
            stmt.bindString(20, shopPhone);
        }

        String endnote = entity.getEndnote();
        if (endnote != null) {
            stmt.bindString(21, endnote);
        }

        String customerPhone = entity.getCustomerPhone();
        if (customerPhone != null) {
            stmt.bindString(22, customerPhone);
        }

        String deliveryAddress = entity.getDeliveryAddress();
        if (deliveryAddress != null) {
            stmt.bindString(23, deliveryAddress);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(24, entityId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(25, type);
        }
    }

    /**
     * With no key column there is nothing to read, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from one row, where offset is the index of this table's first column in
     * the cursor. With offset 3, cashid comes from column 3 and type from column 27.
     */
    @Override
    public LabelConfigTable readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that a NULL becomes a null field instead of
        // whatever the typed getter returns for NULL. The arguments must keep the order of the
        // LabelConfigTable constructor parameters.
        LabelConfigTable entity = new LabelConfigTable(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cashid
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // opTime
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // isValid
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lastVer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pm
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // specification
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // addMaterials
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // recipe
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // weight
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // promotionPrice
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orderNumber
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // serialNumber
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // seatNumber
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // payee
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // printTime
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // shopName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // shopPhone
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // endnote
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // customerPhone
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // deliveryAddress
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // entityId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // type
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place, using the same offsets and null checks as the
     * constructing overload. All 25 fields are overwritten, and a NULL column sets its field to
     * null.
     */
    @Override
    public void readEntity(Cursor cursor, LabelConfigTable entity, int offset) {
        entity.setCashid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOpTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsValid(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setLastVer(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpecification(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddMaterials(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecipe(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPromotionPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrderNumber(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSerialNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSeatNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPayee(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPrintTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setShopName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setShopPhone(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEndnote(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCustomerPhone(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDeliveryAddress(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEntityId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /**
     * The rowId SQLite assigns on insert is discarded, because the entity has no key field to
     * receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(LabelConfigTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Every entity reports a null key, consistent with readKey.
     */
    @Override
    public Void getKey(LabelConfigTable entity) {
        return null;
    }

    /**
     * Always false, so every entity is treated as having no key.
     */
    @Override
    public boolean hasKey(LabelConfigTable entity) {
        return false;
    }

    /**
     * Returning true lets greenDAO pass the new rowId to updateKeyAfterInsert after an insert;
     * that method returns null here, so no key is applied.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
