/*
 * Loads clip ids and their content for a ClipsView. loadClips fetches the id list, then runs a
 * link action and a save action over the ids wrapped as Clip, and reports the outcome to the
 * success and error consumers. loadContents fetches content for the given ids, flags each record
 * as a clip and shows it, or shows the empty state.
 */
package jp.co.draratro.swish.ui.presenter

import db.ClipDao
import io.reactivex.Completable
import jp.co.draratro.swish.model.content.Clip
import jp.co.draratro.swish.model.content.Contents
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.SwishApi
import rx.RxScheduler
import rx.complete
import rx.schedule
import rx.subscribe
import views.ClipsView

class ClipsPresenter(val api: SwishApi,
                     val rx: RxScheduler,
                     val dao: ClipDao) : BasePresenter<ClipsView>() {

    /**
     * 取得したClips情報をstoreに保持する
     */
    fun loadClips() {
        view().setLoading(true)
        api.clips()
                .schedule(rx)
                .subscribe(object : ApiCallback<List<String>> {
                    override fun onSuccess(data: List<String>?) {

                        view().setLoading(false)
                        // A null list only clears loading; unlike onError, it shows no empty state
                        // and no error.
                        if (data != null) {
                            // andThen starts the save only after the link action completes; if
                            // linking fails, the save is skipped and the error consumer receives
                            // the failure.
                            Completable.fromAction(ClipsLinkAction(this@ClipsPresenter))
                                    .andThen(Completable.fromAction(ClipsSaveAction(
                                            data.map { clip -> Clip(clip) },
                                            this@ClipsPresenter)))
                                    .complete(rx)
                                    .subscribe(ClipsSuccessConsumer(data, this@ClipsPresenter),
                                            ClipsErrorConsumer(this@ClipsPresenter))
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        view().setLoading(false)
                        view().showEmpty()
                        view().showError(message, code)
                    }
                })
    }

    fun loadContents(page: Int, ids: List<String>) {
        // Only the first page turns the loading indicator on, so page 2 loads without it, yet both
        // callbacks still set it false.
        if (page == 1) {
            view().setLoading(true)
        }
        track {
            // All ids go in one comma-separated parameter, e.g. ["a","b"] becomes "a,b".
            api.contentsById(ids.joinToString(","))
                    .schedule(rx)
                    .subscribe(object : ApiCallback<Contents> {
                        override fun onError(code: Int, message: String) {
                            view().setLoading(false)
                            view().showError(message, code)
                        }

                        override fun onSuccess(data: Contents?) {
                            view().setLoading(false)
                            // A null response or null contents is treated as an empty list, so it
                            // reaches showEmpty.
                            val records = data?.contents ?: emptyList<Records>()
                            if (records.isEmpty()) {
                                view().showEmpty()
                            } else {
                                // Records are flagged before showClips, so the view receives them
                                // already marked as clips.
                                records.forEach { clip -> clip.isClip = true }
                                view().showClips(records)
                            }
                        }
                    })
        }
    }
}
