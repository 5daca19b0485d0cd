/*
 * Stores each day of blood-oxygen readings as one row through greenDAO. bindValues copies the
 * entity fields into an insert or update statement by column position, and readEntity builds or
 * refills an entity from a cursor in the same column order. The converter turns the list of
 * readings into a single TEXT column and turns it back on read. Because the day string is the key,
 * a plain insert for a day already stored breaks the primary key, while insertOrReplace overwrites
 * that row.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenInfoBean;
import com.ixrorio.tiyu.db.bloodoxygen.TaskRegistry;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BloodOxygenDayBean to one row per day. DATE_TIME (the day, "yyyy-MM-dd") is the primary key,
 * so the String key type is that column, and ID is a plain nullable INTEGER.
 */
public class BloodOxygenInfoBeanDao extends AbstractDao<BloodOxygenDayBean, String> {

    public static final String TABLENAME = "BLOOD_OXYGEN_INFO_BEAN";

    /**
     * Properties of entity BloodOxygenDayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the offsets read in
         * readEntity. The true flag on DateTime marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property Min = new Property(2, Integer.class, "min", false, "MIN");
        public final static Property Max = new Property(3, Integer.class, "max", false, "MAX");
        public final static Property Avg = new Property(4, Integer.class, "avg", false, "AVG");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }

    /**
     * Converts the Details column in both directions; this one instance serves both the bind paths
     * and the read paths.
     */
    private final TaskRegistry itemsConverter = new TaskRegistry();

    public BloodOxygenInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this against a table that already exists does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXYGEN_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"MIN\" INTEGER," + // 2: min
                "\"MAX\" INTEGER," + // 3: max
                "\"AVG\" INTEGER," + // 4: avg
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXYGEN_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxygenDayBean entity) {
        // Clears values left from an earlier entity. A field that is null leaves its column
        // unbound, so the column is written as NULL instead of keeping the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the Property ordinal: ordinal 0 (ID) binds at 1
            // and ordinal 5 (DETAILS) at 6.
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getDate();
        if (dateTime != null) {
            // A null date leaves the key unbound, and the NOT NULL key column then makes the write
            // fail.
            stmt.bindString(2, dateTime);
        }

        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(3, min);
        }

        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(4, max);
        }

        Integer avg = entity.getAvg();
        if (avg != null) {
            stmt.bindLong(5, avg);
        }

        List<BloodOxygenInfoBean> details = entity.getItems();
        if (details != null) {
            // The whole list is stored as one string. An empty list still passes through the
            // converter, while a null list leaves DETAILS as NULL.
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxygenDayBean entity) {
        // Binds the same values as the DatabaseStatement overload above, but for the platform's
        // own statement type, so a new column must be added to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getDate();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(3, min);
        }

        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(4, max);
        }

        Integer avg = entity.getAvg();
        if (avg != null) {
            stmt.bindLong(5, avg);
        }

        List<BloodOxygenInfoBean> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads offset + 1, the DATE_TIME position, because the key is the day string and not ID
        // at offset + 0.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public BloodOxygenDayBean readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a NULL column as a null wrapper, where getInt or getLong would
        // return 0. For example, a stored NULL in MIN leaves min null rather than 0.
        BloodOxygenDayBean entity = new BloodOxygenDayBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // min
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // max
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // avg
            cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)) // details
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodOxygenDayBean entity, int offset) {
        // Refills an existing entity in place and overwrites every field, setting a field to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMin(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMax(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAvg(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(BloodOxygenDayBean entity, long rowId) {
        // The SQLite rowid is ignored because the key is the date the entity already carries.
        return entity.getDate();
    }

    @Override
    public String getKey(BloodOxygenDayBean entity) {
        if(entity != null) {
            return entity.getDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxygenDayBean entity) {
        // Needs a non-null entity; an entity counts as keyed once its date is set.
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh, both of which find the row by the date key.
        return true;
    }

}
