/*
 * Supplies Room's shared, reusable statement that deletes every row of the master table; callers
 * acquire it, execute it and release it.
 */
package jp.co.draratro.swish.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllMasterStatement extends SharedSQLiteStatement {
  public DeleteAllMasterStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM master";
    return _query;
  }
}
