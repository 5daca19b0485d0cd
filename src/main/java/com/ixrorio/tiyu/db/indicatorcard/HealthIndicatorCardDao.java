/*
 * Wraps the greenDAO session obtained from DatabaseManager to clear the
 * HealthIndicatorCardListBean table, bulk-write rows, insert one row and read all rows back. The
 * constructor passes the Context to the manager before any method asks it for a session, so an
 * instance must be built with a Context before it is used. Bulk and delete calls report failure as
 * false instead of throwing, while insert lets session exceptions pass through to the caller.
 */
package com.ixrorio.tiyu.db.indicatorcard;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.List;

public class HealthIndicatorCardDao {
    private DatabaseManager database = DatabaseManager.getInstance();

    public HealthIndicatorCardDao(Context context) {
        database.setContext(context);
    }


    /**
     * 清空表
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every row of the bean's table. On an exception, flag stays false and the
            // error is logged instead of rethrown.
            database.getDaoSession().deleteAll(HealthIndicatorCardListBean.class);
            flag = true;
            LogUtils.logInfo("HealthIndicatorCardListBeanDaoUtils", "deleteAll.... flag : " + flag);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logInfo("HealthIndicatorCardListBeanDaoUtils", "deleteAll.... Exception : " + e);
        }

        return flag;
    }

    /**
     * 批量保存所有数据
     *
     * @param beans 所有数据
     */
    public boolean saveAll(final List<HealthIndicatorCardListBean> beans) {
        boolean flag = false;
        try {
            // runInTx commits only if every insert succeeds. A failing insert, such as one with a
            // duplicate key, rolls back the whole batch and lands in the catch, so the method
            // returns false. A null list fails the same way, and an empty one returns true with
            // nothing written.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (HealthIndicatorCardListBean bean : beans) {
                        database.getDaoSession().insert(bean);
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
     * 插入单条已选中的健康指标
     *
     * @return 是否插入成功
     */
    public boolean insert(HealthIndicatorCardListBean item) {
        // insertOrReplace returns the row id, so a key that already exists overwrites that row and
        // still counts as success.
        return database.getDaoSession().getHealthIndicatorCardListBeanDao().insertOrReplace(item) != -1;
    }

    /**
     * 查询所有数据
     */
    public List<HealthIndicatorCardListBean> loadAll() {
        return database.getDaoSession().loadAll(HealthIndicatorCardListBean.class);
    }

    public boolean insertAll(List<HealthIndicatorCardListBean> beans) {
        return saveAll(beans);
    }
}
