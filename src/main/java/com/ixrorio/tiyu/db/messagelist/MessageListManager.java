/*
 * Stores and reads messages through the shared database session, whose context the constructor
 * sets on the DatabaseManager singleton. clearAll and update catch exceptions and report false.
 * insert does not catch; it only maps a -1 result to false. Reads return all rows, one row by key,
 * or all rows in descending order of creation time.
 */
package com.ixrorio.tiyu.db.messagelist;

import android.content.Context;

import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.db.MessageListBeanDao;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageListManager {

    private static final String TAG = MessageListManager.class.getSimpleName();
    private DatabaseManager databaseManager = DatabaseManager.getInstance();

    public MessageListManager(Context context){
        databaseManager.setContext(context);
    }

    /**
     * 清空所有
     * @return true清空成功，false清空失败
     * */
    public boolean clearAll(){
        boolean isOk = false;
        try{
            // Deletes every message row in one call. Any exception is caught and leaves the result
            // false.
            databaseManager.getDaoSession().deleteAll(MessageListBean.class);
            isOk = true;
        }catch(Exception e){
            e.printStackTrace();
        }

        return isOk;
    }

    /**
     * 添加数据
     * @param messageListBean 待插入的对象
     * @return true 插入成功，false插入失败
     * */
    public boolean insert(MessageListBean messageListBean) {
        // The DAO insert returns the new row id. A result of -1 gives false, and any other value
        // gives true.
        boolean isOk = databaseManager.getDaoSession().getMessageListBeanDao().insert(messageListBean) == -1 ? false : true;
        LogUtils.logInfo(TAG,"insert MessageListBean :" + isOk+"-->getId = "+messageListBean.getId()+" / getTitle = "+messageListBean.getTitle());
        return isOk;
    }


    public List<MessageListBean> loadAll(){
        return databaseManager.getDaoSession().loadAll(MessageListBean.class);
    }

    /**
     * 通过Id查找数据
     * @param id
     * @return table数据对应的对象
     * */
    public MessageListBean loadById(long id){
        // Looks up the row by primary key; queryById delegates here.
        return databaseManager.getDaoSession().load(MessageListBean.class,id);
    }

    public List<MessageListBean> loadAllSortedByCreateTime(){
        QueryBuilder querryBuilder = databaseManager.getDaoSession().queryBuilder(MessageListBean.class);
        // createTime is a String, so rows come back in descending text order of that column. For
        // example, "9:30" sorts above "10:00".
        querryBuilder.orderDesc(MessageListBeanDao.Properties.CreateTime);
        return querryBuilder.list();
    }

    public boolean update(MessageListBean messageListBean){
        boolean isOk = false;

        try{
            databaseManager.getDaoSession().update(messageListBean);
            isOk = true;
        }catch(Exception e){
            e.printStackTrace();
        }

        return isOk;
    }

    public MessageListBean queryById(long id) {
        return loadById(id);
    }
}
