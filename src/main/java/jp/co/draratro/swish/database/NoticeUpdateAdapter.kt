package jp.co.draratro.swish.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import jp.co.draratro.swish.model.Notice

class NoticeUpdateAdapter(
    __db: RoomDatabase
) : EntityDeletionOrUpdateAdapter<Notice>(__db) {
    override fun createQuery(): String = "UPDATE OR ABORT `notices` SET `id` = ?,`uid` = ?,`date` = ?,`title` = ?,`text` = ?,`url` = ?,`read` = ? WHERE `id` = ?"

    override fun bind(stmt: SupportSQLiteStatement, value: Notice) {
        stmt.bindLong(1, value.id.toLong())
        if (value.uid == null) {
            stmt.bindNull(2)
        } else {
            stmt.bindString(2, value.uid)
        }
        stmt.bindLong(3, value.date.toLong())
        if (value.title == null) {
            stmt.bindNull(4)
        } else {
            stmt.bindString(4, value.title)
        }
        if (value.text == null) {
            stmt.bindNull(5)
        } else {
            stmt.bindString(5, value.text)
        }
        if (value.url == null) {
            stmt.bindNull(6)
        } else {
            stmt.bindString(6, value.url)
        }
        val _tmp: Int
        _tmp = if (value.read) 1 else 0
        stmt.bindLong(7, _tmp.toLong())
        stmt.bindLong(8, value.id.toLong())
    }
}
