/*
 * Maps ImLiveRemindMsg objects to rows of the IM_LIVE_REMIND_MSG SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and keys entities.
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into a
 * prepared statement, readEntity copies a cursor row back, and the key methods expose the nullable
 * id that SQLite fills in on insert. Four things must agree: the column order in createTable, the
 * ordinals in Properties, the bind indices and the cursor offsets; column k is bound at index k+1
 * and read at offset+k.
 */
package com.live.vipabc.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.live.vipabc.module.message.dao.ImLiveRemindMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_LIVE_REMIND_MSG".
 */
public class ImLiveRemindMsgDao extends AbstractDao<ImLiveRemindMsg, Long> {

    /**
     * The CREATE and DROP statements below spell this same name out literally, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "IM_LIVE_REMIND_MSG";

    /**
     * Properties of entity ImLiveRemindMsg. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a row, so Id at 0 through Remark at 10
         * must follow createTable's order; only Id is the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MyID = new Property(1, int.class, "myID", false, "MY_ID");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * Declared boolean but stored as an INTEGER 0 or 1; see bindValues and readEntity.
         */
        public final static Property IsClick = new Property(3, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property AnchorID = new Property(4, String.class, "anchorID", false, "ANCHOR_ID");
        public final static Property RoomID = new Property(5, String.class, "roomID", false, "ROOM_ID");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property AnchorName = new Property(8, String.class, "anchorName", false, "ANCHOR_NAME");
        public final static Property HeadUrl = new Property(9, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
    }

    public ImLiveRemindMsgDao(DaoConfig config) {
        super(config);
    }

    public ImLiveRemindMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three primitive fields get NOT NULL columns because they can never be null in the
        // entity, while the String columns allow NULL, which bindValues produces by leaving null
        // strings unbound; AUTOINCREMENT lets SQLite choose _id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_LIVE_REMIND_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_ID\" INTEGER NOT NULL ," + // 1: myID
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 3: isClick
                "\"ANCHOR_ID\" TEXT ," + // 4: anchorID
                "\"ROOM_ID\" TEXT ," + // 5: roomID
                "\"TITLE\" TEXT ," + // 6: title
                "\"CONTENT\" TEXT ," + // 7: content
                "\"ANCHOR_NAME\" TEXT ," + // 8: anchorName
                "\"HEAD_URL\" TEXT ," + // 9: headUrl
                "\"REMARK\" TEXT);"); // 10: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns a missing table into a no-op instead of an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_LIVE_REMIND_MSG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImLiveRemindMsg entity) {
        // The statement is reused from one entity to the next, so earlier bindings must be
        // cleared; otherwise a null field here would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id is left unbound, so it goes in as NULL and SQLite assigns the next _id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.myID);
        stmt.bindLong(3, entity.timestamp);
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.isClick ? 1L : 0L);

        String anchorID = entity.anchorID;
        if (anchorID != null) {
            stmt.bindString(5, anchorID);
        }

        String roomID = entity.roomID;
        if (roomID != null) {
            stmt.bindString(6, roomID);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(7, title);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(8, content);
        }

        String anchorName = entity.anchorName;
        if (anchorName != null) {
            stmt.bindString(9, anchorName);
        }

        String headUrl = entity.headUrl;
        if (headUrl != null) {
            stmt.bindString(10, headUrl);
        }

        String remark = entity.remark;
        if (remark != null) {
            stmt.bindString(11, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImLiveRemindMsg entity) {
        // Wraps Android's statement in greenDAO's adapter so both overloads share one binding
        // routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset; a NULL there yields
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImLiveRemindMsg readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument readEntity, so all
        // column handling lives in one place.
        ImLiveRemindMsg entity = new ImLiveRemindMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImLiveRemindMsg entity, int offset) {
        // Positions are relative to offset, so a row whose columns start partway into a wider
        // cursor can still be read; the order here must match createTable.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // myID and timestamp are read without a NULL check because their columns are declared NOT
        // NULL.
        entity.myID = cursor.getInt(offset + 1);
        entity.timestamp = cursor.getLong(offset + 2);
        entity.isClick = cursor.getShort(offset + 3) != 0;
        entity.anchorID = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.roomID = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.title = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.content = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.anchorName = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.headUrl = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.remark = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
    }

    @Override
    protected final Long updateKeyAfterInsert(ImLiveRemindMsg entity, long rowId) {
        // Stores the rowid SQLite returned for the insert, so the entity carries its generated key
        // afterwards; for an INTEGER PRIMARY KEY column the rowid and _id are the same value.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ImLiveRemindMsg entity) {
        // Null-safe: a null entity gives a null key, whereas hasKey below dereferences the entity
        // and needs a non-null one.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ImLiveRemindMsg entity) {
        // True once the entity has been inserted or loaded, or once the caller has set its id.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
