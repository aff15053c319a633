/*
 * Deletes one row of the clips table for a given Clip. Room compiles the statement from
 * createQuery once, then calls bind for each entity before running it.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.model.content.Clip;

public final class ClipDeletionAdapter extends EntityDeletionOrUpdateAdapter<Clip> {
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        // Matches on the clip text itself, which is the table's primary key.
        return "DELETE FROM `clips` WHERE `clip` = ?";
    }

    /**
     * Room uses this database to compile and reuse the delete statement.
     */
    public ClipDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Clip value) {
        // Index 1 is the only placeholder, the clip key in the WHERE clause; a clip that is not in
        // the table deletes nothing.
        stmt.bindString(1, value.getClip());
    }
}
