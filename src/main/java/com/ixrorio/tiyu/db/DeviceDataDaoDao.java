package com.ixrorio.tiyu.db;

import com.ixrorio.tiyu.gen.entity.DeviceDataDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void, so rows have no primary key and the table below declares none.
 */
public class DeviceDataDaoDao extends AbstractDao<DeviceDataDao ,Void>
{
    public static final String TABLENAME = "DEVICE_DATA_DAO";
    public static class Properties
    {
        /**
         * Property ordinals 0 to 2 must match the column order in createTable.
         */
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
        // With ifNotExists true, a repeat call leaves an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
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
}
