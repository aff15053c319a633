/*
 * Loads pages of the text-search results for the paging library and converts each cursor row into
 * a Master. The factory passes in the DAO's bound search query. The inherited loading counts the
 * query's rows and wraps it with its own limit and offset for each page. It hands each page's
 * cursor to convertRows, so pages keep the query's newest-sale-date-first order. Changes to the
 * named tables invalidate the source.
 */
package jp.co.draratro.swish.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.swish.model.products.Master;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDataSource extends LimitOffsetDataSource<Master> {

    // With true, the initial count and the first page are read in one transaction, so the total
    // and the page agree even if rows are written between them.
    public SearchDataSource(AppDatabase_Impl db, RoomSQLiteQuery query, String... tables) {
        super(db, query, true, tables);
    }

    @Override
    public List<Master> convertRows(Cursor cursor) {
        // Indices are resolved by column name once per page, so the SELECT * column order doesn't
        // matter, but a missing column makes getColumnIndexOrThrow throw.
        int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int __cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
        int __cursorIndexOfMiddleCategoryName = CursorUtil.getColumnIndexOrThrow(cursor, "middle_category_name");
        int __cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(cursor, "form_name");
        int __cursorIndexOfJanCode = CursorUtil.getColumnIndexOrThrow(cursor, "jan_code");
        int __cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(cursor, "series_name");
        int __cursorIndexOfSalePlanDate = CursorUtil.getColumnIndexOrThrow(cursor, "sale_plan_date");
        int __cursorIndexOfRepProductFlg = CursorUtil.getColumnIndexOrThrow(cursor, "rep_product_flg");
        int __cursorIndexOfChatLink = CursorUtil.getColumnIndexOrThrow(cursor, "chat_link");
        int __cursorIndexOfSupportLink = CursorUtil.getColumnIndexOrThrow(cursor, "support_link");
        int __cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "image_path");
        int __cursorIndexOfSubBrandNameEn = CursorUtil.getColumnIndexOrThrow(cursor, "sub_brand_name_en");
        int __cursorIndexOfSubBrandNameJp = CursorUtil.getColumnIndexOrThrow(cursor, "sub_brand_name_jp");
        int __cursorIndexOfNoteKitName = CursorUtil.getColumnIndexOrThrow(cursor, "note_kit_name");
        // The list is presized to the page's row count.
        final List<Master> _result = new ArrayList<Master>(cursor.getCount());
        while(cursor.moveToNext()) {
            final Master _item;
            final long _tmpId;
            // id, product_id and rep_product_flg are read as longs without a null check; the text
            // columns below are null-checked one by one.
            _tmpId = cursor.getLong(__cursorIndexOfId);
            final long _tmpProductId;
            _tmpProductId = cursor.getLong(__cursorIndexOfProductId);
            final String _tmpMiddleCategoryName;
            // A SQL NULL becomes a Java null in the Master field.
            if (cursor.isNull(__cursorIndexOfMiddleCategoryName)) {
                _tmpMiddleCategoryName = null;
            } else {
                _tmpMiddleCategoryName = cursor.getString(__cursorIndexOfMiddleCategoryName);
            }
            final String _tmpFormName;
            if (cursor.isNull(__cursorIndexOfFormName)) {
                _tmpFormName = null;
            } else {
                _tmpFormName = cursor.getString(__cursorIndexOfFormName);
            }
            final String _tmpJanCode;
            if (cursor.isNull(__cursorIndexOfJanCode)) {
                _tmpJanCode = null;
            } else {
                _tmpJanCode = cursor.getString(__cursorIndexOfJanCode);
            }
            final String _tmpSeriesName;
            if (cursor.isNull(__cursorIndexOfSeriesName)) {
                _tmpSeriesName = null;
            } else {
                _tmpSeriesName = cursor.getString(__cursorIndexOfSeriesName);
            }
            final String _tmpSalePlanDate;
            if (cursor.isNull(__cursorIndexOfSalePlanDate)) {
                _tmpSalePlanDate = null;
            } else {
                _tmpSalePlanDate = cursor.getString(__cursorIndexOfSalePlanDate);
            }
            final long _tmpRepProductFlg;
            // Each row here has the value 1, since the search query filters on it.
            _tmpRepProductFlg = cursor.getLong(__cursorIndexOfRepProductFlg);
            final String _tmpChatLink;
            if (cursor.isNull(__cursorIndexOfChatLink)) {
                _tmpChatLink = null;
            } else {
                _tmpChatLink = cursor.getString(__cursorIndexOfChatLink);
            }
            final String _tmpSupportLink;
            if (cursor.isNull(__cursorIndexOfSupportLink)) {
                _tmpSupportLink = null;
            } else {
                _tmpSupportLink = cursor.getString(__cursorIndexOfSupportLink);
            }
            final String _tmpImagePath;
            if (cursor.isNull(__cursorIndexOfImagePath)) {
                _tmpImagePath = null;
            } else {
                _tmpImagePath = cursor.getString(__cursorIndexOfImagePath);
            }
            final String _tmpSubBrandNameEn;
            if (cursor.isNull(__cursorIndexOfSubBrandNameEn)) {
                _tmpSubBrandNameEn = null;
            } else {
                _tmpSubBrandNameEn = cursor.getString(__cursorIndexOfSubBrandNameEn);
            }
            final String _tmpSubBrandNameJp;
            if (cursor.isNull(__cursorIndexOfSubBrandNameJp)) {
                _tmpSubBrandNameJp = null;
            } else {
                _tmpSubBrandNameJp = cursor.getString(__cursorIndexOfSubBrandNameJp);
            }
            final String _tmpNoteKitName;
            if (cursor.isNull(__cursorIndexOfNoteKitName)) {
                _tmpNoteKitName = null;
            } else {
                _tmpNoteKitName = cursor.getString(__cursorIndexOfNoteKitName);
            }
            // Arguments go in table column order. When a column is added, this call must change
            // along with the index lookups and the insertion adapter's binding.
            _item = new Master(_tmpId,_tmpProductId,_tmpMiddleCategoryName,_tmpFormName,_tmpJanCode,_tmpSeriesName,_tmpSalePlanDate,_tmpRepProductFlg,_tmpChatLink,_tmpSupportLink,_tmpImagePath,_tmpSubBrandNameEn,_tmpSubBrandNameJp,_tmpNoteKitName);
            _result.add(_item);
        }
        return _result;
    }
}
