package com.ixrorio.tiyu.db.bloodpressure;

import android.content.Context;

import com.ixrorio.tiyu.db.BloodPressureInfoBeanDao;
import com.ixrorio.tiyu.db.DatabaseManager;

import java.util.List;

import org.greenrobot.greendao.h.f_2;

/**
 * Every instance shares the single DatabaseManager and hands it the context passed to this
 * constructor.
 */
public class BloodPressureManager {

    private DatabaseManager database = DatabaseManager.getInstance();

    public BloodPressureManager(Context context) {
        database.setContext(context);
    }

    /**
     * Returns true only when the session call finishes without throwing. Any exception is printed
     * and reported as false, never rethrown.
     */
    public boolean saveAll(final List<BloodPressureRecord> records) {
        boolean isSave = false;
        try {
            database.getDaoSession().h(new Runnable() {
                @Override
                public void run() {
                    for (BloodPressureRecord patient : records) {
                        database.getDaoSession().c(patient);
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
        return database.getDaoSession().e(BloodPressureRecord.class);
    }

    public List<BloodPressureRecord> loadSortedByTime() {
        f_2 queryBuilder = database.getDaoSession().f(BloodPressureRecord.class);
        queryBuilder.k(BloodPressureInfoBeanDao.Properties.DateTime);
        return queryBuilder.j();
    }

    /**
     * Follows the same failure rule as saveAll: an exception is printed and turned into false.
     */
    public boolean save(BloodPressureRecord patient) {
        boolean isSave = false;
        try {
            database.getDaoSession().i(patient);
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }
}
