/*
 * Stores and reads day records through the shared database session. The constructor hands its
 * context to the DatabaseManager singleton, so every instance works on the same session. saveAll
 * writes a whole list in one transaction and reports the outcome as a boolean instead of throwing.
 * Reads return all rows, either unsorted or ascending by the DateTime column, and saveList,
 * queryAll and queryList only delegate to these.
 */
package com.ixrorio.tiyu.db.calorie;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.SportsInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SportsInfoManager {

    private DatabaseManager databaseManager = DatabaseManager.getInstance();

    public SportsInfoManager(Context context) {
        // Sets the context on the shared singleton each time a manager is built, and every session
        // call below goes through that singleton.
        databaseManager.setContext(context);
    }

    public boolean saveAll(final List<SportsInfoBean> sportsInfoBeans){
        boolean isOk = false;
        try{
            // runInTx commits only if the runnable returns normally. An exception from any insert
            // ends the transaction uncommitted, so none of the list is kept and false is returned.
            // A null list throws inside the runnable and also gives false, while an empty list
            // gives true with nothing written.
            databaseManager.getDaoSession().runInTx(new Runnable(){
                @Override
                public void run() {
                    for (int i = 0,size = sportsInfoBeans.size();i < size ;i++){
                        // insertOrReplace overwrites a row whose key matches, so saving the same
                        // day twice leaves one row.
                        databaseManager.getDaoSession().insertOrReplace(sportsInfoBeans.get(i));
                    }
                }
            });
            isOk = true;
        }catch(Exception e){
            e.printStackTrace();
        }

        return isOk;
    }

    public List<SportsInfoBean> loadAll(){
        return databaseManager.getDaoSession().loadAll(SportsInfoBean.class);
    }

    /**
     * 按测试时间升序排序
     * */
    public List<SportsInfoBean> loadAllSortedByTime(){
        QueryBuilder querryBuilder = databaseManager.getDaoSession().queryBuilder(SportsInfoBean.class);
        querryBuilder.orderAsc(SportsInfoBeanDao.Properties.DateTime);
        return querryBuilder.list();
    }

    public boolean update(SportsInfoBean sportsInfoBean){
        boolean isOk = false;

        try{
            databaseManager.getDaoSession().update(sportsInfoBean);
            isOk = true;
        }catch(Exception e){
            e.printStackTrace();
        }

        return isOk;
    }

    public boolean saveList(List<SportsInfoBean> sportsInfoBeans) {
        return saveAll(sportsInfoBeans);
    }

    public List<SportsInfoBean> queryAll() {
        return loadAll();
    }

    /**
     * The days sorted by date, oldest first (the last one is the latest day).
     */
    public List<SportsInfoBean> queryList() {
        return loadAllSortedByTime();
    }
}
