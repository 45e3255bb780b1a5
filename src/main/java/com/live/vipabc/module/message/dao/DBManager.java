/*
 * Opens the greenDAO database named by dbName through a DevOpenHelper and holds one DaoSession in
 * a static instance. init must run before getInstance, which returns null until then; each further
 * init call builds a new helper and replaces the instance.
 */
package com.live.vipabc.module.message.dao;

import android.content.Context;

import com.live.vipabc.dao.DaoMaster;
import com.live.vipabc.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DBManager {

    private static DBManager mInstance;

    private DBManager(Context context) {
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        // getWritableDb opens the database inside the constructor, so init does disk work on the
        // calling thread.
        Database db = openHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    public static DBManager getInstance() {
        return mInstance;
    }

    public static void init(Context context) {
        mInstance = new DBManager(context);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper openHelper;
    private static final String dbName = "vip_immsg_db";
}
