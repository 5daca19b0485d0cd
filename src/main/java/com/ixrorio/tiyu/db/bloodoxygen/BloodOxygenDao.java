/*
 * Stores and reads blood-oxygen day records through the DaoSession of the DatabaseManager
 * singleton, to which each instance passes its context when built. Writes use insert-or-replace
 * and report failure as false instead of throwing. Reads return whatever the session loads, and
 * loadAll, queryAll and queryList only forward to getAll or getAllSortedByDate.
 */
package com.ixrorio.tiyu.db.bloodoxygen;

import android.content.Context;

import com.ixrorio.tiyu.db.BloodOxygenInfoBeanDao;
import com.ixrorio.tiyu.db.DatabaseManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 类描述：数据库管理类
 */
public class BloodOxygenDao {

    /**
     * Taken from the singleton, so this is the same object in every instance of this class and in
     * DeviceBaseInfoManager.
     */
    private DatabaseManager dbManager = DatabaseManager.getInstance();

    public BloodOxygenDao(Context context) {
        super();
        dbManager.setContext(context);
    }

    public boolean saveAll(final List<BloodOxygenDayBean> list) {
        boolean isSuccess =false;
        try {
            // All inserts run in one transaction. An exception inside it escapes runInTx before
            // the commit and is caught below, so the method returns false. An empty list inserts
            // nothing and returns true. A null list throws NullPointerException in the loop and
            // also returns false.
            dbManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (BloodOxygenDayBean item : list) {
                        // insertOrReplace overwrites a stored row with the same key instead of
                        // failing on it.
                        dbManager.getDaoSession().insertOrReplace(item);
                    }
                }
            });
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    public List<BloodOxygenDayBean> getAll() {
        return dbManager.getDaoSession().loadAll(BloodOxygenDayBean.class);
    }
    public List<BloodOxygenDayBean> getAllSortedByDate() {
        QueryBuilder<BloodOxygenDayBean> query = dbManager.getDaoSession().queryBuilder(BloodOxygenDayBean.class);
        //根据BloodOxygenInfoBeanDao里的DateTime属性排序
        query.orderAsc(BloodOxygenInfoBeanDao.Properties.DateTime);
        return query.list();

    }
    public boolean save(BloodOxygenDayBean beanInfo){
        boolean isSuccess = false;
        try {
            dbManager.getDaoSession().insertOrReplace(beanInfo);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
            isSuccess =false;
        }
        return isSuccess;
    }

    /**
     * Alias of getAll; queryAll below is another.
     */
    public List<BloodOxygenDayBean> loadAll() {
        return getAll();
    }

    public List<BloodOxygenDayBean> queryAll() {
        return getAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<BloodOxygenDayBean> queryList() {
        return getAllSortedByDate();
    }

    /**
     * Deletes the stored day with the bean's date. Returns false instead of throwing when the
     * delete fails; the exception is only printed.
     */
    public boolean delete(BloodOxygenDayBean beanInfo) {
        boolean isSuccess = false;
        try {
            dbManager.getDaoSession().delete(beanInfo);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
