package jp.co.draratro.swish.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClipDao_Impl$5 extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Deletes one clip by key; a value that is not present deletes nothing.
        return "DELETE FROM clips WHERE clip = ?";
    }

    public ClipDao_Impl$5(RoomDatabase database) {
        super(database);
    }
}
