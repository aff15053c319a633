/*
 * Room adapter that rewrites every column of the master row whose id matches the entity, reusing
 * the insertion adapter's binding for the fourteen SET values.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.model.products.Master;

public final class MasterUpdateAdapter extends EntityDeletionOrUpdateAdapter<Master> {
  private final RoomDatabase database;

  public MasterUpdateAdapter(RoomDatabase database) {
    super(database);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint conflict fail this statement and undo its changes.
    return "UPDATE OR ABORT `master` SET `id` = ?,`product_id` = ?,`middle_category_name` = ?,`form_name` = ?,`jan_code` = ?,`series_name` = ?,`sale_plan_date` = ?,`rep_product_flg` = ?,`chat_link` = ?,`support_link` = ?,`image_path` = ?,`sub_brand_name_en` = ?,`sub_brand_name_jp` = ?,`note_kit_name` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Master value) {
    // The fourteen columns bind as the insertion adapter binds them.
    new MasterInsertionAdapter(database).bind(stmt, value);
    // Placeholder 15 is the WHERE id, so the row is found by the entity's own id.
    stmt.bindLong(15, value.getId());
  }
}
