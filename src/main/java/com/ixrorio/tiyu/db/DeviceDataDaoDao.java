/*
 * Maps DeviceDataDao entities, each holding a device name, MAC and version string, to rows of the
 * DEVICE_DATA_DAO SQLite table through greenDAO. createTable and dropTable manage the table. The
 * bindValues overloads write an entity's fields into a statement, and the readEntity overloads
 * read them back from a cursor. Both directions rely on one column order, so the Properties
 * ordinals, the CREATE TABLE column list, the bind indices and the cursor offsets must change
 * together. The table has no key column, so every key method returns null or false.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.gen.entity.DeviceDataDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceDataDaoDao extends AbstractDao<DeviceDataDao ,Void>
{
    public static final String TABLENAME = "DEVICE_DATA_DAO";
    /**
     * Each property's ordinal is its column position: cursor reads use offset + ordinal, and binds
     * use ordinal + 1.
     */
    public static class Properties
    {
        public final static Property DeviceName = new Property(0, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(1, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceVersion = new Property(2, String.class, "deviceVersion", false, "DEVICE_VERSION");
    }
    public DeviceDataDaoDao(DaoConfig config,DaoSession daoSession)
    {
        super(config, daoSession);
    }
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three columns are nullable TEXT with no primary key or unique constraint, so
        // identical rows can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_DATA_DAO\" (" +
                "\"DEVICE_NAME\" TEXT," + // 0: deviceName
                "\"DEVICE_MAC\" TEXT," + // 1: deviceMac
                "\"DEVICE_VERSION\" TEXT);"); // 2: deviceVersion

    }
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_DATA_DAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceDataDao entity) {
        // A null field is skipped rather than bound, so clearing first is what makes it NULL;
        // without the clear, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(1, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }

        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(3, deviceVersion);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a raw SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceDataDao entity) {
        stmt.clearBindings();

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(1, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }

        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(3, deviceVersion);
        }
    }

    /**
     * With no key column there is nothing to read, so null is returned for any offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public DeviceDataDao readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of deviceName, so with offset 3 the MAC comes from column 4;
        // an SQL NULL becomes a Java null.
        DeviceDataDao entity = new DeviceDataDao( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceMac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // deviceVersion
        );
        return entity;
    }

    /**
     * Fills an existing entity in place, using the same column mapping as the constructor form
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceDataDao entity, int offset) {
        entity.setDeviceName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * rowId is ignored because no entity field holds it.
     */
    @Override
    protected final Void updateKeyAfterInsert(DeviceDataDao entity, long rowId) {
        // Unused for entities without keys
        return null;
    }

    @Override
    public Void getKey(DeviceDataDao entity) {
        return null;
    }

    @Override
    public boolean hasKey(DeviceDataDao entity) {
        // No key column
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
