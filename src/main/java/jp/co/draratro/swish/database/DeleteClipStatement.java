/*
 * A reusable Room statement that deletes every clips row whose clip column equals its one bound
 * argument.
 */
package jp.co.draratro.swish.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteClipStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The caller binds the clip value to the single placeholder before each run.
        return "DELETE FROM clips WHERE clip = ?";
    }

    public DeleteClipStatement(RoomDatabase database) {
        super(database);
    }
}
