/*
 * Persists each HeartRateRecord as one row of HEART_RATE_INFO_BEAN keyed by its day string, with
 * greenDAO's AbstractDao calling the methods here. On write, the two bindValues overloads copy the
 * entity into statement slots 1 to 6 in the column order of createTable, and the shared converter
 * turns the item list into DETAILS text. On read, readEntity and readKey take the same columns
 * back from a cursor, starting at an offset the caller gives. getKey, hasKey and
 * updateKeyAfterInsert all answer with getNote(), so an insert never changes the key, and whether
 * a record counts as stored depends only on that string.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.heartrate.HeartRateItem;
import com.ixrorio.tiyu.db.heartrate.HeartRateItemConverter;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps HeartRateRecord to one row per day. DATE_TIME (the day, "yyyy-MM-dd") is the primary key,
 * so the String key type is that column, and ID is a plain nullable INTEGER.
 */
public class HeartRateInfoBeanDao extends AbstractDao<HeartRateRecord, String> {

    public static final String TABLENAME = "HEART_RATE_INFO_BEAN";

    /**
     * Properties of entity HeartRateRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor positions that readEntity adds to its offset; each
         * ordinal plus one is the matching bind slot. Only DateTime is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property HeartRate = new Property(2, Integer.class, "heartRate", false, "HEART_RATE");
        public final static Property MinimumRate = new Property(3, Integer.class, "minimumRate", false, "MINIMUM_RATE");
        public final static Property AverageRate = new Property(4, Integer.class, "averageRate", false, "AVERAGE_RATE");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so
     * DETAILS is written and read through the same conversion.
     */
    private final HeartRateItemConverter itemsConverter = new HeartRateItemConverter();

    public HeartRateInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"HEART_RATE\" INTEGER," + // 2: heartRate
                "\"MINIMUM_RATE\" INTEGER," + // 3: minimumRate
                "\"AVERAGE_RATE\" INTEGER," + // 4: averageRate
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateRecord entity) {
        // Clearing first means every field skipped below as null is bound as NULL, rather than
        // keeping a value bound on an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getNote() supplies DATE_TIME. If it is null, slot 2 stays NULL and the NOT NULL primary
        // key makes the insert fail.
        String dateTime = entity.getNote();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(3, heartRate);
        }

        Integer minimumRate = entity.getMinimumRate();
        if (minimumRate != null) {
            stmt.bindLong(4, minimumRate);
        }

        Integer averageRate = entity.getAverageRate();
        if (averageRate != null) {
            stmt.bindLong(5, averageRate);
        }

        // A null list leaves DETAILS NULL. Any non-null list, an empty one included, is passed to
        // the converter and stored as the text it returns.
        List<HeartRateItem> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for a plain SQLiteStatement, so
     * any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateRecord entity) {
        stmt.clearBindings();

        Long id = entity.getKey();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getNote();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(3, heartRate);
        }

        Integer minimumRate = entity.getMinimumRate();
        if (minimumRate != null) {
            stmt.bindLong(4, minimumRate);
        }

        Integer averageRate = entity.getAverageRate();
        if (averageRate != null) {
            stmt.bindLong(5, averageRate);
        }

        List<HeartRateItem> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in column 1 (DATE_TIME), not column 0. With offset 0 it is read from column
        // 1; with offset 3 it is read from column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public HeartRateRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns come back as null rather than 0, and DETAILS is decoded only when
        // present, so the converter is never handed a null string.
        HeartRateRecord entity = new HeartRateRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // heartRate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // minimumRate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // averageRate
            cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)) // details
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeartRateRecord entity, int offset) {
        // Refills an existing object in place, reading the columns in the same order as the
        // constructor call above.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeartRate(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMinimumRate(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAverageRate(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(HeartRateRecord entity, long rowId) {
        // The rowid SQLite returns is ignored, because the key is the day string the entity
        // already carries.
        return entity.getNote();
    }

    @Override
    public String getKey(HeartRateRecord entity) {
        if(entity != null) {
            return entity.getNote();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartRateRecord entity) {
        // greenDAO's save uses this to choose update over insert, so a record with a null day is
        // always inserted as new.
        return entity.getNote() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that HeartRateRecord objects may be updated in place.
        return true;
    }

}
