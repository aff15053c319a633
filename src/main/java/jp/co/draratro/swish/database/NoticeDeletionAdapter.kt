package jp.co.draratro.swish.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import jp.co.draratro.swish.model.Notice

class NoticeDeletionAdapter(
    __db: RoomDatabase
) : EntityDeletionOrUpdateAdapter<Notice>(__db) {
    override fun createQuery(): String = "DELETE FROM `notices` WHERE `id` = ?"

    override fun bind(stmt: SupportSQLiteStatement, value: Notice) {
        stmt.bindLong(1, value.id.toLong())
    }
}
