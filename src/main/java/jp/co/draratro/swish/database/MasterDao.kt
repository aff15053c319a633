package jp.co.draratro.swish.database

import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.internal.operators.single.SingleCreate

abstract class MasterDao {
    abstract fun deleteAll(): Int

    abstract fun selectByJancode(jancode: String): SingleCreate<*>

    abstract fun selectByModel(model: String): MaybeFromCallable<*>

    abstract fun selectEmpty(): MasterSelectEmptyFactory

    abstract fun search(query: String): MasterSearchFactory

}
