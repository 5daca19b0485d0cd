/*
 * Saves and loads BloodPressureRecord rows through the DaoSession of the shared DatabaseManager
 * singleton. Writes use insertOrReplace, so a record with an existing key overwrites its row, and
 * any exception is caught and reported only as false.
 */
package com.ixrorio.tiyu.db.bloodpressure;

import android.content.Context;

import com.ixrorio.tiyu.db.BloodPressureInfoBeanDao;
import com.ixrorio.tiyu.db.DatabaseManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BloodPressureManager {

    private DatabaseManager database = DatabaseManager.getInstance();

    public BloodPressureManager(Context context) {
        // Every manager uses the one DatabaseManager instance, so this call acts on that shared
        // object, not on this manager alone.
        database.setContext(context);
    }

    public boolean saveAll(final List<BloodPressureRecord> records) {
        boolean isSave = false;
        try {
            // runInTx wraps the loop in one transaction, so if any insert throws, none of them is
            // kept and the method returns false. An empty list returns true, and a null list
            // throws inside the loop and also gives false.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (BloodPressureRecord patient : records) {
                        database.getDaoSession().insertOrReplace(patient);
                    }
                }
            });
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }

    public List<BloodPressureRecord> loadAll() {
        return database.getDaoSession().loadAll(BloodPressureRecord.class);
    }

    public List<BloodPressureRecord> loadSortedByTime() {
        QueryBuilder queryBuilder = database.getDaoSession().queryBuilder(BloodPressureRecord.class);
        queryBuilder.orderAsc(BloodPressureInfoBeanDao.Properties.DateTime);
        return queryBuilder.list();
    }

    public boolean save(BloodPressureRecord patient) {
        boolean isSave = false;
        try {
            database.getDaoSession().insertOrReplace(patient);
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }

    public List<BloodPressureRecord> queryAll() {
        return loadAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<BloodPressureRecord> queryList() {
        return loadSortedByTime();
    }
}
