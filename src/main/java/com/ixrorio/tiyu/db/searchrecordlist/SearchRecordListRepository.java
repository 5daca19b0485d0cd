/*
 * Stores and reads search history entries through the DAO session of the DatabaseManager
 * singleton. clearAll and saveAll print any exception and return false instead of throwing.
 * loadAll returns entries newest first by createTime.
 */
package com.ixrorio.tiyu.db.searchrecordlist;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.SearchRecordListBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchRecordListRepository {

    private DatabaseManager dbManager = DatabaseManager.getInstance();

    public SearchRecordListRepository(Context context) {
        // Gives the manager its context before any method here asks it for a DAO session.
        dbManager.setContext(context);
    }

    public boolean clearAll() {
        try {
            dbManager.getDaoSession().deleteAll(SearchRecordListBean.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean saveAll(List<SearchRecordListBean> l) {
        try {
            // Inserts run inside one transaction, so an exception on any bean, such as a duplicate
            // id, rolls back this call's earlier inserts and the method returns false. An empty
            // list inserts nothing and returns true.
            dbManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (SearchRecordListBean bean : l) {
                        dbManager.getDaoSession().insert(bean);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<SearchRecordListBean> loadAll() {
        QueryBuilder<SearchRecordListBean> builder = dbManager.getDaoSession()
                .queryBuilder(SearchRecordListBean.class);
        // Descending createTime puts the most recent searches first.
        builder.orderDesc(SearchRecordListBeanDao.Properties.CreateTime);
        return builder.list();
    }
}
