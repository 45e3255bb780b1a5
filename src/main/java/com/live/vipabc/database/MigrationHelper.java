/*
 * Upgrades greenDAO tables while keeping their rows, handling the DAO classes one after another in
 * argument order. For each one, migrate renames any existing table to a _TEMP copy and calls the
 * DAO's static createTable through reflection to build the current schema. It then copies the
 * columns both schemas share and drops the copy. getColumns supplies the old column list; when it
 * returns an empty list the table does not exist yet and is simply created.
 */
package com.live.vipabc.database;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时保留数据：旧表改名为临时表，按新结构建表，再拷回两边都有的列
 */
public class MigrationHelper {

    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig supplies the DAO's table name and column names, which drive the rest of
            // the loop.
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            String temp = "\"" + config.tablename + "_TEMP\"";
            List<String> oldColumns = getColumns(db, config.tablename);
            if (!oldColumns.isEmpty()) {
                // Removes any existing temp table of that name so that the rename below does not
                // collide with it.
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + temp);
            }
            try {
                // ifNotExists is false because the old table was just renamed away or never
                // existed, so the name is free.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create table " + config.tablename, e);
            }
            // A newly created table has nothing to copy.
            if (oldColumns.isEmpty()) {
                continue;
            }
            // Only the columns both tables have are copied back.
            List<String> common = new ArrayList<>();
            for (String column : config.allColumns) {
                // Matching is by exact column name. For example, old columns _id, MY_ID and TITLE
                // against new _id, MY_ID, TITLE and CONTENT copies three columns and leaves
                // CONTENT NULL in every row, while columns that only the old table had are
                // dropped.
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            String columns = TextUtils.join(",", common);
            // Lists the same columns on both sides, so each value lands in the matching new column
            // whatever the column order.
            db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + temp);
            db.execSQL("DROP TABLE " + temp);
        }
    }

    /**
     * The column names of a table; empty when there is no such table.
     */
    private static List<String> getColumns(Database db, String tablename) {
        // Checks sqlite_master first, so a missing table is reported as an empty list instead of
        // making the SELECT below fail.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tablename});
        boolean exists = cursor.moveToFirst();
        cursor.close();
        if (!exists) {
            return new ArrayList<>();
        }
        // LIMIT 0 returns no rows, but the cursor still carries the column names.
        cursor = db.rawQuery("SELECT * FROM \"" + tablename + "\" LIMIT 0", null);
        List<String> columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        cursor.close();
        return columns;
    }
}
