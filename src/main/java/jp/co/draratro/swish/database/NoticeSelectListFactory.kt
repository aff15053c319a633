package jp.co.draratro.swish.database

import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery

import jp.co.draratro.swish.model.Notice

class NoticeSelectListFactory(
    private val dao: NoticeDao_Impl,
    private val statement: RoomSQLiteQuery
) : DataSource.Factory<Int, Notice>() {
    override fun create(): DataSource<Int, Notice> {
        val tableNames: Array<String> = arrayOf("notices")
        return NoticeSelectListDataSource(dao.__db, statement, tableNames)
    }
}
