package jp.co.draratro.swish.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClipDao_Impl$4 extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // There is no WHERE clause, so the whole clips table is emptied.
        return "DELETE FROM clips";
    }

    public ClipDao_Impl$4(RoomDatabase database) {
        super(database);
    }
}
