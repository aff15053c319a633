/*
 * Opens the database on the thread that runs this task, which lets SQLiteOpenHelper create or
 * upgrade the tables there. It then queries the SQLite library version with sqlite_version(). The
 * version is read into a local for each result row and not kept, and the cursor is closed
 * afterwards.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class AIDatabaseVersionQueryTask implements Runnable {

    public final AIDatabaseManager manager;

    public AIDatabaseVersionQueryTask(@NonNull AIDatabaseManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {

        // getReadableDatabase is where onCreate or onUpgrade runs on the first open.
        SQLiteDatabase db = manager.getReadableDatabase();
        {
            Objects.toString(db);
            AIDatabaseManager.DebugLog();
        }

        {
            String sql = "SELECT sqlite_version() AS sqlite_version;";

            Cursor cursor = db.rawQuery(sql, null);
            {
                while (cursor.moveToNext() == true) {

                    {
                        String version = cursor.getString(0);
                    }
                }
            }
            cursor.close();
        }

        AIDatabaseManager.DebugLog();
    }

}
