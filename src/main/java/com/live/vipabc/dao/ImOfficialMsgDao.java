/*
 * Maps ImOfficialMsg objects to the IM_OFFICIAL_MSG table for greenDAO, using six columns: the
 * generated _id, three NOT NULL scalar columns, and the nullable TITLE and CONTENT text.
 * AbstractDao calls bindValues to write an entity into a statement and readEntity to rebuild one
 * from a cursor row. updateKeyAfterInsert gives the entity the id SQLite generated. The Properties
 * ordinals, createTable's column order, bind index k+1 and cursor offset+k must stay in step.
 */
package com.live.vipabc.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.live.vipabc.module.message.dao.ImOfficialMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_OFFICIAL_MSG".
 */
public class ImOfficialMsgDao extends AbstractDao<ImOfficialMsg, Long> {

    public static final String TABLENAME = "IM_OFFICIAL_MSG";

    /**
     * Properties of entity ImOfficialMsg. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 mirror the column order in createTable and the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MyID = new Property(1, int.class, "myID", false, "MY_ID");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property IsClick = new Property(3, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public ImOfficialMsgDao(DaoConfig config) {
        super(config);
    }

    public ImOfficialMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between plain CREATE TABLE, which fails if the table exists, and CREATE TABLE IF
        // NOT EXISTS.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IM_OFFICIAL_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_ID\" INTEGER NOT NULL ," + // 1: myID
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 3: isClick
                "\"TITLE\" TEXT ," + // 4: title
                "\"CONTENT\" TEXT);"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_OFFICIAL_MSG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImOfficialMsg entity) {
        // Clearing is needed because the statement is reused, so that a null title or content is
        // left unbound and stored as NULL rather than inheriting an old value.
        stmt.clearBindings();

        Long id = entity.id;
        // With no bound id, the AUTOINCREMENT column receives a new value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.myID);
        stmt.bindLong(3, entity.timestamp);
        // Booleans become 1 or 0 in the INTEGER column.
        stmt.bindLong(4, entity.isClick ? 1L : 0L);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImOfficialMsg entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImOfficialMsg readEntity(Cursor cursor, int offset) {
        ImOfficialMsg entity = new ImOfficialMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImOfficialMsg entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.myID = cursor.getInt(offset + 1);
        entity.timestamp = cursor.getLong(offset + 2);
        // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.isClick = cursor.getShort(offset + 3) != 0;
        entity.title = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.content = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(ImOfficialMsg entity, long rowId) {
        // Writes the SQLite rowid back into the entity, which for an INTEGER PRIMARY KEY equals
        // the _id value.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ImOfficialMsg entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ImOfficialMsg entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
