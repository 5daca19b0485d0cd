/*
 * Saves and loads HeartRateRecord rows through the DaoSession of the shared DatabaseManager
 * singleton. Writes go through insertOrReplace, so a record whose key already exists replaces that
 * row; any exception is printed and turned into a false result.
 */
package com.ixrorio.tiyu.db.heartrate;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.HeartRateInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HeartRateManager {

    private DatabaseManager database = DatabaseManager.getInstance();

    public HeartRateManager(Context context) {
        // This acts on the single DatabaseManager that every manager shares, not on state owned by
        // this object.
        database.setContext(context);
    }

    public boolean saveAll(final List<HeartRateRecord> records) {
        boolean isSave = false;
        try {
            // The loop runs inside one transaction, so a failure on any record keeps none of them
            // and returns false. A null list also ends in false, and an empty list returns true
            // with nothing written.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (HeartRateRecord patient : records) {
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

    public List<HeartRateRecord> loadAll() {
        return database.getDaoSession().loadAll(HeartRateRecord.class);
    }


    public List<HeartRateRecord> loadSortedByTime() {
        QueryBuilder queryBuilder = database.getDaoSession().queryBuilder(HeartRateRecord.class);
        queryBuilder.orderAsc(HeartRateInfoBeanDao.Properties.DateTime);
        return queryBuilder.list();
    }

    public boolean save(HeartRateRecord patient) {
        boolean isSave = false;
        try {
            database.getDaoSession().insertOrReplace(patient);
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }

    public List<HeartRateRecord> queryAll() {
        return loadAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<HeartRateRecord> queryList() {
        return loadSortedByTime();
    }
}
