/*
 * Provides the master table's Room data access. Batch insert and delete-all run here inside a
 * transaction. The lookups and the paged search only bind their arguments into a pooled
 * RoomSQLiteQuery; they hand it to a callable or a paging factory, which runs it later, on
 * subscription or when a page loads.
 */
package jp.co.draratro.swish.database;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.draratro.swish.model.products.Master;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterDao_Impl extends MasterDao {
  public final AppDatabase_Impl __db;

  public final MasterInsertionAdapter __insertionAdapterOfMaster;

  public final DeleteAllMasterStatement __preparedStmtOfDeleteAll;

  public MasterDao_Impl(AppDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaster = new MasterInsertionAdapter(__db);
    // The deletion and update adapters are built but never kept.
    new MasterDeletionAdapter(__db);
    new MasterUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllMasterStatement(__db);
  }

  // Returns the new row ids in list order; if any insert throws, endTransaction runs without
  // setTransactionSuccessful and the whole batch rolls back.
  public List<Long> insertAll(final List<? extends Master> masterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMaster.insertAndReturnIdsList(masterList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally, so a failing delete still returns the shared statement
    // for reuse; the result is the number of rows removed, 0 on an empty table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, Master> selectEmpty() {
    // LIMIT 0 makes every page built from this query empty.
    final String _sql = "SELECT * FROM master LIMIT 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new EmptyDataSourceFactory(this,_statement);
  }

  @Override
  public Maybe<Master> selectByModel(final String formName) {
    final String _sql = "SELECT * FROM master WHERE form_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null formName binds NULL, and form_name = NULL never matches, so the Maybe completes
    // empty.
    if (formName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formName);
    }
    Callable<Master> _callable = new SelectByModelCallable(this,_statement);
    return Maybe.fromCallable(_callable);
  }

  @Override
  public Single<Master> selectByJancode(final String janCode) {
    final String _sql = "SELECT * FROM master WHERE jan_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Likewise, a null janCode matches nothing, and the Single fails with EmptyResultSetException.
    if (janCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, janCode);
    }
    Callable<Master> _callable = new SelectByJancodeCallable(this,_statement);
    return Single.fromCallable(_callable);
  }

  @Override
  public DataSource.Factory<Integer, Master> search(final String text) {
    // Keeps rows with rep_product_flg 1 whose five name columns contain text; a null text makes
    // every LIKE null, so nothing matches. For the sort date, characters 1-4 give the year and
    // characters 6-7 give the month, with 月 removed and zero-padded: 2021 and 3月 give 2021-03-01.
    // Values that form no valid date yield NULL and sort last.
    final String _sql = "SELECT * FROM master WHERE rep_product_flg = 1 AND (form_name LIKE '%'||?||'%' OR middle_category_name LIKE '%'||?||'%' OR sub_brand_name_en LIKE '%'||?||'%' OR sub_brand_name_jp LIKE '%'||?||'%' OR note_kit_name LIKE '%'||?||'%') ORDER BY DATE(SUBSTR(sale_plan_date, 1, 4) || '-' || PRINTF('%02d', `replace`(SUBSTR(sale_plan_date, 6,2), '月', '')) || '-01') DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // The same text fills all five placeholders, one for each LIKE.
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 4;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 5;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    return new SearchDataSourceFactory(this,_statement);
  }
}
