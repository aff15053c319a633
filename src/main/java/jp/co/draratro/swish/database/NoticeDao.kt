package jp.co.draratro.swish.database

import androidx.lifecycle.LiveData

import io.reactivex.internal.operators.maybe.MaybeFromCallable

import jp.co.draratro.swish.model.Notice

abstract class NoticeDao {

    abstract fun insert(notice: Notice): Long

    abstract fun count(): LiveData<Int?>

    abstract fun updateReadAll(): Int

    abstract fun updateRead(id: Long): Int

    abstract fun selectList(): NoticeSelectListFactory

    abstract fun select(id: Long): MaybeFromCallable<Notice>
}
