/*
 * Maps UserRoleTable objects to rows of the USERROLE table through greenDAO's AbstractDao, in the
 * same way as ShopTemplateTableDao. Properties fixes column positions, createTable lays the
 * columns out in that order, bindValues writes fields into 1-based slots, and readEntity reads
 * them back at offset plus position. No primary key exists, so the key type is Void and the key
 * methods return null or false. A unique index on CASHID is the only uniqueness rule.
 */
package com.elnolin.kds.lib.entity.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnolin.kds.lib.entity.db.cashline.UserRoleTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Void matches a table with no primary key column.
 */
public class UserRoleTableDao extends AbstractDao<UserRoleTable, Void> {

    /**
     * The table name differs from the class name, and the statements below quote "USERROLE"
     * directly, so a rename touches this constant and those strings together.
     */
    public static final String TABLENAME = "USERROLE";

    /**
     * Properties of entity UserRoleTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions here start with cashid at 0, unlike ShopTemplateTableDao, where the same-named
         * fields sit at other positions, so column offsets cannot be shared between the two. For
         * example, Cashid is read at offset + 0 and bound at slot 1 here, but at offset + 5 and
         * slot 6 there.
         */
        public final static Property Cashid = new Property(0, String.class, "cashid", false, "CASHID");
        public final static Property EntityId = new Property(1, String.class, "entityId", false, "ENTITY_ID");
        public final static Property LastVer = new Property(2, Integer.class, "lastVer", false, "LAST_VER");
        public final static Property IsValid = new Property(3, Short.class, "isValid", false, "IS_VALID");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property OpTime = new Property(5, Long.class, "opTime", false, "OP_TIME");
        public final static Property RoleId = new Property(6, String.class, "roleId", false, "ROLE_ID");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
    }


    public UserRoleTableDao(DaoConfig config) {
        super(config);
    }

    public UserRoleTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards both the table and the index, so repeating the call with true changes
        // nothing, while with false it fails once they exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Property positions used by bindValues and readEntity. The
        // unique index on CASHID rejects a second row with the same non-null cashid, while null
        // cashids never conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"USERROLE\" (" +
                "\"CASHID\" TEXT," + // 0: cashid
                "\"ENTITY_ID\" TEXT," + // 1: entityId
                "\"LAST_VER\" INTEGER," + // 2: lastVer
                "\"IS_VALID\" INTEGER," + // 3: isValid
                "\"CREATE_TIME\" INTEGER," + // 4: createTime
                "\"OP_TIME\" INTEGER," + // 5: opTime
                "\"ROLE_ID\" TEXT," + // 6: roleId
                "\"USER_ID\" TEXT);"); // 7: userId
        // 创建索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USERROLE_CASHID"
                + " ON \"USERROLE\""
                + " (\"CASHID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table raises an error. The CASHID index is dropped together
        // with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERROLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRoleTable entity) {
        // Clearing first ensures a reused statement stores NULL for each null field below, rather
        // than the previous entity's value.
        stmt.clearBindings();

        // The bind slot is the Property position plus one, so cashid at position 0 goes to slot 1
        // and userId at position 7 goes to slot 8. A null field is skipped and stored as NULL.
        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }

        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(3, lastVer);
        }

        // isValid is a Short widened to long here, and readEntity restores it with getShort.
        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(4, isValid);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }

        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(6, opTime);
        }

        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(7, roleId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
    }

    /**
     * Must stay identical in order and slot numbers to the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRoleTable entity) {
        stmt.clearBindings();

        String cashid = entity.getCashid();
        if (cashid != null) {
            stmt.bindString(1, cashid);
        }

        String entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindString(2, entityId);
        }

        Integer lastVer = entity.getLastVer();
        if (lastVer != null) {
            stmt.bindLong(3, lastVer);
        }

        Short isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(4, isValid);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }

        Long opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindLong(6, opTime);
        }

        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(7, roleId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
    }

    /**
     * No key column exists, so nothing is read and null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserRoleTable readEntity(Cursor cursor, int offset) {
        // Reads columns starting at offset, in Property order. The isNull checks keep NULL columns
        // as null instead of the 0 that the numeric getters would give.
        UserRoleTable entity = new UserRoleTable(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cashid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lastVer
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // isValid
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // opTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roleId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // userId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserRoleTable entity, int offset) {
        // Overwrites every field of the given instance from the row, setting null wherever the
        // column is NULL.
        entity.setCashid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEntityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastVer(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsValid(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOpTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRoleId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(UserRoleTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(UserRoleTable entity) {
        // There is no key to return for any entity of this type.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(UserRoleTable entity) {
        // Always false, since entities of this type hold no key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that instances may be changed in place, which the second readEntity
        // relies on.
        return true;
    }

}
