/*
 * Saves, loads and updates device base info records through the DaoSession of the DatabaseManager
 * singleton, to which each instance passes its context.
 */
package com.ixrorio.tiyu.db.devicebase;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;

/**
 * 类描述：数据库管理类
 */
public class DeviceBaseInfoManager {

    private DatabaseManager dbManager = DatabaseManager.getInstance();

    public DeviceBaseInfoManager(Context context) {
        super();
        dbManager.setContext(context);
    }

    public boolean add(final DeviceBaseInfoBean model) {
        // The result is true unless the returned row id is -1; exceptions are not caught here,
        // unlike in update.
        long rowId = dbManager.getDaoSession().getDeviceBaseInfoBeanDao().insertOrReplace(model);
        return rowId != -1;
    }

    public DeviceBaseInfoBean getById(long rowId) {
        // Loads by primary key; the result is null when no row has that id.
        return dbManager.getDaoSession().load(DeviceBaseInfoBean.class, rowId);
    }

    public boolean update(DeviceBaseInfoBean beanInfo) {
        boolean isSuccess =false;
        try {
            // A failing update has its stack trace printed and is reported as false.
            dbManager.getDaoSession().update(beanInfo);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    public DeviceBaseInfoBean queryById(long rowId) {
        return getById(rowId);
    }
}
