/*
 * Saves and loads BloodSugarRecord rows through the DaoSession held by the DatabaseManager
 * singleton. Both write methods use insertOrReplace, so an existing key overwrites its row; they
 * swallow exceptions after printing them and return false instead.
 */
package com.ixrorio.tiyu.db.bloodsugar;

import android.content.Context;

import com.ixrorio.tiyu.db.BloodSugarInfoBeanDao;
import com.ixrorio.tiyu.db.DatabaseManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BloodSugarManager {

    private DatabaseManager database = DatabaseManager.getInstance();

    public BloodSugarManager(Context context) {
        // The DatabaseManager is shared by every manager, so this call affects that single
        // instance that all of them use.
        database.setContext(context);
    }

    public boolean saveAll(final List<BloodSugarRecord> records) {
        boolean isSave = false;
        try {
            // All inserts run in one transaction: an exception from any record discards the whole
            // batch and leaves isSave false. A null list fails the same way, while an empty list
            // commits nothing and returns true.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (BloodSugarRecord patient : records) {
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

    /**
     * No sort is set here, so rows come back in whatever order the DaoSession gives;
     * loadSortedByTime applies an ascending sort.
     */
    public List<BloodSugarRecord> loadAll() {
        return database.getDaoSession().loadAll(BloodSugarRecord.class);
    }

    public List<BloodSugarRecord> loadSortedByTime() {
        QueryBuilder queryBuilder = database.getDaoSession().queryBuilder(BloodSugarRecord.class);
        queryBuilder.orderAsc(BloodSugarInfoBeanDao.Properties.DateTime);
        return queryBuilder.list();
    }

    public boolean save(BloodSugarRecord patient) {
        boolean isSave = false;
        try {
            database.getDaoSession().insertOrReplace(patient);
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }

    public List<BloodSugarRecord> queryAll() {
        return loadAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<BloodSugarRecord> queryList() {
        return loadSortedByTime();
    }
}
