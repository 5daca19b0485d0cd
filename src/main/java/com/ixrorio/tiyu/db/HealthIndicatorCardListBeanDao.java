/*
 * Maps HealthIndicatorCardListBean objects to a SQLite table of eight columns that has no primary
 * key, through greenDAO with a Void key type. A unique index on ITEM_ID is the only thing that
 * tells rows apart. Writes go through bindValues, whose parameter indexes follow the column order
 * in createTable. Reads go through readEntity at a cursor offset in that same order. The key
 * methods return null or false, so the rowid of an insert is discarded and entities carry no key.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_INDICATOR_CARD_LIST_BEAN".
*/
public class HealthIndicatorCardListBeanDao extends AbstractDao<HealthIndicatorCardListBean, Void> {

    /**
     * createTable, the index and dropTable repeat this name as literals, so all of them must
     * change with it.
     */
    public static final String TABLENAME = "HEALTH_INDICATOR_CARD_LIST_BEAN";

    /**
     * Properties of entity HealthIndicatorCardListBean.
    */
    public static class Properties {
        /**
         * ItemId is a primitive int and is not flagged as a key, so it can never be null and is
         * not used as an identity by the DAO. Each ordinal equals the column's cursor offset.
         */
        public final static Property ItemId = new Property(0, int.class, "itemId", false, "ITEM_ID");
        public final static Property ItemTitle = new Property(1, String.class, "itemTitle", false, "ITEM_TITLE");
        public final static Property ItemValue = new Property(2, String.class, "itemValue", false, "ITEM_VALUE");
        public final static Property ItemUnit = new Property(3, String.class, "itemUnit", false, "ITEM_UNIT");
        public final static Property ItemValue2 = new Property(4, String.class, "itemValue2", false, "ITEM_VALUE2");
        public final static Property ItemUnit2 = new Property(5, String.class, "itemUnit2", false, "ITEM_UNIT2");
        public final static Property ItemTitleColor = new Property(6, String.class, "itemTitleColor", false, "ITEM_TITLE_COLOR");
        public final static Property ItemException = new Property(7, int.class, "itemException", false, "ITEM_EXCEPTION");
    }


    public HealthIndicatorCardListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the index, so a repeated call with ifNotExists =
        // true succeeds on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID and ITEM_EXCEPTION are NOT NULL, which the primitive int fields satisfy because
        // they are always bound. The other six columns are nullable text.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_INDICATOR_CARD_LIST_BEAN\" (" + //
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 0: itemId
                "\"ITEM_TITLE\" TEXT," + // 1: itemTitle
                "\"ITEM_VALUE\" TEXT," + // 2: itemValue
                "\"ITEM_UNIT\" TEXT," + // 3: itemUnit
                "\"ITEM_VALUE2\" TEXT," + // 4: itemValue2
                "\"ITEM_UNIT2\" TEXT," + // 5: itemUnit2
                "\"ITEM_TITLE_COLOR\" TEXT," + // 6: itemTitleColor
                "\"ITEM_EXCEPTION\" INTEGER NOT NULL );"); // 7: itemException
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEALTH_INDICATOR_CARD_LIST_BEAN_ITEM_ID" +
                " ON \"HEALTH_INDICATOR_CARD_LIST_BEAN\"" +
                " (\"ITEM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite also drops the ITEM_ID index together with the table. Without ifExists, this
        // fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_INDICATOR_CARD_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthIndicatorCardListBean entity) {
        // Resets every parameter to NULL, so text fields that are null now are stored as NULL
        // instead of keeping values from an earlier entity.
        stmt.clearBindings();
        // Always bound, even when 0. Because of the unique index, two beans with the same itemId,
        // such as two that kept the default 0, cannot both be inserted.
        stmt.bindLong(1, entity.getItemId());
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(2, itemTitle);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(3, itemValue);
        }
 
        String itemUnit = entity.getItemUnit();
        if (itemUnit != null) {
            stmt.bindString(4, itemUnit);
        }
 
        String itemValue2 = entity.getItemValue2();
        if (itemValue2 != null) {
            stmt.bindString(5, itemValue2);
        }
 
        String itemUnit2 = entity.getItemUnit2();
        if (itemUnit2 != null) {
            stmt.bindString(6, itemUnit2);
        }
 
        String itemTitleColor = entity.getItemTitleColor();
        if (itemTitleColor != null) {
            stmt.bindString(7, itemTitleColor);
        }
        // Bound unconditionally as well, which keeps the NOT NULL column filled.
        stmt.bindLong(8, entity.getItemException());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthIndicatorCardListBean entity) {
        // Must use the same indexes as the SQLiteStatement overload so both write paths put each
        // field in the same column.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getItemId());
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(2, itemTitle);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(3, itemValue);
        }
 
        String itemUnit = entity.getItemUnit();
        if (itemUnit != null) {
            stmt.bindString(4, itemUnit);
        }
 
        String itemValue2 = entity.getItemValue2();
        if (itemValue2 != null) {
            stmt.bindString(5, itemValue2);
        }
 
        String itemUnit2 = entity.getItemUnit2();
        if (itemUnit2 != null) {
            stmt.bindString(6, itemUnit2);
        }
 
        String itemTitleColor = entity.getItemTitleColor();
        if (itemTitleColor != null) {
            stmt.bindString(7, itemTitleColor);
        }
        stmt.bindLong(8, entity.getItemException());
    }

    @Override
    public Void getKey(HealthIndicatorCardListBean entity) {
        // No key exists, so every entity, including null, yields null.
        return null;
    }
    
    @Override    
    public HealthIndicatorCardListBean readEntity(Cursor cursor, int offset) {
        // Offsets 0 and 7 are read without an isNull check because NOT NULL on those columns means
        // they always hold a value. The text columns keep SQL NULL as Java null.
        HealthIndicatorCardListBean entity = new HealthIndicatorCardListBean( //
            cursor.getInt(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemValue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemUnit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemValue2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemUnit2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemTitleColor
            cursor.getInt(offset + 7) // itemException
        );
        return entity;
    }
    
    /**
     * The rowid from the insert is ignored and nothing is written to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(HealthIndicatorCardListBean entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, whatever the offset.
        return null;
    }    

    @Override
    public void readEntity(Cursor cursor, HealthIndicatorCardListBean entity, int offset) {
        // Refreshes an existing object in place, in the same column order as the constructor call
        // above.
        entity.setItemId(cursor.getInt(offset + 0));
        entity.setItemTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemUnit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemValue2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemUnit2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemTitleColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemException(cursor.getInt(offset + 7));
    }

    /**
     * Always false, so the base class never treats an instance as already saved under a key.
     */
    @Override
    public boolean hasKey(HealthIndicatorCardListBean entity) {
        // No key column
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class reuse instances through the in-place readEntity.
        return true;
    }

}
