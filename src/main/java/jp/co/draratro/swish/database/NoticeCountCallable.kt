package jp.co.draratro.swish.database

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

import java.util.concurrent.Callable

class NoticeCountCallable(
    private val dao: NoticeDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Int?> {
    override fun call(): Int? {
        val _cursor: Cursor = query(dao.__db, statement, false, null)
        try {
            val _result: Int?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getInt(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
