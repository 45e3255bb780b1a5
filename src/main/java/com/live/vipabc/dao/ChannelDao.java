/*
 * greenDAO mapping between Channel entities and the CHANNEL table. createTable and dropTable
 * manage the schema, bindValues writes an entity into an insert or update statement, and
 * readEntity fills one from a cursor row. Four things must stay aligned: the Properties ordinals,
 * the column order in createTable, the bind slots (ordinal plus one) and the cursor offsets.
 * Adding a column means changing all four together with SCHEMA_VERSION in DaoMaster.
 */
package com.live.vipabc.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.live.vipabc.entity.Channel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL": the channels in the order the user arranged them.
 */
public class ChannelDao extends AbstractDao<Channel, Long> {

    public static final String TABLENAME = "CHANNEL";

    /**
     * Properties of entity Channel. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the conventional _id column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelId = new Property(1, int.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(2, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property ChannelUrl = new Property(3, String.class, "channelUrl", false, "CHANNEL_URL");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
    }

    public ChannelDao(DaoConfig config) {
        super(config);
    }

    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creation does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that are never reused.
        // CHANNEL_ID is NOT NULL because channelId is a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" INTEGER NOT NULL ," + // 1: channelId
                "\"CHANNEL_NAME\" TEXT ," + // 2: channelName
                "\"CHANNEL_URL\" TEXT ," + // 3: channelUrl
                "\"TYPE\" TEXT);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Channel entity) {
        // The statement is reused, so earlier bindings are cleared first; a slot left unbound then
        // stays NULL, which is how null fields get stored.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChannelId());

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(3, channelName);
        }

        String channelUrl = entity.getChannelUrl();
        if (channelUrl != null) {
            stmt.bindString(4, channelUrl);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Channel entity) {
        // The SQLiteStatement overload wraps the statement and delegates, so all binding logic
        // lives in one method.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; it is not zero when the
        // row also carries columns from other tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        Channel entity = new Channel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt never yields null, which matches the NOT NULL column for the primitive channelId.
        entity.setChannelId(cursor.getInt(offset + 1));
        entity.setChannelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Channel entity, long rowId) {
        // Copies the new row id into the entity after insert, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Channel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Channel entity) {
        // Expects a non-null entity, unlike getKey, which accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }

}
