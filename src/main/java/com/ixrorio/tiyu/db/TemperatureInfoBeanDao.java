/*
 * Stores one row of climate readings per day for greenDAO, keyed by the text DATE_TIME column,
 * which the bean reaches through getName and setName. Humidity, temperature and pressure are plain
 * INTEGER columns. The bean's list of TemperatureItemInfo entries goes through itemsConverter into
 * DETAILS text when bound and back into a list when read. The bindValues overloads fill the six
 * columns, readEntity and readKey read them from a cursor, and the key methods never use the
 * rowid. The schema's column order, the Property ordinals, the bind positions and the cursor
 * offsets have to match.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoBean;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureItemInfo;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureItemInfoConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps TemperatureInfoBean to one row per day. DATE_TIME (the day, "yyyy-MM-dd") is the primary key,
 * so the String key type is that column, and ID is a plain nullable INTEGER.
 */
public class TemperatureInfoBeanDao extends AbstractDao<TemperatureInfoBean, String> {

    public static final String TABLENAME = "TEMPERATURE_INFO_BEAN";

    /**
     * Properties of entity TemperatureInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Ordinal 1 with the key flag set: the key is read from cursor column offset+1 and bound
         * at position 2, while ID at ordinal 0 is an ordinary column.
         */
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property Humidity = new Property(2, Integer.class, "humidity", false, "HUMIDITY");
        public final static Property Temperature = new Property(3, Integer.class, "temperature", false, "TEMPERATURE");
        public final static Property Pressure = new Property(4, Integer.class, "pressure", false, "PRESSURE");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }

    /**
     * One converter for the DAO, used on every bind of DETAILS and on every non-NULL read of it.
     */
    private final TemperatureItemInfoConverter itemsConverter = new TemperatureItemInfoConverter();

    public TemperatureInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE_TIME PRIMARY KEY NOT NULL allows one row per day; writing a day again needs an
        // update or insertOrReplace, since a plain insert hits the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"HUMIDITY\" INTEGER," + // 2: humidity
                "\"TEMPERATURE\" INTEGER," + // 3: temperature
                "\"PRESSURE\" INTEGER," + // 4: pressure
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureInfoBean entity) {
        // Cleared before binding because greenDAO reuses the statement; unbound positions are then
        // NULL rather than values left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getName supplies the day. When it is null the column is left unbound, and the NOT NULL
        // constraint rejects the row.
        String dateTime = entity.getName();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer humidity = entity.getHumidity();
        if (humidity != null) {
            // bindLong takes the Integer widened to long; readEntity reads it back with getInt.
            stmt.bindLong(3, humidity);
        }

        Integer temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindLong(4, temperature);
        }

        Integer pressure = entity.getPressure();
        if (pressure != null) {
            stmt.bindLong(5, pressure);
        }

        List<TemperatureItemInfo> details = entity.getItems();
        // A null list stores NULL and skips the converter. Any non-null list, even an empty one,
        // is stored as the converter's text.
        if (details != null) {
            stmt.bindString(6, itemsConverter.toDatabaseValue(details));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureInfoBean entity) {
        // Same binding as the DatabaseStatement overload above, for the framework's
        // SQLiteStatement; the positions in both must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getName();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer humidity = entity.getHumidity();
        if (humidity != null) {
            stmt.bindLong(3, humidity);
        }

        Integer temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindLong(4, temperature);
        }

        Integer pressure = entity.getPressure();
        if (pressure != null) {
            stmt.bindLong(5, pressure);
        }

        List<TemperatureItemInfo> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.toDatabaseValue(details));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the day at offset+1, for example column 1 when the bean's columns start the cursor
        // row.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public TemperatureInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean in column order; a NULL DETAILS column gives a null list rather than a
        // call to toEntityProperty.
        TemperatureInfoBean entity = new TemperatureInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // humidity
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // temperature
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // pressure
            cursor.isNull(offset + 5) ? null : itemsConverter.toEntityProperty(cursor.getString(offset + 5)) // details
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TemperatureInfoBean entity, int offset) {
        // Refreshes a bean in place and assigns nulls too, so a NULL column clears what the bean
        // held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHumidity(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTemperature(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPressure(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : itemsConverter.toEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(TemperatureInfoBean entity, long rowId) {
        // The rowid from the insert is not this table's key, so it is dropped and the bean's day
        // string is returned.
        return entity.getName();
    }

    @Override
    public String getKey(TemperatureInfoBean entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureInfoBean entity) {
        // Unlike getKey this has no null check, so the entity must be non-null; a set day string
        // counts as a key.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
