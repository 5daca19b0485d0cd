package com.ixrorio.tiyu.db.heartrate;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.HeartRateInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.h.f_2;

/**
 * All instances share the single DatabaseManager and hand it the context given to the constructor.
 */
public class HeartRateManager {

    private DatabaseManager database = DatabaseManager.getInstance();

    public HeartRateManager(Context context) {
        database.setContext(context);
    }

    /**
     * Returns true only when the session call finishes without throwing. Exceptions are printed
     * and come back as false.
     */
    public boolean saveAll(final List<HeartRateRecord> records) {
        boolean isSave = false;
        try {
            database.getDaoSession().h(new Runnable() {
                @Override
                public void run() {
                    for (HeartRateRecord patient : records) {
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

    public List<HeartRateRecord> loadAll() {
        return database.getDaoSession().e(HeartRateRecord.class);
    }


    public List<HeartRateRecord> loadSortedByTime() {
        f_2 queryBuilder = database.getDaoSession().f(HeartRateRecord.class);
        queryBuilder.k(HeartRateInfoBeanDao.Properties.DateTime);
        return queryBuilder.j();
    }

    /**
     * Uses the same rule as saveAll, where an exception is printed and turned into false.
     */
    public boolean save(HeartRateRecord patient) {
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
