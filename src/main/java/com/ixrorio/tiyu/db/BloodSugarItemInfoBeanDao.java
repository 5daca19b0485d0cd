/*
 * Maps BloodSugarItem objects to rows of the three-column BLOOD_SUGAR_ITEM_INFO_BEAN table for
 * greenDAO. The bindValues overloads write an item's fields into statement parameters, and the
 * readEntity methods build or refill an item from a cursor, both in createTable's column order.
 * The key type is Void, so every key hook returns null and hasKey returns false.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void as the key type means the table has no key column for lookups.
 */
public class BloodSugarItemInfoBeanDao extends AbstractDao<BloodSugarItem, Void> {

    public static final String TABLENAME = "BLOOD_SUGAR_ITEM_INFO_BEAN";

    /**
     * Properties of entity BloodSugarItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the 0-based cursor columns. None is marked as primary key, which matches
         * the table.
         */
        public final static Property PId = new Property(0, Long.class, "pId", false, "P_ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", false, "DATE_TIME");
        public final static Property Sugar = new Property(2, Double.class, "sugar", false, "SUGAR");
    }


    public BloodSugarItemInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without a PRIMARY KEY or UNIQUE constraint, duplicate rows are accepted and any column
        // may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_SUGAR_ITEM_INFO_BEAN\" (" +
                "\"P_ID\" INTEGER," + // 0: pId
                "\"DATE_TIME\" TEXT," + // 1: dateTime
                "\"SUGAR\" REAL);"); // 2: sugar
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_SUGAR_ITEM_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodSugarItem entity) {
        // Clearing the bindings first means a skipped null field is stored as NULL instead of the
        // previous item's value.
        stmt.clearBindings();

        // Parameters are 1-based and pair as follows: key to P_ID (1), label to DATE_TIME (2) and
        // value to the REAL column SUGAR (3).
        Long pId = entity.getKey();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        String dateTime = entity.getLabel();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Double sugar = entity.getValue();
        if (sugar != null) {
            stmt.bindDouble(3, sugar);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodSugarItem entity) {
        // Mirrors the SQLiteStatement overload. Change both together so that both statement types
        // write the same row.
        stmt.clearBindings();

        Long pId = entity.getKey();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        String dateTime = entity.getLabel();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Double sugar = entity.getValue();
        if (sugar != null) {
            stmt.bindDouble(3, sugar);
        }
    }

    @Override
    public Void getKey(BloodSugarItem entity) {
        // With no key column, even a stored item has no key to return.
        return null;
    }

    @Override
    public BloodSugarItem readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 0, SUGAR is column 2. The isNull
        // checks keep SQL NULL as null.
        BloodSugarItem entity = new BloodSugarItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2) // sugar
        );
        return entity;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected final Void updateKeyAfterInsert(BloodSugarItem entity, long rowId) {
        // The insert's row id is not kept because the item has no key field to receive it.
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, BloodSugarItem entity, int offset) {
        // Refills an existing item with the same column pairing and null rules as the constructing
        // readEntity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
    }

    @Override
    public boolean hasKey(BloodSugarItem entity) {
        // No key column
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
