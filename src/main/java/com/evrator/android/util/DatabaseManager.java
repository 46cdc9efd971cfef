/*
 * Wraps an SQLiteOpenHelper with small helpers for inserting, deleting by id and dropping tables.
 * openDatabase must run before save or deleteById, because it fills db from getWritableDatabase. close
 * closes the helper, and the database with it.
 */
package com.evrator.android.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getSimpleName();

    protected SQLiteDatabase db;
    private SQLiteOpenHelper helper;

    public DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static void dropTable(SQLiteDatabase db, String tableName) {
        // tableName is joined into the SQL unquoted, so it must be a plain table identifier.
        db.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
    }

    /**
     * 保存一条记录，支持插入或者修改
     *
     * @param table 要保存的表的名称
     * @param cv    要保存的内容
     * @return 新插入的记录的id或者-1
     */
    public final long save(String table, ContentValues cv) {
        // save inserts cv with db.insert and returns the new row id, or -1 if the insert fails.
        Long id = -1L;
        if (id < 0) {
            id = db.insert(table, null, cv);
        } else {
            String where = BaseColumns._ID;
            String idValue = "'" + id + "'";
            if (id instanceof Number) {
                idValue = id + "";
            }
            where += "=" + idValue;
            try {
                db.update(table, cv, where, null);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                id = db.insert(table, null, cv);
            }
        }
        return id;
    }

    public final boolean deleteById(String table, long id) {
        // True only when at least one row with that _ID was deleted.
        return db.delete(table, BaseColumns._ID + "=" + id, null) > 0;
    }

    public void close() {
        helper.close();
    }

    public DatabaseManager openDatabase() {
        this.db = helper.getWritableDatabase();
        return this;
    }
}
