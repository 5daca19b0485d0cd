package com.ixrorio.tiyu.db;

import android.content.Context;

/**
 * 类描述：数据库管理类。Holds the one DaoSession of the app database; every DB helper hands it a
 * Context (the application context is kept) and then works on getDaoSession().
 */
public class DatabaseManager {

    private static final String DB_NAME = "tiyu.db";

    private static volatile DatabaseManager instance;

    private Context context;
    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context. Another application context closes the session opened for the
     * previous one.
     */
    public synchronized void setContext(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (this.context != appContext) {
            closeConnection();
            this.context = appContext;
        }
    }

    /**
     * Opens the database on first use (creating the tables) and returns the shared session.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            if (context == null) {
                throw new IllegalStateException("DatabaseManager.setContext must be called first");
            }
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public synchronized void closeConnection() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
