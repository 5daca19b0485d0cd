/*
 * Reads and writes MetteInfoBean rows through the session from DatabaseManager, after the
 * constructor hands the manager the Context. saveAll writes a list in one transaction. The query
 * methods return rows either with no order requested or ascending by the DateTime property, and
 * queryAll and queryList are other names for those two loaders.
 */
package com.ixrorio.tiyu.db.met;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.MetteInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MetteInfoDaoUtils {

    private DatabaseManager database = DatabaseManager.getInstance();

    public MetteInfoDaoUtils(Context context) {
        database.setContext(context);
    }

    /**
     * 批量保存所有数据
     *
     * @param beans 所有数据
     */
    public boolean saveAll(final List<MetteInfoBean> beans) {
        boolean flag = false;
        try {
            // Uses insertOrReplace inside one transaction: beans whose key is already stored
            // overwrite the old row, and any exception rolls back every write and makes the method
            // return false.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (MetteInfoBean bean : beans) {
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
    public List<MetteInfoBean> loadAll() {
        return database.getDaoSession().loadAll(MetteInfoBean.class);
    }

    /**
     * 查询所有数据并按照日期排列
     *
     * @return 所有数据
     */
    public List<MetteInfoBean> loadAllSortedByDate() {
        QueryBuilder<MetteInfoBean> metteInfoBeanQueryBuilder = database.getDaoSession().queryBuilder(MetteInfoBean.class);
        // Sorts ascending on DateTime. The builder's list() runs the query at once and returns a
        // fully loaded list.
        metteInfoBeanQueryBuilder.orderAsc(MetteInfoBeanDao.Properties.DateTime);
        return metteInfoBeanQueryBuilder.list();
    }

    public List<MetteInfoBean> queryAll() {
        return loadAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<MetteInfoBean> queryList() {
        return loadAllSortedByDate();
    }
}
