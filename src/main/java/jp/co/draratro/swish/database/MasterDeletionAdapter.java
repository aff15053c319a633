/*
 * Room adapter whose statement deletes the master row that matches an entity's id.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.model.products.Master;

public final class MasterDeletionAdapter extends EntityDeletionOrUpdateAdapter<Master> {
  public MasterDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `master` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Master value) {
    // Only the id identifies the row; the other Master fields are ignored.
    stmt.bindLong(1, value.getId());
  }
}
