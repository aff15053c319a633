/*
 * Runs an update on the clips table, keyed by the clip string, which is the table's only column
 * and its primary key.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.model.content.Clip;

public final class ClipUpdateAdapter extends EntityDeletionOrUpdateAdapter<Clip> {
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "UPDATE OR ABORT `clips` SET `clip` = ? WHERE `clip` = ?";
    }

    public ClipUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Clip value) {
        // The same string fills both the SET value and the WHERE key. The row it matches is the
        // one already holding that string.
        stmt.bindString(1, value.getClip());
        stmt.bindString(2, value.getClip());
    }
}
