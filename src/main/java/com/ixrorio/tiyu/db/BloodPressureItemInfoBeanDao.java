/*
 * Maps BloodPressureItem objects to rows of the four-column BLOOD_PRESSURE_ITEM_INFO_BEAN table
 * for greenDAO. The bindValues overloads write an item's fields into statement parameters, and the
 * readEntity methods build or refill an item from a cursor, both in the column order that
 * createTable declares. The key type is Void, so every key hook returns null and hasKey returns
 * false, leaving the DAO no key by which to identify a stored row.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void as the key type means the table has no key column for the DAO to look rows up by.
 */
public class BloodPressureItemInfoBeanDao extends AbstractDao<BloodPressureItem, Void> {

    public static final String TABLENAME = "BLOOD_PRESSURE_ITEM_INFO_BEAN";

    /**
     * Properties of entity BloodPressureItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the 0-based cursor columns. No property passes true for primary key, which
         * matches the table, since it has none.
         */
        public final static Property PId = new Property(0, Long.class, "pId", false, "P_ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", false, "DATE_TIME");
        public final static Property DBP = new Property(2, Integer.class, "DBP", false, "DBP");
        public final static Property SBP = new Property(3, Integer.class, "SBP", false, "SBP");
    }


    public BloodPressureItemInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no PRIMARY KEY or UNIQUE constraint, so identical rows can be inserted any
        // number of times, and every column, including P_ID, may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE_ITEM_INFO_BEAN\" (" +
                "\"P_ID\" INTEGER," + // 0: pId
                "\"DATE_TIME\" TEXT," + // 1: dateTime
                "\"DBP\" INTEGER," + // 2: DBP
                "\"SBP\" INTEGER);"); // 3: SBP
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE_ITEM_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureItem entity) {
        // Clearing the bindings first means a skipped null field is stored as NULL rather than
        // keeping the value bound for a previous item.
        stmt.clearBindings();

        // Parameters are 1-based and pair as follows: key to P_ID (1), label to DATE_TIME (2),
        // value to DBP (3) and status to SBP (4).
        Long pId = entity.getKey();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        String dateTime = entity.getLabel();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer DBP = entity.getValue();
        if (DBP != null) {
            stmt.bindLong(3, DBP);
        }

        Integer SBP = entity.getStatus();
        if (SBP != null) {
            stmt.bindLong(4, SBP);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureItem entity) {
        // Mirrors the SQLiteStatement overload. Any change to a column or getter here must also be
        // made there, so both statement types write the same row.
        stmt.clearBindings();

        Long pId = entity.getKey();
        if (pId != null) {
            stmt.bindLong(1, pId);
        }

        String dateTime = entity.getLabel();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer DBP = entity.getValue();
        if (DBP != null) {
            stmt.bindLong(3, DBP);
        }

        Integer SBP = entity.getStatus();
        if (SBP != null) {
            stmt.bindLong(4, SBP);
        }
    }

    @Override
    public Void getKey(BloodPressureItem entity) {
        // With no key column, there is no key to return, even for an item that is already stored.
        return null;
    }

    @Override
    public BloodPressureItem readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 0, P_ID is column 0 and SBP is
        // column 3. The isNull checks keep SQL NULL as a null field.
        BloodPressureItem entity = new BloodPressureItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // DBP
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // SBP
        );
        return entity;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected final Void updateKeyAfterInsert(BloodPressureItem entity, long rowId) {
        // The insert's row id is not kept because the item has no key field to receive it.
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressureItem entity, int offset) {
        // Refills an existing item with the same column pairing and null rules as the constructing
        // readEntity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    public boolean hasKey(BloodPressureItem entity) {
        // No key column
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
