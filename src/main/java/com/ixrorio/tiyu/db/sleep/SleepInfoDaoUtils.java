/*
 * Saves and reads SleepInfoBean records through the session from DatabaseManager, which the
 * constructor supplies with the Context. saveAll and saveList write a list in one transaction
 * using insertOrReplace. loadAll and queryAll return rows with no order requested, while
 * loadAllSortedByDate and queryList return them ascending by DateTime.
 */
package com.ixrorio.tiyu.db.sleep;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.SleepInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SleepInfoDaoUtils {
    private DatabaseManager database = DatabaseManager.getInstance();

    public SleepInfoDaoUtils(Context context) {
        database.setContext(context);
    }

    /**
     * 批量保存所有数据
     *
     * @param beans 所有数据
     */
    public boolean saveAll(final List<SleepInfoBean> beans) {
        boolean flag = false;
        try {
            // A bean whose key is already stored replaces that row. Any exception, including one
            // from a null list, rolls back the whole batch and returns false, while an empty list
            // returns true.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (SleepInfoBean bean : beans) {
                        database.getDaoSession().insertOrReplace(bean);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有数据
     *
     * @return 所有数据
     */
    public List<SleepInfoBean> loadAll() {
        return database.getDaoSession().loadAll(SleepInfoBean.class);
    }

    /**
     * 查询所有数据并按照日期排列
     *
     * @return 所有数据
     */
    public List<SleepInfoBean> loadAllSortedByDate() {
        QueryBuilder<SleepInfoBean> sleepInfoBeanQueryBuilder = database.getDaoSession().queryBuilder(SleepInfoBean.class);
        // list() runs the ascending query immediately and returns every row fully loaded.
        sleepInfoBeanQueryBuilder.orderAsc(SleepInfoBeanDao.Properties.DateTime);
        return sleepInfoBeanQueryBuilder.list();
    }

    public boolean saveList(List<SleepInfoBean> beans) {
        return saveAll(beans);
    }

    public List<SleepInfoBean> queryAll() {
        return loadAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<SleepInfoBean> queryList() {
        return loadAllSortedByDate();
    }
}
