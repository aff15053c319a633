/*
 * Uploads every stored contact reading in batches and then deletes what was sent. Each pass of the
 * outer loop reads up to five pages of 20,000 rows from contact_info, starting at a growing
 * offset. It groups them by unit id into one JSON object and posts it synchronously with a device
 * uuid header. An empty pass ends the loop, after which the oldest rows, as many as were uploaded,
 * are deleted. An error ends the task early and deletes nothing. Both paths clear the
 * isSendingToServer flag set by the timer task, so a later tick can start again.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AIContactInfoSendTask implements Runnable {

    public AIContactInfoSendTask() {
    }

    @Override
    public final void run() {

        AIContactInfoManager.DebugLog();
        Objects.toString(Thread.currentThread());
        AIContactInfoManager.DebugLog();

        // Row offset for the next pass; it only grows, by 100,000 after each accepted pass.
        long limit = 0;
        // Number of rows uploaded so far. Only these rows are deleted at the end.
        long sentCount = 0;
        AIDatabaseManager.SentResultCode resultCode;

        // Example with 150,000 stored rows: pass one reads offsets 0 to 99,999 and posts them.
        // Pass two reads 50,000 rows from offset 100,000. Pass three reads nothing and yields
        // EndOfData.
        do {
            AIContactInfoManager thisObject = AIContactInfoManager.instance;

            AIContactInfoManager.DebugLog();

            AIContactInfoManager.DebugLog();
            JSONObject json = new JSONObject();
            new JSONObject();

            // Read the stored contact info page by page, starting at the current offset.
            AIContactInfo[] contactInfos;
            {
                AIDatabaseManager.DebugLog();
                AIDatabaseManager.DebugLog();

                SQLiteDatabase db = AIDatabaseManager.instance.getReadableDatabase();

                AIDatabaseManager.DebugLog();

                // Pages read per pass, five with the current constants.
                long pageCount = AIDatabaseManager.QUERY_LIMIT_CONTACT;

                AIDatabaseManager.DebugLog();

                // Room for a full pass, 5 * 20,000 = 100,000 readings; it is trimmed below to the
                // rows actually read.
                AIContactInfo[] buffer = new AIContactInfo[(int) (AIDatabaseManager.QUERY_LIMIT_CONTACT * AIDatabaseManager.QUERY_LIMIT_ROWS_CONTACT)];

                db.beginTransaction();

                // index is the SQL offset of the current page and position is the next free slot
                // in the buffer; count totals the rows returned so far.
                long index = limit;
                int count = 0;
                int position = 0;

                for (int page = 1; page <= pageCount; page ++) {
                    // SQLite's "LIMIT offset, count" form: with limit 0, page 1 reads rows 0 to
                    // 19,999 in _id order, page 2 reads 20,000 to 39,999, and so on.
                    String limitSQL = " LIMIT " + index + ", " + AIDatabaseManager.QUERY_LIMIT_ROWS_CONTACT;
                    String sql = "SELECT * FROM " + AIDatabaseManager.TABLE_NAME_CONTACT + "  ORDER BY _id ASC" + limitSQL + ";";

                    Cursor cursor = db.rawQuery(sql, null);

                    // A page past the end of the table returns zero rows, so all five pages still
                    // run but add nothing.
                    count += cursor.getCount();

                    while (cursor.moveToNext()) {

                        AIContactInfo contactInfo = new AIContactInfo();

                        contactInfo.unitId = cursor.getString(cursor.getColumnIndexOrThrow(AIDatabaseManager.FIELD_NAME_UNIT_ID));

                        contactInfo.proximity = cursor.getInt(cursor.getColumnIndexOrThrow(AIDatabaseManager.FIELD_NAME_PROXIMITY));

                        contactInfo.rssi = cursor.getInt(cursor.getColumnIndexOrThrow(AIDatabaseManager.FIELD_NAME_RSSI));

                        contactInfo.time = cursor.getLong(cursor.getColumnIndexOrThrow(AIDatabaseManager.FIELD_NAME_TIME_CONTACT));

                        buffer[position] = contactInfo;
                        position ++;
                    }

                    cursor.close();

                    index += AIDatabaseManager.QUERY_LIMIT_ROWS_CONTACT;
                }

                // Only reads happen inside this transaction, so ending it without marking it
                // successful discards nothing.
                db.endTransaction();

                AIDatabaseManager.DebugLog();

                // Drops the unused tail of the buffer; with 150 rows read, the result has length
                // 150.
                contactInfos = Arrays.copyOfRange(buffer, 0, count);

                AIDatabaseManager.DebugLog();
            }

            AIContactInfoManager.DebugLog();

            // Group the rows by unit id.
            for (AIContactInfo contactInfo : contactInfos) {

                String unitId = contactInfo.unitId;

                try {
                    // The first reading of a unit id creates its array and later readings of that
                    // id append to it, giving a body shaped like {"<unit id>":[{...},{...}], ...}.
                    if (json.has(unitId) == false) {
                        JSONArray jsonArray = new JSONArray();
                        json.put(unitId, jsonArray);
                    }

                    // A JSONException from any step here skips only this reading; the rest of the
                    // batch is still sent.
                    AIContactInfoJSON contactJSON = new AIContactInfoJSON(contactInfo);

                    JSONArray jsonArray = json.getJSONArray(unitId);
                    jsonArray.put(contactJSON);

                } catch (JSONException e) {
                    e.getMessage();

                    AIContactInfoManager.DebugLog();
                }
            }

            AIContactInfoManager.DebugLog();
            AIContactInfoManager.DebugLog();

            {
                // <result>
                AIDatabaseManager.SentResults results;

                // No rows read means no keys, and this is the only place the loop's EndOfData
                // result is produced.
                if (json.length() == 0) {
                    AIContactInfoManager.DebugLog();
                    results = new AIDatabaseManager.SentResults();
                    results.code = AIDatabaseManager.SentResultCode.EndOfData;

                } else {
                    json.length();
                    AIContactInfoManager.DebugLog();

                    AIAPIRequest.DebugLog();

                    AICallbacks.ResultContainer resultContainer;

                    // Without an application context or a stored device uuid, no request is made
                    // and the pass counts as an error.
                    Context context = AIBeaconManager.getContext();
                    if (context == null) {
                        AIAPIRequest.DebugLog();

                        resultContainer = new AICallbacks.ResultContainer();
                        resultContainer.error = new Error("context is null");

                    } else {
                        String uuid = AIAPIRequest.getStoredAndroidUuid(context);
                        if (AIUtils.isEmpty(uuid) == true) {
                            AIAPIRequest.DebugLog();

                            resultContainer = new AICallbacks.ResultContainer();
                            resultContainer.error = new Error("uuid is empty");

                        } else {
                            AIAPIRequest.DebugLog();

                            Map customHeaders;
                            {
                                AIAPIRequest.DeviceUuidHeader uuidHeader = new AIAPIRequest.DeviceUuidHeader(uuid);

                                customHeaders = AIAPIManager.getCommonRequestHeader(uuidHeader);
                            }

                            AIAPIRequest.DebugLog();

                            // The body is the grouped JSON text, encoded by getBytes() with the
                            // platform default charset.
                            byte[] requestBody = json.toString().getBytes();
                            {
                                AIAPIRequest.DebugLog();
                            }

                            AIAPIResponse.Format responseFormat = AIAPIResponse.Format.Plain;

                            final AICallbacks.ResultContainer sendResult = new AICallbacks.ResultContainer();
                            // The handler stores only the error, so sendResult stays error-free
                            // when the server's answer is accepted.
                            AIAPIRequest.PlainOneResponseHandler callback = new AIAPIRequest.PlainOneResponseHandler(error -> sendResult.error = error);

                            AIAPIRequest.DebugLog();

                            AIAPIManager.RequestArgs requestArgs = new AIAPIManager.RequestArgs();
                            {
                                requestArgs.url = "https://node.service.example:47607/Ble/post-ib/";

                                AIAPIManager.RequestType requestType = AIAPIManager.RequestType.Since20180515;
                                if (requestType != null) {
                                    requestArgs.requestType = requestType;
                                }

                                requestArgs.customHeaders = customHeaders;
                                requestArgs.requestBody = requestBody;

                                requestArgs.responseFormat = responseFormat;

                                requestArgs.callback = callback;

                                requestArgs.synchronous = true;
                            }

                            // The synchronous request runs the callback before it returns, and the
                            // callback turns any answer but "1" into an error.
                            AIAPIManager.request(requestArgs);

                            resultContainer = sendResult;
                        }
                    }
                    Error error = resultContainer.error;

                    if(error == null) {
                        AIContactInfoManager.DebugLog();
                    } else {
                        error.getMessage();
                        AIContactInfoManager.DebugLog();
                    }

                    // Any error, whether from a missing context, a missing uuid or the server,
                    // maps to Error; otherwise the pass maps to ContinueSending.
                    if (error != null) {
                        results = new AIDatabaseManager.SentResults();
                        results.code = AIDatabaseManager.SentResultCode.Error;
                        results.error = error;

                    } else {
                        results = new AIDatabaseManager.SentResults();
                        results.code = AIDatabaseManager.SentResultCode.ContinueSending;
                    }
                }

                AIContactInfoManager.DebugLog();
                Objects.toString(results.error);
                AIContactInfoManager.DebugLog();

                // <result code>
                resultCode = results.code;
            }

            // ContinueSending moves the offset past a whole pass, 100,000 rows, even when fewer
            // were read. A shorter pass means the table ended within it, so the next pass reads
            // nothing.
            if (resultCode == AIDatabaseManager.SentResultCode.ContinueSending) {
                long limitIncrement = AIDatabaseManager.QUERY_LIMIT_CONTACT * AIDatabaseManager.QUERY_LIMIT_ROWS_CONTACT;
                limit += limitIncrement;
                // sentCount adds the number actually read, for example 100,000 then 50,000 for
                // 150,000 rows, and this total bounds the delete below.
                sentCount += contactInfos.length;

            } else if(resultCode == AIDatabaseManager.SentResultCode.Error) {
                AIContactInfoManager.DebugLog();

                // Returning here skips the delete. All rows, including those posted in earlier
                // passes of this run, stay stored for the next run.
                thisObject.isSendingToServer = false;

                return;
            }
        } while (resultCode != AIDatabaseManager.SentResultCode.EndOfData);

        AIContactInfoManager.DebugLog();

        {
            AIContactInfoManager thisObject = AIContactInfoManager.instance;

            AIDatabaseManager.DebugLog();
            AIDatabaseManager databaseManager = AIDatabaseManager.instance;

            SQLiteDatabase db = databaseManager.getWritableDatabase();

            AIDatabaseManager.DebugLog();

            // Delete the sent rows, oldest _id first, only as many rows as were uploaded.
            try {
                db.beginTransaction();

                {
                    // Rows saved after the last batch was read have higher ids, so the limit
                    // leaves them in place for the next upload.
                    String sql = "DELETE FROM " + AIDatabaseManager.TABLE_NAME_CONTACT + " WHERE _id IN (SELECT _id FROM " + AIDatabaseManager.TABLE_NAME_CONTACT + " ORDER BY _id ASC LIMIT 0, ?)";

                    // With sentCount 0, as when the first pass is empty, "LIMIT 0, 0" selects
                    // nothing and no row is deleted.
                    db.execSQL(sql, new Object[]{sentCount});
                }

                db.setTransactionSuccessful();

            } catch (SQLException e) {
                e.getMessage();

                AIDatabaseManager.DebugLog();

            } finally {
                db.endTransaction();
            }

            // Cleared after the delete whether or not it succeeded, which lets the next timer tick
            // start a new upload.
            thisObject.isSendingToServer = false;

            AIContactInfoManager.DebugLog();
        }


    } // public final void run

}
