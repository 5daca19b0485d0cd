/*
 * Stores and reads PressureInfoBean readings through the session from DatabaseManager, which the
 * constructor gives the Context. Every write goes through insertOrReplace: singly in insert and
 * update, or as one transaction in saveAll and saveList, and each reports failure as false instead
 * of throwing. Reads come back with no order requested from loadAll and queryAll, or ascending by
 * DateTime from loadAllSortedByDate and queryList.
 */
package com.ixrorio.tiyu.db.pressure;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.PressureInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PressureInfoDaoUtils {
    private DatabaseManager database = DatabaseManager.getInstance();

    public PressureInfoDaoUtils(Context context) {
        database.setContext(context);
    }

    /**
     * 批量保存所有数据
     *
     * @param beans 所有数据
     */
    public boolean saveAll(final List<PressureInfoBean> beans) {
        boolean flag = false;
        try {
            // Wraps the whole list in one transaction, and any exception rolls back every row and
            // ends in the catch. Either all beans are written and true is returned, or none are
            // and false is returned.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (PressureInfoBean bean : beans) {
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
    public List<PressureInfoBean> loadAll() {
        return database.getDaoSession().loadAll(PressureInfoBean.class);
    }

    /**
     * 查询所有数据并按照日期排列
     *
     * @return 所有数据
     */
    public List<PressureInfoBean> loadAllSortedByDate() {
        QueryBuilder<PressureInfoBean> metteInfoBeanQueryBuilder = database.getDaoSession().queryBuilder(PressureInfoBean.class);
        // Sorts ascending by the DateTime property. list() runs the query right away and returns
        // every matching bean loaded.
        metteInfoBeanQueryBuilder.orderAsc(PressureInfoBeanDao.Properties.DateTime);
        return metteInfoBeanQueryBuilder.list();
    }


    /**
     * 插入一条数据
     *
     * @param bean 数据
     */
    public boolean insert(PressureInfoBean bean) {
        boolean flag = false;
        try {
            // insertOrReplace writes a new row or overwrites the one with the same key, so a
            // repeated bean counts as success, not as a failure.
            database.getDaoSession().insertOrReplace(bean);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean saveList(List<PressureInfoBean> beans) {
        return saveAll(beans);
    }

    public List<PressureInfoBean> queryAll() {
        return loadAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<PressureInfoBean> queryList() {
        return loadAllSortedByDate();
    }

    /**
     * Updates the stored day with the bean's date (insert above writes through the session's insertOrReplace).
     */
    public boolean update(PressureInfoBean bean) {
        // Because insert replaces on a matching key, this also creates the row when none with that
        // key exists yet.
        return insert(bean);
    }
}
