/*
 * Persists each MetteInfoBean as one row of METTE_INFO_BEAN, keyed by a day string that the entity
 * exposes through getTitle(). greenDAO's AbstractDao calls the bindValues overloads to write three
 * slots in createTable's column order, and calls readEntity and readKey to read them back from a
 * cursor at a given offset. The key methods all use getTitle(), so inserting never changes the
 * key, and a row with the same day is updated instead of inserted again.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.met.MetteInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps MetteInfoBean to one row per day. DATE_TIME (the day, "yyyy-MM-dd") is the primary key,
 * so the String key type is that column, and ID is a plain nullable INTEGER.
 */
public class MetteInfoBeanDao extends AbstractDao<MetteInfoBean, String> {

    public static final String TABLENAME = "METTE_INFO_BEAN";

    /**
     * Properties of entity MetteInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor position that readEntity adds to its offset, and each ordinal
         * plus one is the bind slot. Only DateTime is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property DateTime = new Property(1, String.class, "dateTime", true, "DATE_TIME");
        public final static Property Count = new Property(2, Integer.class, "count", false, "COUNT");
    }

    public MetteInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"METTE_INFO_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 1: dateTime
                "\"COUNT\" INTEGER);"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"METTE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetteInfoBean entity) {
        // Clearing first means a null id or count is bound as NULL, rather than keeping a value
        // bound on an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getTitle() supplies DATE_TIME. If it is null, slot 2 stays NULL and the NOT NULL primary
        // key rejects the row.
        String dateTime = entity.getTitle();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
    }

    /**
     * Makes the same bindings as the overload above, for a plain SQLiteStatement, so both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MetteInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateTime = entity.getTitle();
        if (dateTime != null) {
            stmt.bindString(2, dateTime);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from column 1 relative to offset; at offset 0 that is column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public MetteInfoBean readEntity(Cursor cursor, int offset) {
        // Nullable columns come back as null rather than 0 or an empty string.
        MetteInfoBean entity = new MetteInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MetteInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(MetteInfoBean entity, long rowId) {
        // The key is the day string the entity already holds, so the rowid SQLite returns is not
        // used.
        return entity.getTitle();
    }

    @Override
    public String getKey(MetteInfoBean entity) {
        if(entity != null) {
            return entity.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MetteInfoBean entity) {
        // greenDAO's save uses this to choose update over insert, so an entity whose title is null
        // is treated as new.
        return entity.getTitle() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
