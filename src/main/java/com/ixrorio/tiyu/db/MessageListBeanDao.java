/*
 * Stores MessageListBean objects in MESSAGE_LIST_BEAN for greenDAO's AbstractDao, with a numeric
 * id as the key. The bindValues overloads write eleven statement slots in the column order of
 * createTable. readEntity and readKey read the same positions back from a cursor at a given
 * offset. When an entity is inserted without an id, SQLite picks one and updateKeyAfterInsert
 * stores it on the entity. After that, hasKey reports the entity as stored, so greenDAO's save
 * updates the row instead of inserting a copy.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.messagelist.MessageListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_LIST_BEAN" (the local health-alert messages). The key is the
 * rowid "_id", assigned on insert when the id is null.
 */
public class MessageListBeanDao extends AbstractDao<MessageListBean, Long> {

    public static final String TABLENAME = "MESSAGE_LIST_BEAN";

    /**
     * Properties of entity MessageListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to "_id" and is the only primary key. Each ordinal is the cursor position used
         * by readEntity, and each ordinal plus one is the bind slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageType = new Property(1, Integer.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property ReadFlag = new Property(5, Integer.class, "readFlag", false, "READ_FLAG");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LinkUrl = new Property(8, String.class, "linkUrl", false, "LINK_URL");
        /**
         * Sequence and Count use the primitive type int, unlike the boxed Integer columns. This is
         * why their columns are NOT NULL and their values are never skipped when binding.
         */
        public final static Property Sequence = new Property(9, int.class, "sequence", false, "SEQUENCE");
        public final static Property Count = new Property(10, int.class, "count", false, "COUNT");
    }

    public MessageListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone instead of making the statement
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY is SQLite's alias for the rowid, so an insert that leaves slot
        // 1 unbound is given the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MESSAGE_TYPE\" INTEGER," + // 1: messageType
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"STATUS\" INTEGER," + // 4: status
                "\"READ_FLAG\" INTEGER," + // 5: readFlag
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"LINK_URL\" TEXT," + // 8: linkUrl
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 9: sequence
                "\"COUNT\" INTEGER NOT NULL );"); // 10: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does nothing instead of
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageListBean entity) {
        // Clearing first means each nullable field skipped below is bound as NULL, rather than
        // keeping a value bound on an earlier use of the statement.
        stmt.clearBindings();

        // A null id leaves "_id" NULL, which lets SQLite assign the rowid; a non-null id writes
        // that exact row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(2, messageType);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }

        Integer readFlag = entity.getReadFlag();
        if (readFlag != null) {
            stmt.bindLong(6, readFlag);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(9, linkUrl);
        }
        // sequence and count are bound unconditionally, whatever int the entity holds, 0 included,
        // which keeps their NOT NULL constraints satisfied.
        stmt.bindLong(10, entity.getSequence());
        stmt.bindLong(11, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageListBean entity) {
        // Makes the same bindings as the DatabaseStatement overload, for a plain SQLiteStatement,
        // so any column change has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(2, messageType);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }

        Integer readFlag = entity.getReadFlag();
        if (readFlag != null) {
            stmt.bindLong(6, readFlag);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(9, linkUrl);
        }
        stmt.bindLong(10, entity.getSequence());
        stmt.bindLong(11, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; a NULL "_id" gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageListBean readEntity(Cursor cursor, int offset) {
        // The nine nullable columns are checked for NULL before reading. Sequence and count are
        // read directly, which their NOT NULL columns allow.
        MessageListBean entity = new MessageListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // messageType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // readFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // linkUrl
            cursor.getInt(offset + 9), // sequence
            cursor.getInt(offset + 10) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageListBean entity, int offset) {
        // Refills an existing object in place in the same column order, for example when greenDAO
        // refreshes an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReadFlag(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLinkUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSequence(cursor.getInt(offset + 9));
        entity.setCount(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageListBean entity, long rowId) {
        // Writes the new rowid back into the entity. For example, the first insert into an empty
        // table gets rowid 1, so the entity's id becomes 1 and a later save updates that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageListBean entity) {
        // greenDAO's save uses this to choose update over insert, so an entity with a null id is
        // inserted and given a new id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that MessageListBean objects may be updated in place.
        return true;
    }

}
