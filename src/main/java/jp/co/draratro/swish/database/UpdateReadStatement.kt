package jp.co.draratro.swish.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateReadStatement(
    __db: RoomDatabase
) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "UPDATE notices SET read = 1 WHERE id = ?"
}
