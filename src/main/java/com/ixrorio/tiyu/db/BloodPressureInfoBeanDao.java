/*
 * Maps BloodPressureRecord objects to rows of the BLOOD_PRESSURE_INFO_BEAN SQLite table for
 * greenDAO, keyed by the text DATE_TIME column. The two bindValues overloads write a record's
 * fields into statement parameters. The two readEntity methods build a new record or refill an
 * existing one from a cursor row. All four must follow the nine-column order that createTable
 * declares and Properties numbers. The item list is stored as one TEXT value through a shared
 * converter, and every key hook uses the record's note, which fills DATE_TIME.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItemConverter;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type matches the TEXT primary key column DATE_TIME, not the INTEGER ID column.
 */
public class BloodPressureInfoBeanDao extends AbstractDao<BloodPressureRecord, String> {

    public static final String TABLENAME = "BLOOD_PRESSURE_INFO_BEAN";

    /**
     * Properties of entity BloodPressureRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based cursor column, so Id is column 0 and
         * Details is column 8. The fourth argument is true only for DateTime, which marks it as
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property MaxDBP = new Property(2, Integer.class, "maxDBP", false, "MAX_DBP");
        public final static Property MaxSBP = new Property(3, Integer.class, "maxSBP", false, "MAX_SBP");
        public final static Property MinDBP = new Property(4, Integer.class, "minDBP", false, "MIN_DBP");
        public final static Property MinSBP = new Property(5, Integer.class, "minSBP", false, "MIN_SBP");
        public final static Property AvgDBP = new Property(6, Integer.class, "avgDBP", false, "AVG_DBP");
        public final static Property AvgSBP = new Property(7, Integer.class, "avgSBP", false, "AVG_SBP");
        public final static Property Details = new Property(8, String.class, "details", false, "DETAILS");
    }

    /**
     * Shared by the bind and read methods, it turns the item list into the DETAILS text and back
     * again.
     */
    private final BloodPressureItemConverter itemsConverter = new BloodPressureItemConverter();

    public BloodPressureInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is a plain nullable INTEGER, not the key, so missing or repeated ID values are
        // accepted. DATE_TIME must be present and unique, so a plain insert of a second row with
        // the same DATE_TIME violates the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE_INFO_BEAN\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"MAX_DBP\" INTEGER," + // 2: maxDBP
                "\"MAX_SBP\" INTEGER," + // 3: maxSBP
                "\"MIN_DBP\" INTEGER," + // 4: minDBP
                "\"MIN_SBP\" INTEGER," + // 5: minSBP
                "\"AVG_DBP\" INTEGER," + // 6: avgDBP
                "\"AVG_SBP\" INTEGER," + // 7: avgSBP
                "\"DETAILS\" TEXT);"); // 8: details
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureRecord entity) {
        // A statement can be reused across records. Clearing it first means any null field below,
        // which is simply not bound, is stored as NULL instead of keeping the value bound for the
        // previous record.
        stmt.clearBindings();

        // Parameters are 1-based while Properties ordinals are 0-based, so parameter 1 is ID
        // (ordinal 0) and parameter 9 is DETAILS (ordinal 8). The getters pair with columns as
        // follows: note to DATE_TIME, systolic to MAX_DBP, diastolic to MAX_SBP, pulse to MIN_DBP,
        // mean to MIN_SBP, minimum to AVG_DBP and maximum to AVG_SBP.
        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getNote();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer maxDBP = entity.getSystolic();
        if (maxDBP != null) {
            stmt.bindLong(3, maxDBP);
        }

        Integer maxSBP = entity.getDiastolic();
        if (maxSBP != null) {
            stmt.bindLong(4, maxSBP);
        }

        Integer minDBP = entity.getPulse();
        if (minDBP != null) {
            stmt.bindLong(5, minDBP);
        }

        Integer minSBP = entity.getMean();
        if (minSBP != null) {
            stmt.bindLong(6, minSBP);
        }

        Integer avgDBP = entity.getMinimum();
        if (avgDBP != null) {
            stmt.bindLong(7, avgDBP);
        }

        Integer avgSBP = entity.getMaximum();
        if (avgSBP != null) {
            stmt.bindLong(8, avgSBP);
        }

        // A null list leaves DETAILS as NULL without calling the converter. An empty list still
        // goes through the converter.
        List<BloodPressureItem> details = entity.getItems();
        if (details != null) {
            stmt.bindString(9, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureRecord entity) {
        // Mirrors the SQLiteStatement overload field for field. Any change to a column or getter
        // here must be made there too, or the same record will be written differently depending on
        // the statement type.
        stmt.clearBindings();

        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getNote();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer maxDBP = entity.getSystolic();
        if (maxDBP != null) {
            stmt.bindLong(3, maxDBP);
        }

        Integer maxSBP = entity.getDiastolic();
        if (maxSBP != null) {
            stmt.bindLong(4, maxSBP);
        }

        Integer minDBP = entity.getPulse();
        if (minDBP != null) {
            stmt.bindLong(5, minDBP);
        }

        Integer minSBP = entity.getMean();
        if (minSBP != null) {
            stmt.bindLong(6, minSBP);
        }

        Integer avgDBP = entity.getMinimum();
        if (avgDBP != null) {
            stmt.bindLong(7, avgDBP);
        }

        Integer avgSBP = entity.getMaximum();
        if (avgSBP != null) {
            stmt.bindLong(8, avgSBP);
        }

        List<BloodPressureItem> details = entity.getItems();
        if (details != null) {
            stmt.bindString(9, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    public String getKey(BloodPressureRecord entity) {
        // The note is returned because it fills DATE_TIME, the primary key. A null record gives a
        // null key.
        if (entity != null) {
            return entity.getNote();
        } else {
            return null;
        }
    }

    @Override
    public BloodPressureRecord readEntity(Cursor cursor, int offset) {
        // offset is where this record's columns start in the cursor, and each column is read at
        // offset plus its ordinal. The isNull checks keep SQL NULL as a null field. The argument
        // order must match the record constructor, which takes the values in column order.
        BloodPressureRecord entity = new BloodPressureRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // maxDBP
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // maxSBP
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // minDBP
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // minSBP
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // avgDBP
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // avgSBP
                cursor.isNull(offset + 8) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 8)) // details
        );
        return entity;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, DATE_TIME, at offset + 1. For example, with offset 3 it reads
        // cursor column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(BloodPressureRecord entity, long rowId) {
        // The key is the text note rather than the SQLite row id, so rowId is not used and the
        // existing note is returned as the key.
        return entity.getNote();
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressureRecord entity, int offset) {
        // Refills an existing record in place, using the same offset arithmetic, setter-to-column
        // pairing and null rules as the constructing readEntity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystolic(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDiastolic(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPulse(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMean(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMinimum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMaximum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setItems(cursor.isNull(offset + 8) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    @Override
    public boolean hasKey(BloodPressureRecord entity) {
        // A record counts as keyed only once its note, the DATE_TIME value, is set.
        return entity.getNote() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write values back into records, such as the key from
        // updateKeyAfterInsert.
        return true;
    }

}
