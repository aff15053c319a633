/*
 * Stores Clip entities in the clips table. Each entity's clip string fills the query's single
 * placeholder.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.model.content.Clip;

public final class ClipInsertionAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // Clip is the primary key, so inserting a string that is already stored replaces that row.
        // The table keeps one row per distinct string.
        return "INSERT OR REPLACE INTO `clips` (`clip`) VALUES (?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object value) {
        // The value must be a Clip, or the cast throws ClassCastException.
        Clip clip = (Clip) value;
        // A null clip string is bound as SQL NULL instead of being passed to bindString.
        if (clip.getClip() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, clip.getClip());
        }
    }

    public ClipInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
