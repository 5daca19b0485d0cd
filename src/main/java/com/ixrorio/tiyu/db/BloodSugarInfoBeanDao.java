/*
 * Maps BloodSugarRecord objects to rows of the BLOOD_SUGAR_INFO_BEAN SQLite table for greenDAO,
 * keyed by the text DATE_TIME column. The two bindValues overloads write a record into statement
 * parameters, and the two readEntity methods build a new record or refill an existing one from a
 * cursor row. All four follow the six-column order of createTable and Properties. The three
 * reading columns are REAL, so values are bound and read as doubles, and the item list is stored
 * as one TEXT value through a shared converter. Every key hook uses the record's note.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarItemConverter;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type matches the TEXT primary key DATE_TIME, not the INTEGER ID column.
 */
public class BloodSugarInfoBeanDao extends AbstractDao<BloodSugarRecord, String> {

    public static final String TABLENAME = "BLOOD_SUGAR_INFO_BEAN";

    /**
     * Properties of entity BloodSugarRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based cursor column, from Id at 0 to Details at
         * 5. The fourth argument is true only for DateTime, which marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property Max = new Property(2, Double.class, "max", false, "MAX");
        public final static Property Min = new Property(3, Double.class, "min", false, "MIN");
        public final static Property Avg = new Property(4, Double.class, "avg", false, "AVG");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }

    /**
     * Shared by the bind and read methods, it turns the item list into the DETAILS text and back
     * again.
     */
    private final BloodSugarItemConverter itemsConverter = new BloodSugarItemConverter();

    public BloodSugarInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is a nullable INTEGER rather than the key. DATE_TIME must be present and unique, so a
        // plain insert of a second row with the same DATE_TIME violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_SUGAR_INFO_BEAN\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"MAX\" REAL," + // 2: max
                "\"MIN\" REAL," + // 3: min
                "\"AVG\" REAL," + // 4: avg
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_SUGAR_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodSugarRecord entity) {
        // Clearing the bindings first means any null field below, which is left unbound, is stored
        // as NULL rather than reusing the previous record's value.
        stmt.clearBindings();

        // Parameters are 1-based and pair as follows: key to ID (1), note to DATE_TIME (2),
        // glucose to MAX (3), postMeal to MIN (4), fasting to AVG (5) and items to DETAILS (6).
        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getNote();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        // bindDouble is used because MAX, MIN and AVG are REAL columns.
        Double max = entity.getGlucose();
        if (max != null) {
            stmt.bindDouble(3, max);
        }

        Double min = entity.getPostMeal();
        if (min != null) {
            stmt.bindDouble(4, min);
        }

        Double avg = entity.getFasting();
        if (avg != null) {
            stmt.bindDouble(5, avg);
        }

        // A null list leaves DETAILS as NULL without calling the converter. An empty list still
        // passes through it.
        List<BloodSugarItem> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodSugarRecord entity) {
        // Mirrors the SQLiteStatement overload field for field. Change both together, or the two
        // statement types will write different rows for the same record.
        stmt.clearBindings();

        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getNote();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Double max = entity.getGlucose();
        if (max != null) {
            stmt.bindDouble(3, max);
        }

        Double min = entity.getPostMeal();
        if (min != null) {
            stmt.bindDouble(4, min);
        }

        Double avg = entity.getFasting();
        if (avg != null) {
            stmt.bindDouble(5, avg);
        }

        List<BloodSugarItem> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    public String getKey(BloodSugarRecord entity) {
        // The note fills DATE_TIME, the primary key, so it serves as the key. A null record yields
        // null.
        if (entity != null) {
            return entity.getNote();
        } else {
            return null;
        }
    }

    @Override
    public BloodSugarRecord readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 0, DATE_TIME is column 1
        // and DETAILS is column 5. The isNull checks keep SQL NULL as null, and the converter runs
        // only on non-NULL text.
        BloodSugarRecord entity = new BloodSugarRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // max
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // min
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // avg
                cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)) // details
        );
        return entity;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key, DATE_TIME, at offset + 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(BloodSugarRecord entity, long rowId) {
        // The key is the text note rather than the SQLite row id, so rowId is not used.
        return entity.getNote();
    }

    @Override
    public void readEntity(Cursor cursor, BloodSugarRecord entity, int offset) {
        // Refills an existing record with the same columns, setter pairing and null rules as the
        // constructing readEntity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGlucose(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setPostMeal(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setFasting(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    public boolean hasKey(BloodSugarRecord entity) {
        // A record has a key only once its note is set.
        return entity.getNote() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
