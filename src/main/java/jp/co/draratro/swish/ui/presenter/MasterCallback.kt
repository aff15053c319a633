/*
 * Saves the master list from the API to the database through presenter.rx on a single-thread
 * scheduler, deleting all rows and then inserting the Master items. The save time is recorded
 * afterwards, and errors are only logged.
 */
package jp.co.draratro.swish.ui.presenter

import android.util.Log
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.fragment.home.HomeFragment

class MasterCallback( private val presenter: HomePresenter) : ApiCallback<Any?> {
    override fun error(status: Int, nativeError: String) {
        Log.e(HomeFragment::class.java.name, nativeError ?: "getMaster#Error#${status}")
    }

    /**
     * A null list skips the save entirely. The insert starts only after the delete completes, and
     * the time is stored only if both succeed.
     */
    override fun success(data: Any?) {
        //Save to DB
        (data as List<Any>?)?.let {
            (Completable.fromAction(MasterDeleteAction(presenter))
                .andThen(Completable.fromAction(MasterInsertAction(presenter, it))) as CompletableAndThenCompletable)
                    .with(presenter.rx).subscribeOn(Schedulers.single())
                .subscribe(MasterTimeAction(), MasterConsumer(MasterErrorLogger))
        }
    }
}
