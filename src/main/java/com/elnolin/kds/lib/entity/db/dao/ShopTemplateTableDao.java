/*
 * Maps ShopTemplateTable objects to rows of the SHOP_TEMPLATE_TABLE table in SQLite through
 * greenDAO's AbstractDao, which calls these methods when it inserts, updates or loads rows.
 * Properties fixes each field's column position, and every other part depends on it: createTable
 * lays out the columns in that order, the bindValues pair writes fields into statement slots in
 * that order, and the readEntity pair reads them back at offset plus that position. Because of
 * this, all four must change together. The table has no primary key, so the key type is Void and
 * every key method returns null or false. The only uniqueness rule in the schema is the unique
 * index on CASHID.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.ShopTemplateTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Void matches a table declared without a primary key column.
 */
public class ShopTemplateTableDao extends AbstractDao<ShopTemplateTable, Void> {

    /**
     * The statements below spell out the table name literally, so a rename needs this constant and
     * every quoted "SHOP_TEMPLATE_TABLE" string changed together.
     */
    public static final String TABLENAME = "SHOP_TEMPLATE_TABLE";

    /**
     * Properties of entity ShopTemplateTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based position. That position is the column's
         * place in createTable and its offset in readEntity, and it is one less than its bind slot
         * in bindValues. For example, Cashid is position 5, read at offset + 5 and bound at slot
         * 6. The false argument marks that none of these columns is the primary key.
         */
        public final static Property CreateTime = new Property(0, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property OpTime = new Property(1, Long.class, "opTime", false, "OP_TIME");
        public final static Property IsValid = new Property(2, Short.class, "isValid", false, "IS_VALID");
        public final static Property LastVer = new Property(3, Integer.class, "lastVer", false, "LAST_VER");
        public final static Property EntityId = new Property(4, String.class, "entityId", false, "ENTITY_ID");
        public final static Property Cashid = new Property(5, String.class, "cashid", false, "CASHID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property AttachmentVer = new Property(7, Integer.class, "attachmentVer", false, "ATTACHMENT_VER");
        public final static Property ProviderAttachmentVer = new Property(8, Integer.class, "providerAttachmentVer", false, "PROVIDER_ATTACHMENT_VER");
        public final static Property TemplateType = new Property(9, String.class, "templateType", false, "TEMPLATE_TYPE");
        public final static Property PrintTemplateId = new Property(10, String.class, "printTemplateId", false, "PRINT_TEMPLATE_ID");
        public final static Property AttachmentId = new Property(11, String.class, "attachmentId", false, "ATTACHMENT_ID");
        public final static Property ProviderAttachmentId = new Property(12, String.class, "providerAttachmentId", false, "PROVIDER_ATTACHMENT_ID");
        public final static Property FullPath = new Property(13, String.class, "fullPath", false, "FULL_PATH");
        public final static Property FileName = new Property(14, String.class, "fileName", false, "FILE_NAME");
    }


    public ShopTemplateTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * This variant takes the owning DaoSession and passes it to the base class along with the
     * configuration.
     */
    public ShopTemplateTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix guards both the table and the index, so calling
        // this again on an existing schema changes nothing instead of failing. With false, a
        // second call fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property positions, since bindValues and readEntity
        // address columns by number rather than by name. No PRIMARY KEY is declared, so SQLite
        // supplies only its hidden rowid. The unique index on CASHID makes a second row with an
        // already stored cashid fail with a constraint error, while rows with a null cashid never
        // conflict, because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_TEMPLATE_TABLE\" (" +
                "\"CREATE_TIME\" INTEGER," + // 0: createTime
                "\"OP_TIME\" INTEGER," + // 1: opTime
                "\"IS_VALID\" INTEGER," + // 2: isValid
                "\"LAST_VER\" INTEGER," + // 3: lastVer
                "\"ENTITY_ID\" TEXT," + // 4: entityId
                "\"CASHID\" TEXT," + // 5: cashid
                "\"NAME\" TEXT," + // 6: name
                "\"ATTACHMENT_VER\" INTEGER," + // 7: attachmentVer
                "\"PROVIDER_ATTACHMENT_VER\" INTEGER," + // 8: providerAttachmentVer
                "\"TEMPLATE_TYPE\" TEXT," + // 9: templateType
                "\"PRINT_TEMPLATE_ID\" TEXT," + // 10: printTemplateId
                "\"ATTACHMENT_ID\" TEXT," + // 11: attachmentId
                "\"PROVIDER_ATTACHMENT_ID\" TEXT," + // 12: providerAttachmentId
                "\"FULL_PATH\" TEXT," + // 13: fullPath
                "\"FILE_NAME\" TEXT);"); // 14: fileName
        // 创建索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SHOP_TEMPLATE_TABLE_CASHID" +
                " ON \"SHOP_TEMPLATE_TABLE\"" +
                " (\"CASHID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws an error. SQLite removes
        // the CASHID index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_TEMPLATE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopTemplateTable entity) {
        // Statements are reused across entities, so clearing first makes every field left unbound
        // below go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Each field is bound at its Property position plus one, because statement parameters are
        // 1-based. A null field is skipped and so is stored as NULL.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(1, createTime);
        }

        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(2, opTime);
        }

        // The Short is widened to long for binding and comes back through getShort in readEntity,
        // since all integer types share SQLite's INTEGER storage.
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

        // cashid is the column under the unique index, so executing a statement with this binding
        // fails if another row already holds the same non-null value.
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(6, cashid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        Integer attachmentVer = entity.getAttachmentVer();
        if (attachmentVer != null) {
            stmt.bindLong(8, attachmentVer);
        }

        Integer providerAttachmentVer = entity.getProviderAttachmentVer();
        if (providerAttachmentVer != null) {
            stmt.bindLong(9, providerAttachmentVer);
        }

        String templateType = entity.getTemplateType();
        if (templateType != null) {
            stmt.bindString(10, templateType);
        }

        String printTemplateId = entity.getPrintTemplateId();
        if (printTemplateId != null) {
            stmt.bindString(11, printTemplateId);
        }

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(12, attachmentId);
        }

        String providerAttachmentId = entity.getProviderAttachmentId();
        if (providerAttachmentId != null) {
            stmt.bindString(13, providerAttachmentId);
        }

        String fullPath = entity.getFullPath();
        if (fullPath != null) {
            stmt.bindString(14, fullPath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(15, fileName);
        }
    }

    /**
     * Binds the same values for the raw Android SQLiteStatement as the DatabaseStatement overload
     * does. The two must stay identical in order and slot numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopTemplateTable entity) {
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

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        Integer attachmentVer = entity.getAttachmentVer();
        if (attachmentVer != null) {
            stmt.bindLong(8, attachmentVer);
        }

        Integer providerAttachmentVer = entity.getProviderAttachmentVer();
        if (providerAttachmentVer != null) {
            stmt.bindLong(9, providerAttachmentVer);
        }

        String templateType = entity.getTemplateType();
        if (templateType != null) {
            stmt.bindString(10, templateType);
        }

        String printTemplateId = entity.getPrintTemplateId();
        if (printTemplateId != null) {
            stmt.bindString(11, printTemplateId);
        }

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(12, attachmentId);
        }

        String providerAttachmentId = entity.getProviderAttachmentId();
        if (providerAttachmentId != null) {
            stmt.bindString(13, providerAttachmentId);
        }

        String fullPath = entity.getFullPath();
        if (fullPath != null) {
            stmt.bindString(14, fullPath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(15, fileName);
        }
    }

    /**
     * With no key column there is nothing to read, so null is returned whatever the cursor holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public ShopTemplateTable readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so the entity can sit inside a wider row that
        // starts elsewhere. Each isNull check keeps a NULL column as null, since getLong, getInt
        // and getShort would otherwise give 0. Constructor argument order must follow the Property
        // positions.
        ShopTemplateTable entity = new ShopTemplateTable(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // createTime
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // opTime
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // isValid
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lastVer
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // entityId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // attachmentVer
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // providerAttachmentVer
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // templateType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // printTemplateId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // attachmentId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // providerAttachmentId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fullPath
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // fileName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ShopTemplateTable entity, int offset) {
        // Fills an existing instance from the row instead of creating one, using the same offsets
        // and null handling as the constructing readEntity. Every field is overwritten, including
        // with null where the column is NULL.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsValid(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setLastVer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEntityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCashid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAttachmentVer(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setProviderAttachmentVer(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTemplateType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrintTemplateId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAttachmentId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProviderAttachmentId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFullPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(ShopTemplateTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(ShopTemplateTable entity) {
        // Entities of this type carry no key, so null is the only value there is to report.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ShopTemplateTable entity) {
        // Always false, since no entity of this type ever holds a key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that instances may be modified in place, as the second readEntity
        // does through its setters.
        return true;
    }

}
