package com.ixrorio.tiyu.db.bloodsugar;

import android.content.Context;

import com.ixrorio.tiyu.db.BloodSugarInfoBeanDao;
import com.ixrorio.tiyu.db.DatabaseManager;

import java.util.List;

import org.greenrobot.greendao.h.f_2;

/**
 * Every instance shares the single DatabaseManager and passes it the context given here.
 */
public class BloodSugarManager {

    private DatabaseManager database = DatabaseManager.getInstance();

    public BloodSugarManager(Context context) {
        database.setContext(context);
    }

    /**
     * Returns true only if the session call completes without throwing. Exceptions are printed and
     * reported as false, never rethrown.
     */
    public boolean saveAll(final List<BloodSugarRecord> records) {
        boolean isSave = false;
        try {
            database.getDaoSession().h(new Runnable() {
                @Override
                public void run() {
                    for (BloodSugarRecord patient : records) {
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

    public List<BloodSugarRecord> loadAll() {
        return database.getDaoSession().e(BloodSugarRecord.class);
    }

    public List<BloodSugarRecord> loadSortedByTime() {
        f_2 queryBuilder = database.getDaoSession().f(BloodSugarRecord.class);
        queryBuilder.k(BloodSugarInfoBeanDao.Properties.DateTime);
        return queryBuilder.j();
    }

    /**
     * Uses the same rule as saveAll: any exception is printed and becomes false.
     */
    public boolean save(BloodSugarRecord patient) {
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
