package jp.co.draratro.swish.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun masterDao(): MasterDao
    abstract fun beaconDao(): BeaconDao
    abstract fun clipDao(): ClipDao
    abstract fun noticeDao(): NoticeDao
}
