/*
 * Overwrites every column of one beacon row, found by its current id, with the values from a
 * BeaconState.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.beacon.BeaconState;

public final class BeaconUpdateAdapter extends EntityDeletionOrUpdateAdapter<BeaconState> {
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement and undoes its own change.
        return "UPDATE OR ABORT `beacon` SET `id` = ?,`isIn` = ?,`regionId` = ?,`inTime` = ? WHERE `id` = ?";
    }

    public BeaconUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, BeaconState value) {
        // The id fills both the SET value and the WHERE key. The matched row therefore keeps its
        // id, and an entity whose id has no row updates nothing.
        stmt.bindLong(1, value.getId());
        // The boolean in-flag is stored as 1 or 0.
        stmt.bindLong(2, value.isIn() ? 1 : 0);
        stmt.bindString(3, value.getRegionId());
        stmt.bindLong(4, value.getInTime());
        stmt.bindLong(5, value.getId());
    }
}
