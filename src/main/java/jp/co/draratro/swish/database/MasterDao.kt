package jp.co.draratro.swish.database

import androidx.paging.DataSource
import io.reactivex.Maybe
import io.reactivex.Single
import jp.co.draratro.swish.model.products.Master

abstract class MasterDao {
    abstract fun deleteAll(): Int

    abstract fun selectByJancode(jancode: String): Single<Master>

    abstract fun selectByModel(model: String): Maybe<Master>

    abstract fun selectEmpty(): DataSource.Factory<Int, Master>

    abstract fun search(query: String): DataSource.Factory<Int, Master>

    abstract fun insertAll(masterList: List<@JvmWildcard Master>): List<Long>

}
