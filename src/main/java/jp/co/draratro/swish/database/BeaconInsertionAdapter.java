/*
 * Writes BeaconState objects into the beacon table, one row per object. The four placeholders are
 * filled in column order from the entity's id, in-flag, region id and entry time.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.beacon.BeaconState;

public final class BeaconInsertionAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // Nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT key to a new
        // row. With any other id, for example 5, OR REPLACE overwrites the existing row 5.
        return "INSERT OR REPLACE INTO `beacon` (`id`,`isIn`,`regionId`,`inTime`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object value) {
        // The value must be a BeaconState, or the cast throws ClassCastException.
        BeaconState beaconState = (BeaconState) value;
        supportSQLiteStatement.bindLong(1, beaconState.getId());
        // The boolean is stored as INTEGER 1 for in and 0 for out.
        supportSQLiteStatement.bindLong(2, beaconState.isIn() ? 1L : 0L);
        // A null region id is bound as SQL NULL instead of being passed to bindString.
        if (beaconState.getRegionId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, beaconState.getRegionId());
        }
        supportSQLiteStatement.bindLong(4, beaconState.getInTime());
    }

    public BeaconInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
