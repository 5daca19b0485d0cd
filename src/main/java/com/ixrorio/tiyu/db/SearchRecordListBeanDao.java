/*
 * Stores search history entries in one SQLite table for greenDAO. createTable and dropTable manage
 * the schema, and the two bindValues overloads copy a bean's fields into a statement for inserts
 * and updates. readEntity and readKey turn a cursor row back into a bean or its key. After an
 * insert the library calls updateKeyAfterInsert, which writes the rowid SQLite assigned into the
 * bean so that later updates and deletes by key find the row. The schema's column order, the
 * Property ordinals, the bind positions and the cursor offsets must all agree.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.searchrecordlist.SearchRecordListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_RECORD_LIST_BEAN" (search history). The key is the rowid "_id",
 * assigned on insert when the id is null.
 */
public class SearchRecordListBeanDao extends AbstractDao<SearchRecordListBean, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_LIST_BEAN";

    /**
     * Properties of entity SearchRecordListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: the bind index is that ordinal plus
         * one and the cursor column is offset plus the ordinal. true marks the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
    }

    public SearchRecordListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEYWORD\" TEXT," + // 1: keyword
                "\"CREATE_TIME\" INTEGER);"); // 2: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordListBean entity) {
        // Statements are reused across entities, so bindings are cleared first; a field left null
        // below then reaches the database as NULL instead of the value bound for the previous
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite picks a new rowid. A set id is written as given,
        // and a plain insert fails if a row with that id already exists.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0, read relative to offset so the bean's columns can start later in a
        // wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchRecordListBean readEntity(Cursor cursor, int offset) {
        SearchRecordListBean entity = new SearchRecordListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecordListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecordListBean entity, long rowId) {
        // rowId is what SQLite put in _id. For example, if it assigns 5, getId() returns 5
        // afterwards and 5 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecordListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecordListBean entity) {
        // Unlike getKey this has no null check, so the entity must be non-null; it is true once an
        // id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
