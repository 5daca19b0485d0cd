/*
 * Maps HealthIndicatorUnselectedCardListBean objects through greenDAO to a table whose eight
 * columns match the card list table above, under a different table and index name. The table has
 * no primary key. The key type is Void, and a unique index on ITEM_ID is the only constraint
 * between rows. bindValues fills insert parameters in the order the columns are created.
 * readEntity turns cursor columns back into objects from a given offset. Because getKey, readKey
 * and updateKeyAfterInsert all give null, no rowid is ever kept on an entity.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN".
*/
public class HealthIndicatorUnselectedCardListBeanDao extends AbstractDao<HealthIndicatorUnselectedCardListBean, Void> {

    /**
     * This name is repeated literally in createTable, the index name and dropTable, so all must
     * change together.
     */
    public static final String TABLENAME = "HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN";

    /**
     * Properties of entity HealthIndicatorUnselectedCardListBean.
    */
    public static class Properties {
        /**
         * The ordinals match the column positions in createTable and the cursor offsets in
         * readEntity. Bind indexes are each one higher, e.g. ItemTitleColor has ordinal 6 and is
         * bound at 7.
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


    /**
     * Takes the table metadata from DaoConfig; this class keeps no instance fields of its own.
     */
    public HealthIndicatorUnselectedCardListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the table and the index, so both statements tolerate an existing schema
        // when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two NOT NULL integer columns correspond to the primitive int fields, which are
        // always bound and read without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN\" (" + //
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 0: itemId
                "\"ITEM_TITLE\" TEXT," + // 1: itemTitle
                "\"ITEM_VALUE\" TEXT," + // 2: itemValue
                "\"ITEM_UNIT\" TEXT," + // 3: itemUnit
                "\"ITEM_VALUE2\" TEXT," + // 4: itemValue2
                "\"ITEM_UNIT2\" TEXT," + // 5: itemUnit2
                "\"ITEM_TITLE_COLOR\" TEXT," + // 6: itemTitleColor
                "\"ITEM_EXCEPTION\" INTEGER NOT NULL );"); // 7: itemException
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN_ITEM_ID" +
                " ON \"HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN\"" +
                " (\"ITEM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite removes its ITEM_ID index as well. Without ifExists, a
        // missing table makes this fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_INDICATOR_UNSELECTED_CARD_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthIndicatorUnselectedCardListBean entity) {
        // Needed because null text fields are skipped below, so without a reset they would keep
        // parameters bound for a previous entity instead of being stored as NULL.
        stmt.clearBindings();
        // itemId is always written. The unique index rejects a second row with the same value,
        // e.g. two inserts that both carry itemId 3.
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
        // Written unconditionally so the NOT NULL ITEM_EXCEPTION column always gets a value.
        stmt.bindLong(8, entity.getItemException());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthIndicatorUnselectedCardListBean entity) {
        // Mirrors the SQLiteStatement overload index for index, and the two must stay identical.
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
    public Void getKey(HealthIndicatorUnselectedCardListBean entity) {
        // The entity has no key, so null comes back for any argument.
        return null;
    }
    
    @Override    
    public HealthIndicatorUnselectedCardListBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 through offset + 7. The two NOT NULL integers use getInt
        // directly, and the nullable text columns turn SQL NULL into Java null.
        HealthIndicatorUnselectedCardListBean entity = new HealthIndicatorUnselectedCardListBean( //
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
     * The rowid SQLite assigned is discarded, since the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HealthIndicatorUnselectedCardListBean entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public void readEntity(Cursor cursor, HealthIndicatorUnselectedCardListBean entity, int offset) {
        // Overwrites each field of an existing instance, in the same order as the constructor
        // arguments above.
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
     * Always false, which means no instance is ever seen as already persisted under a key.
     */
    @Override
    public boolean hasKey(HealthIndicatorUnselectedCardListBean entity) {
        // No key column
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables the base class's in-place refresh through the second readEntity.
        return true;
    }

}
