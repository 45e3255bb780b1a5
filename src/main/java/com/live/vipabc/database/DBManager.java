/*
 * Keeps one process-wide database session. init opens the database named by dbName for writing
 * through a helper and creates the single DaoSession, which getDaoSession then returns.
 * getInstance yields null until init has run. On a schema version change, the helper passes all
 * seven DAO classes to MigrationHelper in place of the inherited upgrade.
 */
package com.live.vipabc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dodola.rocoo.Hack;
import com.live.vipabc.dao.ChannelDao;
import com.live.vipabc.dao.DaoMaster;
import com.live.vipabc.dao.DaoSession;
import com.live.vipabc.dao.ImFansMsgDao;
import com.live.vipabc.dao.ImHostInviteMsgDao;
import com.live.vipabc.dao.ImLiveRemindMsgDao;
import com.live.vipabc.dao.ImOfficialMsgDao;
import com.live.vipabc.dao.RelatedItemDao;
import com.live.vipabc.dao.SearchHistoryDao;

import org.greenrobot.greendao.database.Database;

public class DBManager {
    private static final String dbName = "vip_immsg_db";
    private static DBManager mInstance;
    private DaoSession mDaoSession;
    private DevOpenHelper openHelper;

    public static DBManager getInstance () {
        return mInstance;
    }

    /**
     * Each call replaces the instance with a fresh helper and session. Code that still holds the
     * earlier session keeps using it.
     */
    public static void init (Context context) {
        mInstance = new DBManager(context);
    }

    public DaoSession getDaoSession () {
        return mDaoSession;
    }

    private DBManager (Context context) {
        openHelper = new DevOpenHelper(context, dbName, null);
        // Opening the writable database runs the helper's create or upgrade step when the stored
        // schema version requires it.
        Database db = openHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
        // hotfix marker
        Class<Hack> hack = Hack.class;
    }

    private static class DevOpenHelper extends DaoMaster.DevOpenHelper {
        public DevOpenHelper (Context context, String name) {
            super(context, name);
            Class<Hack> hack = Hack.class;
        }

        public DevOpenHelper (Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            Class<Hack> hack = Hack.class;
        }

        @Override
        public void onUpgrade (Database db, int oldVersion, int newVersion) {
            // The old and new version numbers are ignored, so every upgrade migrates the same
            // seven DAO classes.
            MigrationHelper.migrate(db, ImFansMsgDao.class,
                    ImHostInviteMsgDao.class, ImLiveRemindMsgDao.class,
                    ImOfficialMsgDao.class, RelatedItemDao.class, SearchHistoryDao.class, ChannelDao.class);
        }
    }

}
