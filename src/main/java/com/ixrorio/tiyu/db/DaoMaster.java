/*
 * Ties the app's seventeen entity tables to one database. The static helpers create or drop every
 * table in a fixed order, the constructor registers each DAO class so that its config is built,
 * and newSession passes those configs to a DaoSession. OpenHelper creates all tables when the
 * database file is first made, while DevOpenHelper handles any version change by dropping and
 * recreating them, which erases every stored row.
 */
package com.ixrorio.tiyu.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the app database.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master. Raising it makes an existing database run
     * onUpgrade, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Adding an entity needs a line here, in dropAllTables and in the constructor; a table not
        // listed here is never created.
        BloodOxygenInfoBeanDao.createTable(db, ifNotExists);
        BloodPressureInfoBeanDao.createTable(db, ifNotExists);
        BloodPressureItemInfoBeanDao.createTable(db, ifNotExists);
        BloodSugarInfoBeanDao.createTable(db, ifNotExists);
        BloodSugarItemInfoBeanDao.createTable(db, ifNotExists);
        DeviceBaseInfoBeanDao.createTable(db, ifNotExists);
        DeviceDataDaoDao.createTable(db, ifNotExists);
        HealthIndicatorCardListBeanDao.createTable(db, ifNotExists);
        HealthIndicatorUnselectedCardListBeanDao.createTable(db, ifNotExists);
        HeartRateInfoBeanDao.createTable(db, ifNotExists);
        MessageListBeanDao.createTable(db, ifNotExists);
        MetteInfoBeanDao.createTable(db, ifNotExists);
        PressureInfoBeanDao.createTable(db, ifNotExists);
        SearchRecordListBeanDao.createTable(db, ifNotExists);
        SleepInfoBeanDao.createTable(db, ifNotExists);
        SportsInfoBeanDao.createTable(db, ifNotExists);
        TemperatureInfoBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Every dropTable gets the same flag. With ifExists false, a table that is not there
        // throws, and the remaining drops do not run.
        BloodOxygenInfoBeanDao.dropTable(db, ifExists);
        BloodPressureInfoBeanDao.dropTable(db, ifExists);
        BloodPressureItemInfoBeanDao.dropTable(db, ifExists);
        BloodSugarInfoBeanDao.dropTable(db, ifExists);
        BloodSugarItemInfoBeanDao.dropTable(db, ifExists);
        DeviceBaseInfoBeanDao.dropTable(db, ifExists);
        DeviceDataDaoDao.dropTable(db, ifExists);
        HealthIndicatorCardListBeanDao.dropTable(db, ifExists);
        HealthIndicatorUnselectedCardListBeanDao.dropTable(db, ifExists);
        HeartRateInfoBeanDao.dropTable(db, ifExists);
        MessageListBeanDao.dropTable(db, ifExists);
        MetteInfoBeanDao.dropTable(db, ifExists);
        PressureInfoBeanDao.dropTable(db, ifExists);
        SearchRecordListBeanDao.dropTable(db, ifExists);
        SleepInfoBeanDao.dropTable(db, ifExists);
        SportsInfoBeanDao.dropTable(db, ifExists);
        TemperatureInfoBeanDao.dropTable(db, ifExists);
    }

    /**
     * Each registerDaoClass builds a DaoConfig that DaoSession's constructor reads. For a class
     * not registered here that lookup returns null, and the session's clone() call then throws.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BloodOxygenInfoBeanDao.class);
        registerDaoClass(BloodPressureInfoBeanDao.class);
        registerDaoClass(BloodPressureItemInfoBeanDao.class);
        registerDaoClass(BloodSugarInfoBeanDao.class);
        registerDaoClass(BloodSugarItemInfoBeanDao.class);
        registerDaoClass(DeviceBaseInfoBeanDao.class);
        registerDaoClass(DeviceDataDaoDao.class);
        registerDaoClass(HealthIndicatorCardListBeanDao.class);
        registerDaoClass(HealthIndicatorUnselectedCardListBeanDao.class);
        registerDaoClass(HeartRateInfoBeanDao.class);
        registerDaoClass(MessageListBeanDao.class);
        registerDaoClass(MetteInfoBeanDao.class);
        registerDaoClass(PressureInfoBeanDao.class);
        registerDaoClass(SearchRecordListBeanDao.class);
        registerDaoClass(SleepInfoBeanDao.class);
        registerDaoClass(SportsInfoBeanDao.class);
        registerDaoClass(TemperatureInfoBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per key in memory for the life of the session, so loading
        // the same day twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // With IdentityScopeType.None every load builds new objects and no cache is kept.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means a table that already exists makes CREATE TABLE fail, so this
            // step depends on a new, empty database file.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true lets the drop skip tables an older schema never had; onCreate then rebuilds all
            // of them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
