/*
 * Stores and lists favorite chapters in the book_favorite table. addFavorite writes one row
 * stamped with the current time. search reads rows back into BookChapter objects, newest first.
 * rebuildTable drops and recreates the table inside one transaction. open and openDatabase both
 * call the parent's openDatabase and return this, so calls can be chained.
 */
package com.evrator.android.read;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evrator.android.util.AppUtil;
import com.evrator.android.util.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDao extends DatabaseManager {

	/**
	 * FavoriteDbHelper also uses this tag in its upgrade log message.
	 */
	static final String TAG = FavoriteDao.class.getSimpleName();

	/**
	 * The projection that search reads; each column listed here is read back by name inside the
	 * loop.
	 */
	public static final String[] COLUMNS = { "name", "post_id", "author",
			"_id", "desc", "update_time", "segment","line"};

	public FavoriteDao(Context context) {
		super(new FavoriteDbHelper(context));
	}

	/**
	 * Maps chapter fields to columns: title goes into name and pageIndex into segment. update_time
	 * is set to now, so a newly added favorite comes first in search.
	 */
	public final long addFavorite(BookChapter chapter) {
		ContentValues values = new ContentValues();
		values.put("post_id", chapter.getPostId());
		values.put("author", chapter.getAuthor());
		values.put("desc", chapter.getDesc());
		values.put("line", chapter.getLine());
		values.put("name", chapter.getTitle());
		values.put("segment", chapter.getPageIndex());
		values.put("update_time", System.currentTimeMillis());
		return save("book_favorite", values);
	}

	public final FavoriteDao open() {
		super.openDatabase();
		return this;
	}

	/**
	 * The table name is a parameter rather than fixed, and the query filters on the name and desc
	 * columns.
	 */
	public final List search(String tableName, String query) {
		List result = new ArrayList();
		String condition = null;
		String[] conditionArgs = null;
		// When the query fails AppUtil.isNotEmpty, no selection is passed and every row is
		// returned.
		if (AppUtil.isNotEmpty(query)) {
			condition = "name like ? or desc like ?";
			// Wraps the query for a substring match on either column; for example, "sea" becomes
			// "%sea%" and matches a name such as "The Sea". The values are bound as arguments, so
			// quotes in the query cannot alter the statement.
			conditionArgs = new String[] { "%" + query + "%", "%" + query + "%" };
		}
		Cursor cursor = db.query(tableName, COLUMNS, condition, conditionArgs, null, null, "update_time desc");
		if (cursor != null) {
			// moveToFirst returns false on an empty cursor, so no rows give an empty list.
			for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()) {
				long recordId = cursor.getLong(cursor.getColumnIndex("_id"));
				int postId = cursor.getInt(cursor.getColumnIndex("post_id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String author = cursor.getString(cursor.getColumnIndex("author"));
				long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
				String desc = cursor.getString(cursor.getColumnIndex("desc"));
				int segment = cursor.getInt(cursor.getColumnIndex("segment"));
				int line = cursor.getInt(cursor.getColumnIndex("line"));
				BookChapter chapter = new BookChapter();
				// The row's _id becomes chapterId, which FavoriteListAdapter returns as the item
				// id.
				chapter.setChapterId(recordId);
				chapter.setPostId(postId);
				chapter.setTitle(name);
				chapter.setAuthor(author);
				chapter.setUpdateTime(updateTime);
				chapter.setDesc(desc);
				chapter.setPageIndex(segment);
				chapter.setLine(line);
				result.add(chapter);
			}
			// If the cursor is null, this block is skipped and the empty list is returned.
			cursor.close();
		}
		return result;
	}

	@Override
	public final void close() {
		super.close();
	}

	/**
	 * Drops and recreates book_favorite, which deletes every stored favorite.
	 * setTransactionSuccessful must come before endTransaction, or the transaction is rolled back.
	 */
	public final void rebuildTable() {
		db.beginTransaction();
		dropTable(db, "book_favorite");
		FavoriteDbHelper.createTable(db);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	@Override
	public final DatabaseManager openDatabase() {
		super.openDatabase();
		return this;
	}

}
