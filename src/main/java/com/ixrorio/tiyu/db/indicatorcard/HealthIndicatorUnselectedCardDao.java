/*
 * Applies the same table operations as HealthIndicatorCardDao to
 * HealthIndicatorUnselectedCardListBean rows: clear, bulk insert in one transaction, single insert
 * and load all. It gives DatabaseManager the Context in the constructor and takes the session from
 * it on each call. Unlike HealthIndicatorCardDao, single inserts use plain insert rather than
 * insertOrReplace, so an existing key is not overwritten.
 */
package com.ixrorio.tiyu.db.indicatorcard;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.List;

public class HealthIndicatorUnselectedCardDao {

    private DatabaseManager database = DatabaseManager.getInstance();

    public HealthIndicatorUnselectedCardDao(Context context) {
        database.setContext(context);
    }

    /**
     * 删除所有数据
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            database.getDaoSession().deleteAll(HealthIndicatorUnselectedCardListBean.class);
            flag = true;
            LogUtils.logInfo("HealthIndicatorUnselectedCardDaoUtils", "deleteAll.... flag : " + flag);
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the cause's message when the exception wraps one, otherwise the exception's own
            // message.
            LogUtils.logInfo("HealthIndicatorUnselectedCardDaoUtils", "deleteAll.... Exception : " + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
        }

        return flag;
    }

    /**
     * 批量保存所有数据
     *
     * @param beans 所有数据
     */
    public boolean saveAll(final List<HealthIndicatorUnselectedCardListBean> beans) {
        boolean flag = false;
        try {
            // All inserts share one transaction, so one failure rolls back the batch and the
            // method returns false. Because this is plain insert, a row whose key is already
            // stored makes the batch fail rather than replacing the old row.
            database.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (HealthIndicatorUnselectedCardListBean bean : beans) {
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
     * 插入单条HealthIndicatorListBean数据
     *
     * @return 插入成功不成功
     */
    public boolean insert(HealthIndicatorUnselectedCardListBean item) {
        boolean flag;
        // Any exception from the insert is not caught here and reaches the caller. False comes
        // only from a -1 row id.
        if (database.getDaoSession().getHealthIndicatorUnselectedCardListBeanDao().insert(item) == -1) {
            flag = false;
        } else {
            flag = true;
        }
        LogUtils.logInfo("HealthIndicatorUnselectedCardDaoUtils", "insert HealthIndicatorListBean :" + flag + "-->Id = " + " / getTitle = " + item.getTitle());
        return flag;
    }

    /**
     * 查询HealthIndicatorListBean数据
     */
    public List<HealthIndicatorUnselectedCardListBean> loadAll() {
        return  database.getDaoSession().loadAll(HealthIndicatorUnselectedCardListBean.class);
    }

    public boolean insertAll(List<HealthIndicatorUnselectedCardListBean> beans) {
        return saveAll(beans);
    }
}
