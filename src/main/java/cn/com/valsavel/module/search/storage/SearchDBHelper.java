/*
 * Opens the search-history SQLite database through a single helper, built lazily from the
 * application context. Table setup is left to SearchTable. On any version change the history
 * tables are dropped and rebuilt, so stored entries are lost.
 */
package cn.com.valsavel.module.search.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.valsavel.app.AiBaseApplication;

public class SearchDBHelper extends SQLiteOpenHelper {

    private static SearchDBHelper sSeachHelper;
    public static SearchDBHelper getInstance(){
        // 单例模式
        if (sSeachHelper == null) {
            // Built on the first call only; later calls return the same helper.
            sSeachHelper = new SearchDBHelper(AiBaseApplication.getContext());
        }
        return sSeachHelper;
    }
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "searchHistoryDB";

    private SearchDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SearchTable.createAllSearchTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除旧表 创建新表
        SearchTable.dropAllSearchTable(db);
        // Create tables again
        onCreate(db);
    }

    private void doUpdate(int oldVerion) {
    }
}
