/*
 * Runs the DAO's bound form-name lookup when the Maybe built around it is subscribed, and maps the
 * first matching master row to a Master. If no row matches, call returns null, which makes the
 * Maybe complete empty rather than fail. The bound statement is kept for the object's lifetime and
 * returned to Room's pool in finalize.
 */
package jp.co.draratro.swish.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import jp.co.draratro.swish.model.products.Master;

public final class SelectByModelCallable implements Callable<Master> {
  /**
   * The DAO has already bound formName into it; calling call again reruns the same query.
   */
  public final RoomSQLiteQuery _statement;

  public final MasterDao_Impl dao;

  public SelectByModelCallable(MasterDao_Impl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this._statement = statement;
  }

  @Override
  public Master call() throws Exception {
    Master _result = null;
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      // Each column index is found by name once; getColumnIndexOrThrow throws if the result lacks
      // one, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfMiddleCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_category_name");
      final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
      final int _cursorIndexOfJanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "jan_code");
      final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "series_name");
      final int _cursorIndexOfSalePlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_plan_date");
      final int _cursorIndexOfRepProductFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_product_flg");
      final int _cursorIndexOfChatLink = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_link");
      final int _cursorIndexOfSupportLink = CursorUtil.getColumnIndexOrThrow(_cursor, "support_link");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfSubBrandNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_brand_name_en");
      final int _cursorIndexOfSubBrandNameJp = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_brand_name_jp");
      final int _cursorIndexOfNoteKitName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_kit_name");
      // Only the first row counts. form_name may match several rows, and without ORDER BY the row
      // returned isn't defined; no row leaves _result null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // The three numeric columns are read without a null check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpMiddleCategoryName;
        // A NULL text column maps to a null field.
        if (_cursor.isNull(_cursorIndexOfMiddleCategoryName)) {
          _tmpMiddleCategoryName = null;
        } else {
          _tmpMiddleCategoryName = _cursor.getString(_cursorIndexOfMiddleCategoryName);
        }
        final String _tmpFormName;
        if (_cursor.isNull(_cursorIndexOfFormName)) {
          _tmpFormName = null;
        } else {
          _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
        }
        final String _tmpJanCode;
        if (_cursor.isNull(_cursorIndexOfJanCode)) {
          _tmpJanCode = null;
        } else {
          _tmpJanCode = _cursor.getString(_cursorIndexOfJanCode);
        }
        final String _tmpSeriesName;
        if (_cursor.isNull(_cursorIndexOfSeriesName)) {
          _tmpSeriesName = null;
        } else {
          _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
        }
        final String _tmpSalePlanDate;
        if (_cursor.isNull(_cursorIndexOfSalePlanDate)) {
          _tmpSalePlanDate = null;
        } else {
          _tmpSalePlanDate = _cursor.getString(_cursorIndexOfSalePlanDate);
        }
        final long _tmpRepProductFlg;
        _tmpRepProductFlg = _cursor.getLong(_cursorIndexOfRepProductFlg);
        final String _tmpChatLink;
        if (_cursor.isNull(_cursorIndexOfChatLink)) {
          _tmpChatLink = null;
        } else {
          _tmpChatLink = _cursor.getString(_cursorIndexOfChatLink);
        }
        final String _tmpSupportLink;
        if (_cursor.isNull(_cursorIndexOfSupportLink)) {
          _tmpSupportLink = null;
        } else {
          _tmpSupportLink = _cursor.getString(_cursorIndexOfSupportLink);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpSubBrandNameEn;
        if (_cursor.isNull(_cursorIndexOfSubBrandNameEn)) {
          _tmpSubBrandNameEn = null;
        } else {
          _tmpSubBrandNameEn = _cursor.getString(_cursorIndexOfSubBrandNameEn);
        }
        final String _tmpSubBrandNameJp;
        if (_cursor.isNull(_cursorIndexOfSubBrandNameJp)) {
          _tmpSubBrandNameJp = null;
        } else {
          _tmpSubBrandNameJp = _cursor.getString(_cursorIndexOfSubBrandNameJp);
        }
        final String _tmpNoteKitName;
        if (_cursor.isNull(_cursorIndexOfNoteKitName)) {
          _tmpNoteKitName = null;
        } else {
          _tmpNoteKitName = _cursor.getString(_cursorIndexOfNoteKitName);
        }
        // Constructor arguments follow the table's column order.
        _result = new Master(_tmpId,_tmpProductId,_tmpMiddleCategoryName,_tmpFormName,_tmpJanCode,_tmpSeriesName,_tmpSalePlanDate,_tmpRepProductFlg,_tmpChatLink,_tmpSupportLink,_tmpImagePath,_tmpSubBrandNameEn,_tmpSubBrandNameJp,_tmpNoteKitName);
      }
      // Null here is the no-match signal, unlike the JAN-code lookup, which throws instead.
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    _statement.release();
  }
}
