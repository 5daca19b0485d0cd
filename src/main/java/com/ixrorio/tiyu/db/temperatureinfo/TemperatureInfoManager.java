/*
 * Stores and reads temperature records through the shared database session, whose context the
 * constructor sets on the DatabaseManager singleton. saveAll writes the whole list with
 * insertOrReplace in one transaction and returns false instead of throwing if any write fails.
 * loadAllSortedByTime returns every record ascending by the DateTime column.
 */
package com.ixrorio.tiyu.db.temperatureinfo;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.TemperatureInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TemperatureInfoManager {

    private DatabaseManager databaseManager = DatabaseManager.getInstance();

    public TemperatureInfoManager(Context context) {
        databaseManager.setContext(context);
    }

    public boolean saveAll(final List<TemperatureInfoBean> temperatureInfoBeans){
        boolean isOk = false;
        try{
            // A failure in any insert leaves the transaction uncommitted, so no record from the
            // list is kept. A null list fails inside the runnable and gives false, and an empty
            // list gives true.
            databaseManager.getDaoSession().runInTx(new Runnable(){
                @Override
                public void run() {
                    for (int i = 0,size = temperatureInfoBeans.size();i < size ;i++){
                        databaseManager.getDaoSession().insertOrReplace(temperatureInfoBeans.get(i));
                    }
                }
            });
            isOk = true;
        }catch(Exception e){
            e.printStackTrace();
        }

        return isOk;
    }

    /**
     * 按时间升序排序
     * */
    public List<TemperatureInfoBean> loadAllSortedByTime(){
        QueryBuilder querryBuilder = databaseManager.getDaoSession().queryBuilder(TemperatureInfoBean.class);
        querryBuilder.orderAsc(TemperatureInfoBeanDao.Properties.DateTime);
        return querryBuilder.list();
    }


}
