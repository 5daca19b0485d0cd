package com.ixrorio.tiyu.db.sleep;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.SleepInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SleepInfoDaoUtils {
    private DatabaseManager database = DatabaseManager.getInstance();

    /**
     * Hands this Context to the DatabaseManager singleton shared by all DAO helpers.
     */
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
            // The whole batch runs in one transaction. An exception on any bean keeps none of them
            // and returns false. An empty list returns true.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (SleepInfoBean bean : beans) {
                        database.getDaoSession().c(bean);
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
        return database.getDaoSession().e(SleepInfoBean.class);
    }

    /**
     * 查询所有数据并按照日期排列
     *
     * @return 所有数据
     */
    public List<SleepInfoBean> loadAllSortedByDate() {
        // Sorted on the DateTime property of the generated SleepInfoBeanDao.
        QueryBuilder<SleepInfoBean> sleepInfoBeanQueryBuilder = database.getDaoSession().f(SleepInfoBean.class);
        sleepInfoBeanQueryBuilder.k(SleepInfoBeanDao.Properties.DateTime);
        return sleepInfoBeanQueryBuilder.j();
    }

}
