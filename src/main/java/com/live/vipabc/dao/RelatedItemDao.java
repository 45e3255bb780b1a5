/*
 * Stores RelatedItem rows in RELATED_ITEM through greenDAO's AbstractDao hooks. The primary key is
 * the index field in the _id column, generated by SQLite. The entity's id field is a separate NOT
 * NULL integer column with no unique constraint, so two rows can share an id. Values go through
 * getters and setters, except isInvited, which is read and written directly as a field. The column
 * order in createTable, the Property ordinals, the bind indices and the cursor offsets must stay
 * aligned.
 */
package com.live.vipabc.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.live.vipabc.entity.RelatedItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RELATED_ITEM": recently invited users.
 */
public class RelatedItemDao extends AbstractDao<RelatedItem, Long> {

    public static final String TABLENAME = "RELATED_ITEM";

    /**
     * Properties of entity RelatedItem. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index, not Id, is the primary key: it maps to _id, while Id maps to the ordinary ID
         * column.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property IsInvited = new Property(3, boolean.class, "isInvited", false, "IS_INVITED");
    }

    public RelatedItemDao(DaoConfig config) {
        super(config);
    }

    public RelatedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_INVITED comes last, so it is bound at index 4 and read at offset 3.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATED_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"NICK_NAME\" TEXT ," + // 2: nickName
                "\"IS_INVITED\" INTEGER NOT NULL);"); // 3: isInvited
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATED_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelatedItem entity) {
        // Clears bindings left from the previous entity so that a null index or nickName goes in
        // as NULL.
        stmt.clearBindings();

        Long index = entity.getIndex();
        // A null index lets SQLite allocate _id on insert.
        if (index != null) {
            stmt.bindLong(1, index);
        }
        stmt.bindLong(2, entity.getId());

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        // Booleans are stored as 1 or 0.
        stmt.bindLong(4, entity.isInvited ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelatedItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RelatedItem readEntity(Cursor cursor, int offset) {
        RelatedItem entity = new RelatedItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RelatedItem entity, int offset) {
        // Reads the four columns by position relative to offset; a NULL _id or NICK_NAME gives
        // null.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero IS_INVITED value reads back as true.
        entity.isInvited = cursor.getShort(offset + 3) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(RelatedItem entity, long rowId) {
        // The new rowid goes into index, the key field, and not into id.
        entity.setIndex(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RelatedItem entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getIndex() : null;
    }

    @Override
    public boolean hasKey(RelatedItem entity) {
        // Needs a non-null entity; returns true once index holds a generated or loaded key.
        return entity.getIndex() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
