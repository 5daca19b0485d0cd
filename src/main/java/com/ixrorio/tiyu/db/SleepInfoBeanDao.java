/*
 * Stores one row of sleep figures per day for greenDAO, keyed by the text DATE_TIME column, which
 * the bean exposes through getTitle and setTitle. The two bindValues overloads write the seven
 * columns for inserts and updates; the readEntity overloads and readKey read them back from a
 * cursor. Every key method goes through getTitle, so SQLite's rowid is never copied into the bean,
 * and ID holds only what the bean carries. The schema's column order, the Property ordinals, the
 * bind positions and the cursor offsets must stay in step.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.sleep.SleepInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SleepInfoBean to one row per day. DATE_TIME (the day, "yyyy-MM-dd") is the primary key,
 * so the String key type is that column, and ID is a plain nullable INTEGER.
 */
public class SleepInfoBeanDao extends AbstractDao<SleepInfoBean, String> {

    public static final String TABLENAME = "SLEEP_INFO_BEAN";

    /**
     * Properties of entity SleepInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The key flag is set here, at ordinal 1, so readKey and getKey follow the day column
         * rather than the ID column at ordinal 0.
         */
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property Duration = new Property(2, Integer.class, "duration", false, "DURATION");
        public final static Property DeepSleep = new Property(3, Integer.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(4, Integer.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property Awake = new Property(5, Integer.class, "awake", false, "AWAKE");
        public final static Property Score = new Property(6, Integer.class, "score", false, "SCORE");
    }

    public SleepInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE_TIME is PRIMARY KEY NOT NULL, so each day has at most one row: a plain insert for
        // an existing day fails, while insertOrReplace overwrites it.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"DURATION\" INTEGER," + // 2: duration
                "\"DEEP_SLEEP\" INTEGER," + // 3: deepSleep
                "\"LIGHT_SLEEP\" INTEGER," + // 4: lightSleep
                "\"AWAKE\" INTEGER," + // 5: awake
                "\"SCORE\" INTEGER);"); // 6: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepInfoBean entity) {
        // Clearing first matters because statements are reused: a null field below then goes to
        // the database as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The day string comes from getTitle. If it is null, the column stays unbound and the NOT
        // NULL constraint rejects the row.
        String dateTime = entity.getTitle();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            // Integer values are widened to long for binding and come back through getInt in
            // readEntity.
            stmt.bindLong(3, duration);
        }

        Integer deepSleep = entity.getDeepSleep();
        if (deepSleep != null) {
            stmt.bindLong(4, deepSleep);
        }

        Integer lightSleep = entity.getLightSleep();
        if (lightSleep != null) {
            stmt.bindLong(5, lightSleep);
        }

        Integer awake = entity.getAwake();
        if (awake != null) {
            stmt.bindLong(6, awake);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(7, score);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepInfoBean entity) {
        stmt.clearBindings();

        // This overload repeats the one above for the framework's SQLiteStatement; a column change
        // has to be made in both, with the same positions.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getTitle();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(3, duration);
        }

        Integer deepSleep = entity.getDeepSleep();
        if (deepSleep != null) {
            stmt.bindLong(4, deepSleep);
        }

        Integer lightSleep = entity.getLightSleep();
        if (lightSleep != null) {
            stmt.bindLong(5, lightSleep);
        }

        Integer awake = entity.getAwake();
        if (awake != null) {
            stmt.bindLong(6, awake);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(7, score);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads offset plus 1 because the key is the second column. For a cursor whose bean
        // columns start at offset 3, this is column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public SleepInfoBean readEntity(Cursor cursor, int offset) {
        SleepInfoBean entity = new SleepInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // deepSleep
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lightSleep
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // awake
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // score
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refreshes an existing bean in place and sets every field, including nulls, so a column
        // that is NULL in the row clears the bean's old value.
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDeepSleep(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLightSleep(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAwake(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setScore(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(SleepInfoBean entity, long rowId) {
        // rowId is ignored because with a text primary key the rowid is not the key; the day
        // string already on the bean is returned unchanged.
        return entity.getTitle();
    }

    @Override
    public String getKey(SleepInfoBean entity) {
        if(entity != null) {
            return entity.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepInfoBean entity) {
        // Unlike getKey this does not check for null, so the entity must be non-null; it is true
        // whenever a day string is set.
        return entity.getTitle() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
