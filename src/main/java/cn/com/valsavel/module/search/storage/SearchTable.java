/*
 * Stores and reads per-user search strings in one SQLite table chosen at construction, and offers
 * static helpers that create or drop the three history tables named in TableContants. All
 * instances reach the database through the shared SearchDBHelper. The write methods and
 * getSearchHistory close the database before returning, while selectById and selectAll hand back
 * an open cursor. insertInfo keeps a single row per uid and content pair.
 */
package cn.com.valsavel.module.search.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.valsavel.module.search.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTable {
	private static SearchDBHelper mSearchDbHelper;
	public static final String DB_TABLE_COURSE_SEARCH = "CourseSearchHistoryTable";// 课程检索信息
	public static final String DB_TABLE_LIVE_SEARCH = "LiveSearchHistoryTable";// 直播搜索
	public static final String DB_TABLE_O2OFORUM_SEARCH="O2OForumSearchHistoryTable";

	private static final String ID = "id";
	private static final String DATE = "date";
	private static final String UID = "uid";
	private static final String CONTENT = "content";

	private String mTableName;

	/**
	 * Gives each table in TableContants an auto-increment id plus text date, uid and content
	 * columns. This list must match dropAllSearchTable, so that an upgrade rebuilds exactly what
	 * it removed.
	 */
	public static void createAllSearchTable(SQLiteDatabase db){
		List<String> tableNameList=new ArrayList<>();
		tableNameList.add(TableContants.DB_TABLE_COURSE_SYS);
		tableNameList.add(TableContants.DB_TABLE_EVENT);
		tableNameList.add(TableContants.DB_TABLE_ORGANIZATION);
		for (String tableName:tableNameList){
			String DB_CREATE = "CREATE TABLE " + tableName +" ("
					+ ID + " INTEGER  PRIMARY KEY AUTOINCREMENT, " + DATE
					+ " TEXT, " + UID + " TEXT, " + CONTENT + " TEXT)";
			db.execSQL(DB_CREATE);
		}
	}
	public static void dropAllSearchTable(SQLiteDatabase db){
		List<String> tableNameList=new ArrayList<>();
		tableNameList.add(TableContants.DB_TABLE_COURSE_SYS);
		tableNameList.add(TableContants.DB_TABLE_EVENT);
		tableNameList.add(TableContants.DB_TABLE_ORGANIZATION);
		for (String tableName:tableNameList){
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
		}
	}
	public SearchTable(String tableName){
		mSearchDbHelper = SearchDBHelper.getInstance();
		mTableName=tableName;
	}

	/**
	 * Returns -1 for null or empty content before opening the database. Otherwise it returns the
	 * new row id when no row matches, the count of updated rows when one does, and -1 on any
	 * exception. Example: saving "math" for uid u1 twice gives a row id the first time, then 1 as
	 * that row's date is refreshed.
	 */
	public long insertInfo(String uid, String content) {
		if (TextUtils.isEmpty(content)){
			return -1;
		}
		SQLiteDatabase db = mSearchDbHelper.getWritableDatabase();
		long value = -1;
		Cursor cursor = null;
		try {
			cursor = db.query(mTableName, null, "uid=? AND content=? ", new String[] { uid, content },
					null, null, null);
			if (null == cursor || cursor.getCount() == 0) {
				ContentValues cValues = new ContentValues();
				cValues.put(UID, uid);
				cValues.put(CONTENT, content);
				// Written into a TEXT column, the millisecond count is stored as text. Sorting by
				// date then compares strings, which follows time order while the counts have the
				// same number of digits.
				cValues.put(DATE, System.currentTimeMillis());
				value = db.insert(mTableName, null, cValues);
			} else {
				ContentValues cValues = new ContentValues();
				cValues.put(UID, uid);
				cValues.put(CONTENT, content);
				cValues.put(DATE, System.currentTimeMillis());
				value = db.update(mTableName, cValues, "uid=? AND content=?", new String[] { uid, content });
			}
			return value;
		} catch (Exception e) {
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The helper hands out one shared database, so closing it here means the next call
			// reopens it.
			db.close();
		}
	}

	public void deletetALL(String uid) {
		SQLiteDatabase db = mSearchDbHelper.getWritableDatabase();
		try {
			String where = UID + " = ?";
			db.delete(mTableName, where, new String[] { uid });
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

	/**
	 * Matches on content alone, so the entry is removed for every uid in this table.
	 */
	public void deleteOneByContent(String content) {
		SQLiteDatabase db = mSearchDbHelper.getWritableDatabase();
		try {
			String where = CONTENT + " = ?";
			db.delete(mTableName, where, new String[] { content });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * The cursor comes back open and the caller must close it; on an exception the database is
	 * closed and null is returned.
	 */
	public Cursor selectById(String id) {
		SQLiteDatabase db = mSearchDbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			String where = ID + "= ? ";
			String[] selectionArgs = new String[] { id };
			cursor = db.query(mTableName, null, where, selectionArgs, null, null, null);
		} catch (Exception e) {
			db.close();
		}
		return cursor;
	}

	/**
	 * Returns all of the user's rows, oldest first, with no limit, as an open cursor.
	 */
	public Cursor selectAll(String uid) {
		SQLiteDatabase db = mSearchDbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select * from " + mTableName + " WHERE " + UID + " = ?  order by "
					+ DATE + " ";
			cursor = db.rawQuery(sql, new String[] { uid });
		} catch (Exception e) {
			db.close();
		}
		return cursor;
	}

	/**
	 * Returns at most nine entries, newest first, since limit 0,9 means offset 0 and count 9.
	 * Columns are matched by name, so their order in the table does not matter. An empty list
	 * comes back when nothing matches or when the query fails before any row is read.
	 */
	public ArrayList<SearchHistoryBean> getSearchHistory(String uid) {
		ArrayList<SearchHistoryBean> resultList = new ArrayList<>();
		SQLiteDatabase db = mSearchDbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			String sql = "select * from " + mTableName + " WHERE " + UID + " = ?  order by "
					+ DATE + " desc limit 0,9";// 按日期降序
			cursor = db.rawQuery(sql, new String[] { uid });
			if (null == cursor) {
				return resultList;
			}
			while (cursor.moveToNext()) {
				int columnCount = cursor.getColumnCount();
				SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
				for (int i = 0; i < columnCount; ++i) {
					if (ID.equals(cursor.getColumnName(i))) {
						searchHistoryBean.setID(cursor.getString(i));
					} else if (CONTENT.equals(cursor.getColumnName(i))) {
						searchHistoryBean.setCONTENT(cursor.getString(i));
					} else if (DATE.equals(cursor.getColumnName(i))) {
						searchHistoryBean.setDATE(cursor.getString(i));
					} else if (UID.equals(cursor.getColumnName(i))) {
						searchHistoryBean.setUID(cursor.getString(i));
					}
				}
				resultList.add(searchHistoryBean);
			}
			cursor.close();
		} catch (Exception e) {

		} finally {
			db.close();
		}
		return resultList;
	}

	public void close() {
		mSearchDbHelper.getWritableDatabase().close();
	}

	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}
}
