/*
 * Deletes a single beacon row chosen by its primary key. The one placeholder in the query is
 * filled from the entity passed to bind.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.beacon.BeaconState;

public final class BeaconDeletionAdapter extends EntityDeletionOrUpdateAdapter<BeaconState> {
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `beacon` WHERE `id` = ?";
    }

    public BeaconDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, BeaconState value) {
        // Only the id is bound, so the other fields of the BeaconState have no effect on which row
        // is removed.
        stmt.bindLong(1, value.getId());
    }
}
