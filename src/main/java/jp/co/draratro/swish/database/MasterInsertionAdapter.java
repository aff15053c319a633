/*
 * Turns a Master into an insert-or-replace of one master row. Room reuses the statement from
 * createQuery and calls bind with each entity, filling the fourteen placeholders in table column
 * order.
 */
package jp.co.draratro.swish.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.draratro.swish.model.products.Master;

public final class MasterInsertionAdapter extends EntityInsertionAdapter<Master> {
  public MasterInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `master` (`id`,`product_id`,`middle_category_name`,`form_name`,`jan_code`,`series_name`,`sale_plan_date`,`rep_product_flg`,`chat_link`,`support_link`,`image_path`,`sub_brand_name_en`,`sub_brand_name_jp`,`note_kit_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Master value) {
    // Placeholder numbers follow the column list in createQuery; moving a column there means
    // renumbering every bind below.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getProductId());
    // Each nullable text field binds SQL NULL explicitly, so bindString is only called with a
    // value.
    if (value.getMiddleCategoryName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getMiddleCategoryName());
    }
    if (value.getFormName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getFormName());
    }
    if (value.getJanCode() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getJanCode());
    }
    if (value.getSeriesName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getSeriesName());
    }
    if (value.getSalePlanDate() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getSalePlanDate());
    }
    // The flag binds as a long, matching how the data sources read it.
    stmt.bindLong(8, value.getRepProductFlg());
    if (value.getChatLink() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getChatLink());
    }
    if (value.getSupportLink() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getSupportLink());
    }
    if (value.getImagePath() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getImagePath());
    }
    if (value.getSubBrandNameEn() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getSubBrandNameEn());
    }
    if (value.getSubBrandNameJp() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getSubBrandNameJp());
    }
    if (value.getNoteKitName() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getNoteKitName());
    }
  }
}
