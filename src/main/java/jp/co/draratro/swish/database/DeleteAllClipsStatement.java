/*
 * Empties the clips table with one fixed statement. SharedSQLiteStatement lets callers reuse the
 * compiled statement instead of compiling it each time.
 */
package jp.co.draratro.swish.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllClipsStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM clips";
    }

    public DeleteAllClipsStatement(RoomDatabase database) {
        super(database);
    }
}
