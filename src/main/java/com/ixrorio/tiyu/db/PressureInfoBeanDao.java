/*
 * Persists each PressureInfoBean as one row of PRESSURE_INFO_BEAN, keyed by a day string that the
 * entity exposes through getTitle(). The bindValues overloads write slots 1 to 6 in createTable's
 * column order, and the shared converter turns the item list into DETAILS text. readEntity decodes
 * that text back into a list when it reads a cursor at a given offset. The key methods all use
 * getTitle(), so an insert never changes the key, and greenDAO's save updates a row only when that
 * string is set.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.pressure.ItemInfoConverter;
import com.ixrorio.tiyu.db.pressure.PressureInfoBean;
import com.ixrorio.tiyu.db.pressure.PressureItemInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps PressureInfoBean to one row per day. DATE_TIME (the day, "yyyy-MM-dd") is the primary key,
 * so the String key type is that column, and ID is a plain nullable INTEGER.
 */
public class PressureInfoBeanDao extends AbstractDao<PressureInfoBean, String> {

    public static final String TABLENAME = "PRESSURE_INFO_BEAN";

    /**
     * Properties of entity PressureInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor position used by readEntity, and each ordinal plus one is the
         * bind slot. DateTime is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property Systolic = new Property(2, Integer.class, "systolic", false, "SYSTOLIC");
        public final static Property Diastolic = new Property(3, Integer.class, "diastolic", false, "DIASTOLIC");
        public final static Property Pulse = new Property(4, Integer.class, "pulse", false, "PULSE");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }

    /**
     * One converter instance serves all four bind and read methods, so DETAILS is written and read
     * through the same conversion.
     */
    private final ItemInfoConverter itemsConverter = new ItemInfoConverter();

    public PressureInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRESSURE_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"SYSTOLIC\" INTEGER," + // 2: systolic
                "\"DIASTOLIC\" INTEGER," + // 3: diastolic
                "\"PULSE\" INTEGER," + // 4: pulse
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESSURE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PressureInfoBean entity) {
        // Clearing first means each null field below is bound as NULL, rather than keeping a value
        // bound on an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getTitle() supplies DATE_TIME. If it is null, slot 2 stays NULL and the NOT NULL primary
        // key makes the insert fail.
        String dateTime = entity.getTitle();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer systolic = entity.getSystolic();
        if (systolic != null) {
            stmt.bindLong(3, systolic);
        }

        Integer diastolic = entity.getDiastolic();
        if (diastolic != null) {
            stmt.bindLong(4, diastolic);
        }

        Integer pulse = entity.getPulse();
        if (pulse != null) {
            stmt.bindLong(5, pulse);
        }

        // A null list leaves DETAILS NULL. Any non-null list, an empty one included, is stored as
        // the converter's text.
        List<PressureItemInfo> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for a plain SQLiteStatement, so
     * any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PressureInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getTitle();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer systolic = entity.getSystolic();
        if (systolic != null) {
            stmt.bindLong(3, systolic);
        }

        Integer diastolic = entity.getDiastolic();
        if (diastolic != null) {
            stmt.bindLong(4, diastolic);
        }

        Integer pulse = entity.getPulse();
        if (pulse != null) {
            stmt.bindLong(5, pulse);
        }

        List<PressureItemInfo> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(details));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is in column 1, not column 0; with offset 2 it is read from column 3.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public PressureInfoBean readEntity(Cursor cursor, int offset) {
        // DETAILS is decoded only when the column is not NULL, so the converter is never given a
        // null string, and a missing value stays a null list.
        PressureInfoBean entity = new PressureInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // systolic
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // diastolic
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // pulse
            cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)) // details
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PressureInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // setTitle receives DATE_TIME, matching getTitle() in bindValues, so a record refreshed
        // from the database keeps its key.
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSystolic(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDiastolic(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPulse(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(PressureInfoBean entity, long rowId) {
        // The rowid SQLite returns is ignored, because the key is the day string the entity
        // already holds.
        return entity.getTitle();
    }

    @Override
    public String getKey(PressureInfoBean entity) {
        if(entity != null) {
            return entity.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PressureInfoBean entity) {
        // greenDAO's save uses this to choose update over insert, so an entity whose title is null
        // is inserted as new.
        return entity.getTitle() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that PressureInfoBean objects may be updated in place.
        return true;
    }

}
