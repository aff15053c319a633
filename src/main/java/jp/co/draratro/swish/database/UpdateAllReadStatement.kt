package jp.co.draratro.swish.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateAllReadStatement(
    __db: RoomDatabase
) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "UPDATE notices SET read = 1"
}
