package jp.co.draratro.swish.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllNoticesStatement(
    __db: RoomDatabase
) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM notices"
}
