/*
 * Entry point to the generated database layer. It registers one DAO config per entity, creates
 * sessions that share those configs, and provides open helpers that build every table on first
 * open. createAllTables, dropAllTables and the constructor list the same seven DAOs, so a new
 * entity must be added to all three.
 */
package com.live.vipabc.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper compares this with the version stored in the database file; a higher value
     * here leads to onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChannelDao.createTable(db, ifNotExists);
        RelatedItemDao.createTable(db, ifNotExists);
        ImFansMsgDao.createTable(db, ifNotExists);
        ImHostInviteMsgDao.createTable(db, ifNotExists);
        ImLiveRemindMsgDao.createTable(db, ifNotExists);
        ImOfficialMsgDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChannelDao.dropTable(db, ifExists);
        RelatedItemDao.dropTable(db, ifExists);
        ImFansMsgDao.dropTable(db, ifExists);
        ImHostInviteMsgDao.dropTable(db, ifExists);
        ImLiveRemindMsgDao.dropTable(db, ifExists);
        ImOfficialMsgDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds each DAO's config against db; newSession passes these configs to
        // every session it creates.
        registerDaoClass(ChannelDao.class);
        registerDaoClass(RelatedItemDao.class);
        registerDaoClass(ImFansMsgDao.class);
        registerDaoClass(ImHostInviteMsgDao.class);
        registerDaoClass(ImLiveRemindMsgDao.class);
        registerDaoClass(ImOfficialMsgDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key returns the same entity
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope, for example None to skip entity caching.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only on a fresh database, where no table
            // can exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // An upgrade from any old version drops every table with all its rows and rebuilds the
            // current schema, so all stored data is lost.
            dropAllTables(db, true);
            // Reuses OpenHelper.onCreate so the rebuilt schema matches a fresh install exactly.
            onCreate(db);
        }
    }

}
