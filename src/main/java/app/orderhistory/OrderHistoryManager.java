/*
 * Stores search keywords in two SQLite tables behind one lazily opened helper. Every read and
 * write goes through getDb(), which opens the default file on first use if init was not called, so
 * callers need no set-up order. initWithDbName switches to another file. Inserts delete the same
 * keyword first and re-add it with the current time, which is what puts queries newest first.
 */
package app.orderhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ixdedor.meditrusthealth.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history of the order search screens, kept in SQLite. The platform search keeps plain
 * keywords (init, insertOrderHistory, getOrderNames, clearOrderHistory); the project searches keep
 * keywords per project id (initWithDbName, insertEpOrderHistory, getEpOrderNames,
 * deleteByProjectId). Searching a keyword again moves it to the front; names come newest first.
 */
public class OrderHistoryManager {
    public static final String DEFAULT_DB_NAME = "order_history.db";
    public static final String TABLE_ORDER = "order_history";
    public static final String TABLE_EP_ORDER = "ep_order_history";

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built object.
     */
    public static volatile OrderHistoryManager instance;

    public HistoryDbHelper dbHelper;
    public String dbName;

    public static OrderHistoryManager getInstance() {
        if (instance == null) {
            synchronized (OrderHistoryManager.class) {
                if (instance == null) {
                    instance = new OrderHistoryManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        initWithDbName(context, DEFAULT_DB_NAME);
    }

    /**
     * Opens the history database of the given file name; the one open before is closed.
     */
    public synchronized void initWithDbName(Context context, String name) {
        // A repeated call with the same name keeps the open helper instead of reopening the file.
        if (dbHelper != null && TextUtils.equals(dbName, name)) {
            return;
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        dbName = name;
        // The application context is used so that the helper, kept in a static singleton, holds no
        // reference to an activity.
        dbHelper = new HistoryDbHelper(context.getApplicationContext(), name);
    }

    public synchronized SQLiteDatabase getDb() {
        if (dbHelper == null) {
            // Opens the default file with the application when nothing was initialised, so a call
            // before init still works.
            init(MyApplication.getInstance());
        }
        return dbHelper.getWritableDatabase();
    }

    public void insertOrderHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SQLiteDatabase db = getDb();
        // Deleting before inserting gives a repeated keyword a new _id and time instead of a
        // duplicate row. Example: after a then b the list is b, a; searching a again makes it a,
        // b.
        db.delete(TABLE_ORDER, "name = ?", new String[]{keyword});
        ContentValues values = new ContentValues();
        values.put("name", keyword);
        values.put("time", System.currentTimeMillis());
        db.insert(TABLE_ORDER, null, values);
    }

    public List<String> getOrderNames() {
        // Sorting by _id DESC breaks ties between rows written in the same millisecond, so the
        // later insert comes first.
        return queryNames(getDb().query(TABLE_ORDER, new String[]{"name"}, null, null,
                null, null, "time DESC, _id DESC"));
    }

    public void clearOrderHistory() {
        getDb().delete(TABLE_ORDER, null, null);
    }

    public void insertEpOrderHistory(String keyword, String projectId) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A null id becomes an empty string because project_id is NOT NULL and where arguments
        // need a string. Reading and deleting map null the same way, so a null id still matches
        // its own rows.
        String project = projectId == null ? "" : projectId;
        SQLiteDatabase db = getDb();
        db.delete(TABLE_EP_ORDER, "name = ? AND project_id = ?", new String[]{keyword, project});
        ContentValues values = new ContentValues();
        values.put("name", keyword);
        values.put("project_id", project);
        values.put("time", System.currentTimeMillis());
        db.insert(TABLE_EP_ORDER, null, values);
    }

    public List<String> getEpOrderNames(String projectId) {
        String project = projectId == null ? "" : projectId;
        return queryNames(getDb().query(TABLE_EP_ORDER, new String[]{"name"}, "project_id = ?",
                new String[]{project}, null, null, "time DESC, _id DESC"));
    }

    public void deleteByProjectId(String projectId) {
        String project = projectId == null ? "" : projectId;
        getDb().delete(TABLE_EP_ORDER, "project_id = ?", new String[]{project});
    }

    /**
     * Reads the first column of each row and closes the cursor even if reading throws; an empty
     * result gives an empty list.
     */
    public List<String> queryNames(Cursor cursor) {
        List<String> names = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    public static class HistoryDbHelper extends SQLiteOpenHelper {
        public static final int VERSION = 1;

        public HistoryDbHelper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_ORDER
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, time INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_EP_ORDER
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                    + " project_id TEXT NOT NULL, time INTEGER)");
        }

        /**
         * Any version change drops both tables and recreates them, which loses all stored history.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDER);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_EP_ORDER);
            onCreate(db);
        }
    }
}
