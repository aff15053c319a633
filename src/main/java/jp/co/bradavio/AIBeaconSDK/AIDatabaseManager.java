/*
 * Owns the single SQLite database file and a background handler thread to which database work is
 * posted. It creates the contact_info and location_info tables plus a sequence table that holds
 * one rolling id counter per data table. Ids are handed out through getSequence, which returns the
 * current counter and advances it. A schema version change drops all three tables and recreates
 * them empty. The constructor also queues a task that opens the database on the background thread.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Objects;

public final class AIDatabaseManager extends SQLiteOpenHelper {

    /**
     * Passes the file name and schema version 1 to SQLiteOpenHelper. The helper calls onCreate on
     * first open, and onUpgrade or onDowngrade when the stored version differs.
     */
    public AIDatabaseManager(@Nullable Context context) {
        super(context, "AIDatabase.db", null, 1);

        AIDatabaseManager.DebugLog();

        this.context = context;
        this.dbName = "AIDatabase.db";

        Objects.toString(context);
        AIDatabaseManager.DebugLog();

        AIDatabaseManager.DebugLog();
        AIDatabaseManager.DebugLog();

        // The thread runs at background priority and is started before its looper is read, because
        // getLooper waits for a started thread to prepare its looper.
        HandlerThread handlerThread = new HandlerThread(AIDatabaseManager.class.getName() + "Thread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        this.handler = handler;

        {
            // Queues a task that opens the database on the background thread right after
            // construction.
            Runnable task = new AIDatabaseVersionQueryTask(this);
            handler.post(task);
        }
    }

    /**
     * Looks up the build-config flag named "DEBUG_AIDatabaseManager" through AIUtils; the database
     * code's debug points call this.
     */
    public static void DebugLog() {
        AIUtils.getBuildConfigBoolean("DEBUG_" + AIDatabaseManager.class.getSimpleName());
    }

    // ========== Singleton ==========

    public static final AIDatabaseManager instance;

    static {
        // Built during class initialisation from AIBeaconApplication.applicationContext, so that
        // field must already hold a context when this class is first touched. A null context is
        // stored as is, and onCreate then returns before creating any table.
        instance = new AIDatabaseManager(AIBeaconApplication.applicationContext);
    }

    /**
     * context is read only by onCreate, to resolve the database path; dbName repeats the file name
     * passed to the superclass.
     */
    public Context context = null;
    public String dbName = null;
    /**
     * Handler on the background thread; AIContactInfoSendTimerTask posts uploads here.
     */
    public final Handler handler;

    /* package */ static final String TABLE_NAME_CONTACT = "contact_info";
    /* package */ static final String FIELD_NAME_UNIT_ID_AND_VARCHAR32 = "unit_id TEXT";
    /* package */ static final String FIELD_NAME_UNIT_ID = "unit_id";
    /* package */ static final String FIELD_NAME_PROXIMITY = "range";
    /* package */ static final String FIELD_NAME_RSSI = "rssi";
    /* package */ static final String FIELD_NAME_TIME_CONTACT = "time";

    /* package */ static final String TABLE_NAME_LOCATION = "location_info";
    /* package */ static final String FIELD_NAME_LAT = "lat";
    /* package */ static final String FIELD_NAME_LON = "lon";

    /* package */ static final long QUERY_LIMIT_CONTACT = 5;
    /* package */ static final long QUERY_LIMIT_ROWS_CONTACT = 20000;

    /**
     * Outcome of one upload pass. Error stops the upload, ContinueSending reads the next batch,
     * and EndOfData leads to the delete of the sent rows; value holds -1, 0 or 1 respectively.
     */
    public enum SentResultCode {
        Error(-1),
        ContinueSending(0),
        EndOfData(1),
        ;

        final int value;

        SentResultCode(int value) {
            this.value = value;
        }
    }

    /**
     * Defaults to Error with no error object, so a result whose code is never set counts as
     * failed.
     */
    public static final class SentResults {
        public AIDatabaseManager.SentResultCode code = AIDatabaseManager.SentResultCode.Error;
        public Error error = null;
    }

    /**
     * Returns the counter stored for tableName and advances it through incrementSequence. If
     * sequence has no row for that name, or the query throws, it returns 0 and advances nothing.
     * Example: a stored 1 (the column default) returns 1 and stores 2.
     */
    public final long getSequence(String tableName) {

        AIDatabaseManager.DebugLog();

        long seq = 0;

        AIDatabaseManager.DebugLog();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String sql = "SELECT " + "seq" + " FROM " + "sequence" + " WHERE " + "name" + "=?;";
            String[] selectionArgs = { tableName };

            Cursor cursor = db.rawQuery(sql, selectionArgs);

            // At most one row can match, because name is the primary key of sequence.
            if (cursor.moveToNext() == true) {

                seq = cursor.getLong(cursor.getColumnIndexOrThrow("seq"));

                AIDatabaseManager.this.incrementSequence(seq, tableName);
            }

            cursor.close();

        } catch (SQLException e) {
            e.getMessage();

            AIDatabaseManager.DebugLog();
        }

        AIDatabaseManager.DebugLog();

        return seq;
    }

    /**
     * Stores seq + 1, or 1 once that would exceed 1,000,000. Example: seq 999,999 stores
     * 1,000,000, while seq 1,000,000 stores 1. Ids therefore run from 1 to 1,000,000 and then
     * repeat.
     */
    public final void incrementSequence(long seq, String tableName) {

        AIDatabaseManager.DebugLog();

        SQLiteDatabase db = AIDatabaseManager.this.getWritableDatabase();

        long max = 1000000;

        seq += 1;

        if(seq > max) {

            AIDatabaseManager.DebugLog();
            AIDatabaseManager.DebugLog();

            SQLiteDatabase writableDatabase = AIDatabaseManager.this.getWritableDatabase();

            try {
                writableDatabase.beginTransaction();

                // The value 1 is written literally into the SQL; only the table name is bound.
                String sql = "UPDATE " + "sequence" + " SET " + "seq" + "=" + 1 + " WHERE " + "name" + "=?;";
                Object[] bindArgs = { tableName };
                writableDatabase.execSQL(sql, bindArgs);

                {
                    writableDatabase.setTransactionSuccessful();
                }

            } catch (SQLException e) {
                e.getMessage();

                AIDatabaseManager.DebugLog();

            } finally {
                writableDatabase.endTransaction();
            }

        } else {

            try {
                db.beginTransaction();

                String sql = "UPDATE " + "sequence" + " SET " + "seq" + "=? WHERE " + "name" + "=?;";
                Object[] bindArgs = { seq, tableName };
                db.execSQL(sql, bindArgs);

                {
                    db.setTransactionSuccessful();
                }

            } catch (SQLException e) {
                e.getMessage();

                AIDatabaseManager.DebugLog();

            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Creates the three tables and seeds one sequence row per data table; with a null context it
     * returns before creating anything. All statements share one try block, so an SQLException
     * stops the remaining statements and is caught here.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

        AIDatabaseManager.DebugLog();

        if(AIDatabaseManager.this.context == null) {

            AIDatabaseManager.DebugLog();
            return;
        }

        {
            File databasePath = AIDatabaseManager.this.context.getDatabasePath(AIDatabaseManager.this.dbName);

            Objects.toString(databasePath);
            AIDatabaseManager.DebugLog();
        }

        try {
            {
                AIDatabaseManager.DebugLog();

                StringBuilder sql = new StringBuilder();
                sql.append("CREATE TABLE IF NOT EXISTS ");
                sql.append(AIDatabaseManager.TABLE_NAME_CONTACT);
                sql.append(" (");
                // _id is an INTEGER PRIMARY KEY, an alias of SQLite's rowid; the save task
                // supplies it from the sequence counter.
                sql.append("_id INTEGER PRIMARY KEY,");
                // FIELD_NAME_UNIT_ID_AND_VARCHAR32 already carries the column type, so none is
                // appended here.
                sql.append(AIDatabaseManager.FIELD_NAME_UNIT_ID_AND_VARCHAR32 + ",");
                sql.append(AIDatabaseManager.FIELD_NAME_PROXIMITY + " INTEGER,");
                sql.append(AIDatabaseManager.FIELD_NAME_RSSI + " INTEGER,");
                sql.append("time INTEGER");
                sql.append(")");

                String exec = sql.toString();
                db.execSQL(exec);
            }

            {
                AIDatabaseManager.DebugLog();

                StringBuilder sql = new StringBuilder();
                sql.append("CREATE TABLE IF NOT EXISTS ");
                sql.append(AIDatabaseManager.TABLE_NAME_LOCATION);
                sql.append(" (");
                sql.append("_id INTEGER PRIMARY KEY,");
                sql.append(AIDatabaseManager.FIELD_NAME_LAT + " REAL,");
                sql.append(AIDatabaseManager.FIELD_NAME_LON + " REAL,");
                sql.append("time INTEGER");
                sql.append(")");

                String exec = sql.toString();
                db.execSQL(exec);
            }

            {
                AIDatabaseManager.DebugLog();

                StringBuilder sql = new StringBuilder();
                sql.append("CREATE TABLE IF NOT EXISTS ");
                sql.append("sequence");
                sql.append(" (");
                // seq defaults to 1, so a freshly seeded counter hands out id 1 first.
                sql.append("name TEXT PRIMARY KEY, seq INTEGER DEFAULT 1);");

                String exec = sql.toString();
                db.execSQL(exec);
            }

            {
                // INSERT OR IGNORE leaves an existing counter untouched. Only the name is
                // inserted, so a new row takes the default seq of 1.
                String sql = "INSERT OR IGNORE INTO " + "sequence" + " (name) VALUES (?), (?);";
                Object[] bindArgs = { AIDatabaseManager.TABLE_NAME_CONTACT, AIDatabaseManager.TABLE_NAME_LOCATION };

                db.execSQL(sql, bindArgs);
            }

         } catch (SQLException e) {
            e.getMessage();
            AIDatabaseManager.DebugLog();
        }
    }

    /**
     * Drops every table and rebuilds them through onCreate, so all stored readings and counters
     * are lost on any version change. The drops share one try block: if one fails, the later drops
     * are skipped, but onCreate still runs and its IF NOT EXISTS clauses keep any tables that
     * survived.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        AIDatabaseManager.DebugLog();

        try {
            {
                AIDatabaseManager.DebugLog();

                String sql = "DROP TABLE IF EXISTS " + AIDatabaseManager.TABLE_NAME_CONTACT;
                db.execSQL(sql);
            }
            {
                AIDatabaseManager.DebugLog();

                String sql = "DROP TABLE IF EXISTS " + AIDatabaseManager.TABLE_NAME_LOCATION;
                db.execSQL(sql);
            }

            {
                AIDatabaseManager.DebugLog();

                String sql = "DROP TABLE sequence;";

                db.execSQL(sql);
            }

        } catch (SQLException e) {
            e.getMessage();
            AIDatabaseManager.DebugLog();
        }

        onCreate(db);
    }

    /**
     * A downgrade is handled exactly like an upgrade.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        AIDatabaseManager.DebugLog();

        onUpgrade(db, oldVersion, newVersion);
    }
}
