/*
 * Maps DeviceBaseInfoBean objects to and from rows of one SQLite table of nineteen columns through
 * greenDAO, with a Long primary key stored in "_id". createTable builds the table and a unique
 * index on DEVICE_MAC, and dropTable removes it. On writes, the base class calls bindValues to
 * fill statement parameters from the entity's getters. After an insert it calls
 * updateKeyAfterInsert to store the new row id on the entity. On reads, readEntity and readKey
 * take values from a Cursor at a caller-given offset. Column order is shared by the schema, the
 * Properties ordinals, the bind indexes and the cursor offsets, so all four must change together.
 */
package com.ixrorio.tiyu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_BASE_INFO_BEAN".
*/
public class DeviceBaseInfoBeanDao extends AbstractDao<DeviceBaseInfoBean, Long> {

    /**
     * createTable, the index statement and dropTable spell this same name out literally instead of
     * using this constant, so renaming the table means editing each of those strings too.
     */
    public static final String TABLENAME = "DEVICE_BASE_INFO_BEAN";

    /**
     * Properties of entity DeviceBaseInfoBean.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset and one less than its bind index, e.g.
         * StepDistance has ordinal 8, is read at offset + 8 and is bound at parameter 9. Id is the
         * only property flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceMac = new Property(1, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceModel = new Property(3, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property DeviceVersion = new Property(4, String.class, "deviceVersion", false, "DEVICE_VERSION");
        public final static Property DevicePower = new Property(5, Integer.class, "devicePower", false, "DEVICE_POWER");
        public final static Property StepTarget = new Property(6, Integer.class, "stepTarget", false, "STEP_TARGET");
        public final static Property StepCount = new Property(7, Integer.class, "stepCount", false, "STEP_COUNT");
        public final static Property StepDistance = new Property(8, Double.class, "stepDistance", false, "STEP_DISTANCE");
        public final static Property StepCalories = new Property(9, Double.class, "stepCalories", false, "STEP_CALORIES");
        public final static Property HeartRate = new Property(10, Integer.class, "heartRate", false, "HEART_RATE");
        public final static Property BloodOxygen = new Property(11, Integer.class, "bloodOxygen", false, "BLOOD_OXYGEN");
        public final static Property BloodPressureDBP = new Property(12, Integer.class, "bloodPressureDBP", false, "BLOOD_PRESSURE_DBP");
        public final static Property BloodPressureSBP = new Property(13, Integer.class, "bloodPressureSBP", false, "BLOOD_PRESSURE_SBP");
        public final static Property Temperature = new Property(14, Double.class, "temperature", false, "TEMPERATURE");
        public final static Property SleepTime = new Property(15, Integer.class, "sleepTime", false, "SLEEP_TIME");
        public final static Property MetteTotal = new Property(16, Integer.class, "metteTotal", false, "METTE_TOTAL");
        public final static Property BloodSugar = new Property(17, Double.class, "bloodSugar", false, "BLOOD_SUGAR");
        public final static Property Pressure = new Property(18, Integer.class, "pressure", false, "PRESSURE");
    }


    /**
     * Built with a DaoConfig that carries the table metadata; this class adds no instance fields
     * and keeps its state in the base class.
     */
    public DeviceBaseInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so calling with ifNotExists
        // = true on an existing schema runs both statements without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the id an alias of SQLite's rowid, so a row inserted
        // with no id gets one assigned by SQLite. Every other column is nullable and has no
        // default.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_BASE_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_MAC\" TEXT," + // 1: deviceMac
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"DEVICE_MODEL\" TEXT," + // 3: deviceModel
                "\"DEVICE_VERSION\" TEXT," + // 4: deviceVersion
                "\"DEVICE_POWER\" INTEGER," + // 5: devicePower
                "\"STEP_TARGET\" INTEGER," + // 6: stepTarget
                "\"STEP_COUNT\" INTEGER," + // 7: stepCount
                "\"STEP_DISTANCE\" REAL," + // 8: stepDistance
                "\"STEP_CALORIES\" REAL," + // 9: stepCalories
                "\"HEART_RATE\" INTEGER," + // 10: heartRate
                "\"BLOOD_OXYGEN\" INTEGER," + // 11: bloodOxygen
                "\"BLOOD_PRESSURE_DBP\" INTEGER," + // 12: bloodPressureDBP
                "\"BLOOD_PRESSURE_SBP\" INTEGER," + // 13: bloodPressureSBP
                "\"TEMPERATURE\" REAL," + // 14: temperature
                "\"SLEEP_TIME\" INTEGER," + // 15: sleepTime
                "\"METTE_TOTAL\" INTEGER," + // 16: metteTotal
                "\"BLOOD_SUGAR\" REAL," + // 17: bloodSugar
                "\"PRESSURE\" INTEGER);"); // 18: pressure
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_BASE_INFO_BEAN_DEVICE_MAC" +
                " ON \"DEVICE_BASE_INFO_BEAN\"" +
                " (\"DEVICE_MAC\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops IDX_DEVICE_BASE_INFO_BEAN_DEVICE_MAC. Without
        // ifExists, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_BASE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBaseInfoBean entity) {
        // The statement can be reused across entities, and clearBindings resets every parameter to
        // NULL. Without it, a value bound for an earlier entity would stay in any column whose
        // field is null now, because null fields are skipped below rather than bound.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid; a set id writes
        // the row under that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // DEVICE_MAC has a unique index, so inserting a second row with the same non-null MAC
        // raises a constraint error. Rows whose MAC is null do not conflict with one another.
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(4, deviceModel);
        }
 
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(5, deviceVersion);
        }
 
        // Integer fields are widened to long for bindLong and read back with getInt, which holds
        // for any int-range value.
        Integer devicePower = entity.getDevicePower();
        if (devicePower != null) {
            stmt.bindLong(6, devicePower);
        }
 
        Integer stepTarget = entity.getStepTarget();
        if (stepTarget != null) {
            stmt.bindLong(7, stepTarget);
        }
 
        Integer stepCount = entity.getStepCount();
        if (stepCount != null) {
            stmt.bindLong(8, stepCount);
        }
 
        // Double fields go to REAL columns through bindDouble and come back unchanged through
        // getDouble.
        Double stepDistance = entity.getStepDistance();
        if (stepDistance != null) {
            stmt.bindDouble(9, stepDistance);
        }
 
        Double stepCalories = entity.getStepCalories();
        if (stepCalories != null) {
            stmt.bindDouble(10, stepCalories);
        }
 
        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(11, heartRate);
        }
 
        Integer bloodOxygen = entity.getBloodOxygen();
        if (bloodOxygen != null) {
            stmt.bindLong(12, bloodOxygen);
        }
 
        Integer bloodPressureDBP = entity.getBloodPressureDBP();
        if (bloodPressureDBP != null) {
            stmt.bindLong(13, bloodPressureDBP);
        }
 
        Integer bloodPressureSBP = entity.getBloodPressureSBP();
        if (bloodPressureSBP != null) {
            stmt.bindLong(14, bloodPressureSBP);
        }
 
        Double temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindDouble(15, temperature);
        }
 
        Integer sleepTime = entity.getSleepTime();
        if (sleepTime != null) {
            stmt.bindLong(16, sleepTime);
        }
 
        Integer metteTotal = entity.getMetteTotal();
        if (metteTotal != null) {
            stmt.bindLong(17, metteTotal);
        }
 
        Double bloodSugar = entity.getBloodSugar();
        if (bloodSugar != null) {
            stmt.bindDouble(18, bloodSugar);
        }
 
        // Parameter 19 is the last one and corresponds to column offset 18; the parameter count
        // must equal the nineteen columns in createTable.
        Integer pressure = entity.getPressure();
        if (pressure != null) {
            stmt.bindLong(19, pressure);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction. Both
     * must keep the same indexes, or the two write paths would store columns in different places.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBaseInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(4, deviceModel);
        }
 
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(5, deviceVersion);
        }
 
        Integer devicePower = entity.getDevicePower();
        if (devicePower != null) {
            stmt.bindLong(6, devicePower);
        }
 
        Integer stepTarget = entity.getStepTarget();
        if (stepTarget != null) {
            stmt.bindLong(7, stepTarget);
        }
 
        Integer stepCount = entity.getStepCount();
        if (stepCount != null) {
            stmt.bindLong(8, stepCount);
        }
 
        Double stepDistance = entity.getStepDistance();
        if (stepDistance != null) {
            stmt.bindDouble(9, stepDistance);
        }
 
        Double stepCalories = entity.getStepCalories();
        if (stepCalories != null) {
            stmt.bindDouble(10, stepCalories);
        }
 
        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(11, heartRate);
        }
 
        Integer bloodOxygen = entity.getBloodOxygen();
        if (bloodOxygen != null) {
            stmt.bindLong(12, bloodOxygen);
        }
 
        Integer bloodPressureDBP = entity.getBloodPressureDBP();
        if (bloodPressureDBP != null) {
            stmt.bindLong(13, bloodPressureDBP);
        }
 
        Integer bloodPressureSBP = entity.getBloodPressureSBP();
        if (bloodPressureSBP != null) {
            stmt.bindLong(14, bloodPressureSBP);
        }
 
        Double temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindDouble(15, temperature);
        }
 
        Integer sleepTime = entity.getSleepTime();
        if (sleepTime != null) {
            stmt.bindLong(16, sleepTime);
        }
 
        Integer metteTotal = entity.getMetteTotal();
        if (metteTotal != null) {
            stmt.bindLong(17, metteTotal);
        }
 
        Double bloodSugar = entity.getBloodSugar();
        if (bloodSugar != null) {
            stmt.bindDouble(18, bloodSugar);
        }
 
        Integer pressure = entity.getPressure();
        if (pressure != null) {
            stmt.bindLong(19, pressure);
        }
    }

    @Override
    public Long getKey(DeviceBaseInfoBean entity) {
        // Gives null both for a null entity and for one whose id was never set, e.g. a new bean
        // before its first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public DeviceBaseInfoBean readEntity(Cursor cursor, int offset) {
        // Column i of the row is read at offset + i, so one cursor can hold other columns before
        // this table's. The isNull checks keep SQL NULL as Java null: a NULL HEART_RATE gives
        // heartRate == null instead of the 0 that getInt would return.
        DeviceBaseInfoBean entity = new DeviceBaseInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceMac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceModel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceVersion
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // devicePower
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // stepTarget
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // stepCount
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // stepDistance
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // stepCalories
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // heartRate
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // bloodOxygen
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // bloodPressureDBP
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // bloodPressureSBP
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // temperature
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // sleepTime
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // metteTotal
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // bloodSugar
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // pressure
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceBaseInfoBean entity, long rowId) {
        // The rowid SQLite assigned is written back, e.g. an insert that lands on rowid 42 leaves
        // entity.getId() == 42, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the first column at the offset is examined, which is where "_id" sits in this
        // table's column order.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public void readEntity(Cursor cursor, DeviceBaseInfoBean entity, int offset) {
        // The entity keeps these columns in its own fields, in constructor order (see readEntity above).
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Every field is overwritten, null included, so a column that is NULL in the database
        // clears a value the object held before.
        entity.setDeviceMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDevicePower(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStepTarget(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStepCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStepDistance(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setStepCalories(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setHeartRate(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBloodOxygen(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setBloodPressureDBP(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBloodPressureSBP(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTemperature(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setSleepTime(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setMetteTotal(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setBloodSugar(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setPressure(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
    }

    @Override
    public boolean hasKey(DeviceBaseInfoBean entity) {
        // False for an entity that has not been inserted or given an id; true once
        // updateKeyAfterInsert or the caller has set one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to write cursor values back into existing instances through the
        // second readEntity.
        return true;
    }

}
