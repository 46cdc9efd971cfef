/*
 * SQLiteOpenHelper for "book.db" at version 1. It creates the book_favorite table when the
 * database is first created. On a version change it drops the table and recreates it, discarding
 * all favorites. createTable runs the same statement for FavoriteDao.rebuildTable.
 */
package com.evrator.android.read;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class FavoriteDbHelper extends SQLiteOpenHelper {

    FavoriteDbHelper(Context context) {
        // Raising this version number makes onUpgrade run, which deletes all stored favorites.
        super(context, "book.db", null, 1);
    }

    public static void createTable(SQLiteDatabase database) {
        // The same SQL text appears in onCreate, so any schema change must be made in both places.
        String sql = "create table book_favorite (_id integer primary key autoincrement, name text not null, post_id integer, author text, desc text, update_time integer,segment integer,line segment);";
        database.execSQL(sql);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The create statement runs inside a transaction and is committed by
        // setTransactionSuccessful followed by endTransaction.
        database.beginTransaction();
        String sql = "create table book_favorite (_id integer primary key autoincrement, name text not null, post_id integer, author text, desc text, update_time integer,segment integer,line segment);";
        database.execSQL(sql);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(FavoriteDao.TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // IF EXISTS lets the drop succeed even when the table is missing.
        database.execSQL("DROP TABLE IF EXISTS book_favorite;");
        this.onCreate(database);
    }
}
