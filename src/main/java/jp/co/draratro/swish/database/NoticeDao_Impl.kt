package jp.co.draratro.swish.database

import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteStatement

import io.reactivex.internal.operators.maybe.MaybeFromCallable

import jp.co.draratro.swish.model.Notice

@Suppress("UNCHECKED_CAST")
class NoticeDao_Impl(
    val __db: AppDatabase_Impl
) : NoticeDao() {
    val __insertionAdapterOfNotice: NoticeInsertionAdapter

    val __preparedStmtOfUpdateReadAll: UpdateAllReadStatement

    val __preparedStmtOfUpdateRead: UpdateReadStatement

    init {
        this.__insertionAdapterOfNotice = NoticeInsertionAdapter(__db)
        // The delete/update adapters and the delete-all statement are created but not kept
        NoticeDeletionAdapter(__db)
        NoticeUpdateAdapter(__db)
        DeleteAllNoticesStatement(__db)
        this.__preparedStmtOfUpdateReadAll = UpdateAllReadStatement(__db)
        this.__preparedStmtOfUpdateRead = UpdateReadStatement(__db)
    }

    override fun insert(notice: Notice): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result: Long = __insertionAdapterOfNotice.insertAndReturnId(notice)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    override fun count(): LiveData<Int?> {
        val _sql: String = "SELECT count(*) FROM notices WHERE read = 0"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return __db.invalidationTracker.createLiveData(arrayOf("notices"), false, NoticeCountCallable(this, _statement)) as LiveData<Int?>
    }

    override fun selectList(): NoticeSelectListFactory = NoticeSelectListFactory(this, RoomSQLiteQuery.acquire("SELECT * FROM notices ORDER BY date DESC", 0))

    override fun select(id: Long): MaybeFromCallable<Notice> {
        val _sql: String = "SELECT * FROM notices WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        return MaybeFromCallable<Notice>(NoticeSelectCallable(this, _statement))
    }

    override fun updateReadAll(): Int {
        var _result: Int
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateReadAll.acquire()
        __db.beginTransaction()
        try {
            _result = _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateReadAll.release(_stmt)
        }
    }

    override fun updateRead(id: Long): Int {
        var _result: Int
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateRead.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        __db.beginTransaction()
        try {
            _result = _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateRead.release(_stmt)
        }
    }
}
