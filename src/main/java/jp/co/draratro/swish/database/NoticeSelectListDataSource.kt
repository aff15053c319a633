package jp.co.draratro.swish.database

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.getColumnIndexOrThrow

import java.util.ArrayList

import jp.co.draratro.swish.model.Notice

class NoticeSelectListDataSource(
    db: AppDatabase_Impl,
    sourceQuery: RoomSQLiteQuery,
    inTables: Array<String>
) : LimitOffsetDataSource<Notice>(db, sourceQuery, false, *inTables) {
    override fun convertRows(cursor: Cursor): MutableList<Notice> {
        var _res: Notice
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(cursor, "uid")
        val _cursorIndexOfDate: Int = getColumnIndexOrThrow(cursor, "date")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(cursor, "title")
        val _cursorIndexOfText: Int = getColumnIndexOrThrow(cursor, "text")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(cursor, "url")
        val _cursorIndexOfRead: Int = getColumnIndexOrThrow(cursor, "read")
        val _result: MutableList<Notice> = ArrayList<Notice>(cursor.getCount())
        while(cursor.moveToNext()) {
            val _tmpId: Long
            _tmpId = cursor.getLong(_cursorIndexOfId)
            val _tmpUid: String?
            if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null
            } else {
                _tmpUid = cursor.getString(_cursorIndexOfUid)
            }
            val _tmpDate: Long
            _tmpDate = cursor.getLong(_cursorIndexOfDate)
            val _tmpTitle: String?
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpText: String?
            if (cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null
            } else {
                _tmpText = cursor.getString(_cursorIndexOfText)
            }
            val _tmpUrl: String?
            if (cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null
            } else {
                _tmpUrl = cursor.getString(_cursorIndexOfUrl)
            }
            val _tmpRead: Boolean
            val _tmp: Int
            _tmp = cursor.getInt(_cursorIndexOfRead)
            _tmpRead = _tmp != 0
            _res = Notice(_tmpId,_tmpUid,_tmpDate,_tmpTitle!!,_tmpText!!,_tmpUrl!!,_tmpRead)
            _result.add(_res)
        }
        return _result
    }
}
