/*
 * Stores one row of activity totals per day for greenDAO, keyed by the text DATE_TIME column,
 * which the bean reaches through getName and setName. The bean's list of ItemInfo entries has no
 * SQLite column type, so itemsConverter turns it into DETAILS text on every bind and back into a
 * list on every read. The bindValues overloads write the six columns, readEntity and readKey read
 * them from a cursor, and the key methods use getName, never the rowid. The schema's column order,
 * the Property ordinals, the bind positions and the cursor offsets must stay in step.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.calorie.ItemInfo;
import com.ixrorio.tiyu.db.calorie.ItemInfoConverter;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SportsInfoBean to one row per day. DATE_TIME (the day, "yyyy-MM-dd") is the primary key,
 * so the String key type is that column, and ID is a plain nullable INTEGER.
 */
public class SportsInfoBeanDao extends AbstractDao<SportsInfoBean, String> {

    public static final String TABLENAME = "SPORTS_INFO_BEAN";

    /**
     * Properties of entity SportsInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Distance = new Property(3, Double.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(4, Double.class, "calories", false, "CALORIES");
        /**
         * Declared as String because this Property describes the stored column, which holds the
         * converted text, not the list the bean holds.
         */
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }

    /**
     * Created once per DAO and used by both bindValues overloads and both readEntity overloads.
     */
    private final ItemInfoConverter itemsConverter = new ItemInfoConverter();

    public SportsInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The day column is PRIMARY KEY NOT NULL, so a bean with no day cannot be stored, and a
        // second insert for the same day fails unless insertOrReplace is used.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORTS_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"TYPE\" INTEGER," + // 2: type
                "\"DISTANCE\" REAL," + // 3: distance
                "\"CALORIES\" REAL," + // 4: calories
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORTS_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportsInfoBean entity) {
        // Cleared first because statements are reused; any null field below is then stored as NULL
        // rather than the value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getName();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        Double distance = entity.getDistance();
        if (distance != null) {
            // DISTANCE and CALORIES are REAL columns, so the Double values go in with bindDouble
            // and come back through getDouble.
            stmt.bindDouble(4, distance);
        }

        Double calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(5, calories);
        }

        List<ItemInfo> details = entity.getItems();
        // A null list leaves DETAILS as NULL without calling the converter. An empty list is still
        // passed to it and stored as whatever text it returns.
        if (details != null) {
            stmt.bindString(6, itemsConverter.toDatabaseValue(details));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportsInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getName();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(4, distance);
        }

        Double calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(5, calories);
        }

        List<ItemInfo> details = entity.getItems();
        if (details != null) {
            stmt.bindString(6, itemsConverter.toDatabaseValue(details));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 1, the day text, so the offset is shifted by one; with offset 0 this
        // reads cursor column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public SportsInfoBean readEntity(Cursor cursor, int offset) {
        // Builds the bean in column order. A NULL DETAILS column gives a null list, and only a
        // non-null string reaches toEntityProperty.
        SportsInfoBean entity = new SportsInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // distance
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // calories
            cursor.isNull(offset + 5) ? null : itemsConverter.toEntityProperty(cursor.getString(offset + 5)) // details
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportsInfoBean entity, int offset) {
        // Overwrites every field of the given bean, nulls included, so values from an earlier load
        // do not survive a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setCalories(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : itemsConverter.toEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(SportsInfoBean entity, long rowId) {
        // Ignores rowId, which is not this table's key, and returns the day string the bean
        // already carries.
        return entity.getName();
    }

    @Override
    public String getKey(SportsInfoBean entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportsInfoBean entity) {
        // The entity must be non-null here; the result is true whenever the day string is set.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
