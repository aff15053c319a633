/*
 * Writes one contact reading into the contact_info table, taking its _id from the rolling counter
 * in the sequence table. A null reading writes nothing. An SQLException is caught, and the
 * transaction is then ended without being committed.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

public final class AIContactInfoSaveTask implements Runnable {

    public final AIContactInfo contactInfo;

    public AIContactInfoSaveTask(@Nullable AIContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public final void run() {

        AIDatabaseManager.DebugLog();

        AIContactInfo contactInfo = this.contactInfo;

        if(contactInfo != null) {

            AIDatabaseManager databaseManager = AIDatabaseManager.instance;

            SQLiteDatabase db = databaseManager.getWritableDatabase();

            // getSequence returns the stored counter and advances it, so each save gets the next
            // id. After 1,000,000 the counter restarts at 1.
            long seq = databaseManager.getSequence(AIDatabaseManager.TABLE_NAME_CONTACT);

            String unitId = contactInfo.unitId;
            Integer proximity = contactInfo.proximity;
            Integer rssi = contactInfo.rssi;
            Long time = contactInfo.time;

            try {

                db.beginTransaction();

                // INSERT OR REPLACE means that once the counter has wrapped, a reused _id
                // overwrites the older row with that id instead of failing.
                String sql = "INSERT OR REPLACE INTO " + AIDatabaseManager.TABLE_NAME_CONTACT + " (_id, " + AIDatabaseManager.FIELD_NAME_UNIT_ID + ", " + AIDatabaseManager.FIELD_NAME_PROXIMITY + ", " + AIDatabaseManager.FIELD_NAME_RSSI + ", time) VALUES (?, ?, ?, ?, ?);";
                Object[] bind = {seq, unitId, proximity, rssi, time};
                db.execSQL(sql, bind);

                db.setTransactionSuccessful();

            } catch (SQLException e) {

                e.getMessage();
                AIDatabaseManager.DebugLog();

            } finally {

                // This runs even after an exception; if setTransactionSuccessful was not reached,
                // the insert is rolled back.
                db.endTransaction();
            }

        }

        AIContactInfoManager.DebugLog();
    }
}
