/*
 * greenDAO mapping between ImFansMsg objects and the IM_FANS_MSG table, reading and writing the
 * entity's public fields directly rather than through accessors. The same alignment holds as in
 * the other DAOs: Properties ordinal, column order in createTable, bind slot (ordinal plus one)
 * and cursor offset. The int myID, the long timestamp and the boolean isClick are always stored;
 * the four text columns may hold NULL.
 */
package com.live.vipabc.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.live.vipabc.module.message.dao.ImFansMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_FANS_MSG".
 */
public class ImFansMsgDao extends AbstractDao<ImFansMsg, Long> {

    public static final String TABLENAME = "IM_FANS_MSG";

    /**
     * Properties of entity ImFansMsg. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MyID = new Property(1, int.class, "myID", false, "MY_ID");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * The boolean is kept in an INTEGER column as 1 or 0; bindValues writes it and readEntity
         * reads it back.
         */
        public final static Property IsClick = new Property(3, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property UserID = new Property(4, String.class, "userID", false, "USER_ID");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property HeadUrl = new Property(6, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
    }

    public ImFansMsgDao(DaoConfig config) {
        super(config);
    }

    public ImFansMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three primitive fields get NOT NULL columns because they always have a value, while
        // the text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_FANS_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_ID\" INTEGER NOT NULL ," + // 1: myID
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 3: isClick
                "\"USER_ID\" TEXT ," + // 4: userID
                "\"NICKNAME\" TEXT ," + // 5: nickname
                "\"HEAD_URL\" TEXT ," + // 6: headUrl
                "\"REMARK\" TEXT);"); // 7: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_FANS_MSG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImFansMsg entity) {
        // Resets slots left over from the previous entity, so a null text field here is written as
        // NULL rather than as the old value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally; myID widens from int to long.
        stmt.bindLong(2, entity.myID);
        stmt.bindLong(3, entity.timestamp);
        // Example: isClick true writes 1, false writes 0.
        stmt.bindLong(4, entity.isClick ? 1L : 0L);

        String userID = entity.userID;
        if (userID != null) {
            stmt.bindString(5, userID);
        }

        String nickname = entity.nickname;
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }

        String headUrl = entity.headUrl;
        if (headUrl != null) {
            stmt.bindString(7, headUrl);
        }

        String remark = entity.remark;
        if (remark != null) {
            stmt.bindString(8, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImFansMsg entity) {
        // Wraps the platform statement and delegates, keeping one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImFansMsg readEntity(Cursor cursor, int offset) {
        ImFansMsg entity = new ImFansMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImFansMsg entity, int offset) {
        // offset + 0 is the id column; a NULL there gives a null id.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.myID = cursor.getInt(offset + 1);
        entity.timestamp = cursor.getLong(offset + 2);
        // Any non-zero value reads as true, so the 1 written by bindValues comes back as true and
        // 0 as false.
        entity.isClick = cursor.getShort(offset + 3) != 0;
        entity.userID = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.nickname = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.headUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.remark = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    @Override
    protected final Long updateKeyAfterInsert(ImFansMsg entity, long rowId) {
        // Stores the generated row id so the entity can be updated or deleted afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ImFansMsg entity) {
        // Tolerates null: a null entity yields a null key.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ImFansMsg entity) {
        // Expects a non-null entity; a null id means the object was never inserted or loaded.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }

}
