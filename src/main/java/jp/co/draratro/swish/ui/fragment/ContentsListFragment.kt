/*
 * Shows a two-column grid of content records for one category, or for the store chosen by
 * isMyStore, loaded page by page through ContentsListPresenter, which reports back through the
 * ContentsListView methods here. Pull-to-refresh sets page to 1 and load-more increments it.
 * onContentsLoaded clears the adapter only for page 1, appends the list, then rebuilds
 * filterResult from the ids of every loaded record so clipsObserver can set clip flags. Clip
 * toggles call the presenter's api, rx and dao directly, and EventBus events either resync clip
 * flags or scroll to the top. onViewCreated sets presenter.view, and the Fragment lifecycle runs
 * it before onActivityCreated starts the first load.
 */
package jp.co.draratro.swish.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.content.ContentsID
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.network.ClipAddObserver
import jp.co.draratro.swish.network.ClipDelObserver
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.presenter.ContentsListPresenter
import jp.co.draratro.swish.ui.presenter.AddClipCallback
import jp.co.draratro.swish.ui.presenter.DelClipCallback
import jp.co.draratro.swish.ui.presenter.FilterObserverFactory
import kotlinx.android.synthetic.main.fragment_contents_list.*
import org.koin.android.ext.android.inject
import adapters.ClipsAdapter
import adapters.ItemClickListener
import views.ContentsListView
import events.EventBus
import events.EventListener
import analytics.AnalyticsConstants
import analytics.AnalyticsTracker
import reactive.RxUtils
import decoration.GridSpacingItemDecoration
import kotlin.math.round

class ContentsListFragment : BaseFragment(), ContentsListView {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_contents_list
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    override fun getScreenTitle(): String {
        return ""
    }

    private val presenter: ContentsListPresenter by inject()

    /**
     * categoryId and isMyStore are read from arguments in onViewCreated, defaulting to "" and
     * false. page is the last requested page, shared by the refresh and load-more listeners and
     * read by onContentsLoaded to decide whether to clear.
     */
    var categoryId = ""
    var page = 1
    var isMyStore = false


    /**
     * Uses the page argument but takes categoryId and isMyStore from the fields, after calling
     * x(true) on the refresh view.
     */
    private fun loadContents(page: Int) {
        widget_refresh_view.x(true)
        presenter.load(page, categoryId, isMyStore)
    }


    override fun showError(errorMessage: String, logId: Int) {
        BaseActivity.showErrorDialog(activity, logId, errorMessage)
    }
    /**
     * Posts its work with runOnUiThread, so it can be called from any thread, and does nothing
     * when activity is null. The views are reached with ?. because they may no longer exist.
     */
    override fun setLoading(loading: Boolean) {
        activity?.let {
            it.runOnUiThread {
                if (loading) {
                    widget_progress_bar?.b()
                } else {
                    widget_progress_bar?.a()
                    widget_refresh_view?.apply {
                        p()
                        i(true)
                    }
                }
            }
        }
    }



    /**
     * Lazy, so itemClickListener, declared below, is already initialised when the adapter is first
     * built in onViewCreated.
     */
    private val adapterLazy: ClipsAdapter by lazy {
        ClipsAdapter(itemClickListener)
    }




    /**
     * A click on a CompoundButton inside the item toggles the clip. Any other click opens item.url
     * in CommonWebViewActivity, and is ignored when url is empty.
     */
    private val itemClickListener: ItemClickListener<Records> = object : ItemClickListener<Records> {
        override fun onItemClick(itemView: View, item: Records, position: Int) {
            if (itemView is CompoundButton) {
                // When isClip is true the add call is sent, otherwise the delete call. Each path
                // first calls setLoading(true) on presenter.view and hands the button to the
                // callback. The analytics event is tracked right after subscribing, whatever the
                // request's outcome.
                if (item.isClip) {
                    presenter.view.setLoading(true)
                    val contentId = item.contentId
                    val api = presenter.api
                    val rx = presenter.rx
                    val dao = presenter.dao
                    val callback = AddClipCallback(presenter, itemView)
                    RxUtils.subscribe(
                            RxUtils.applySchedulers(api.clipsAdd(ContentsID(contentId)), rx),
                            ClipAddObserver(dao, contentId, rx, callback)
                    )
                    val title = item.title
                    AnalyticsTracker.track(AnalyticsConstants.ClipAdd( item.contentId, title ?: ""))
                } else {
                    presenter.view.setLoading(true)
                    val contentId = item.contentId
                    val api = presenter.api
                    val rx = presenter.rx
                    val dao = presenter.dao
                    val callback = DelClipCallback(presenter, itemView)
                    RxUtils.subscribe(
                            RxUtils.applySchedulers(api.clipsDel(contentId), rx),
                            ClipDelObserver(dao, contentId, rx, callback)
                    )
                    val title = item.title
                    AnalyticsTracker.track(AnalyticsConstants.ClipDel( item.contentId, title ?: ""))
                }
            }else{
                if (item.url.isNotEmpty()) {
                    // The URL travels under the "EXTRA_URL" key, with CLEAR_TOP and CLEAR_TASK set
                    // on the intent.
                    activity?.startActivity(
                            Intent(context, CommonWebViewActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("EXTRA_URL", item.url)
                    )
                }
            }
        }
    }

    private val eventListener: EventListener = object : EventListener {
        // Receives only the two event names registered in onViewCreated.
        override fun onEvent(from: Any, event: String, data: Any?) {
            when (event) {
                "#bototm_tab_home" -> {
                    widget_recycler_view?.scrollToPosition(0)
                }
                "#sync_contents" -> {
                    // When data is null nothing happens. Otherwise argument 0 is cast to Records,
                    // which throws if it is another type, and every loaded record with the same
                    // contentId takes its isClip, duplicates included.
                    data?.let { data ->
                        (EventBus.getArgument(0, data) as Records).let {syncRecords ->
                            adapterLazy.items.forEach { records ->
                                if (records.contentId.contentEquals(syncRecords.contentId)) {
                                    records.isClip = syncRecords.isClip
                                }
                            }
                            adapterLazy.notifyDataSetChanged()
                        }
                    }

                }
            }
        }
    }

    /**
     * For example, page 1 with 20 items clears the adapter and then adds 20. Page 2 with 0 items
     * keeps the existing 20, calls x(false) and returns before the filter is rebuilt.
     */
    override fun onContentsLoaded(list: List<Records>) {
        activity?.let {
            it.runOnUiThread {
                if (page == 1) {
                    adapterLazy.clear()
                }
                if (list.isEmpty()) {
                    widget_refresh_view?.x(false)
                    return@runOnUiThread
                }
                adapterLazy.addAll(list)
                // Passes the ids of all loaded records, not only the new page.
                filterText.k(mutableListOf<String>().also {
                    adapterLazy.items.forEach {records ->
                        it.add(records.contentId)
                    }
                })
                // The old filterResult gets j(clipsObserver) and is replaced by a new switchMap
                // over filterText. clipsObserver is passed to f on the new one only when e() was
                // true on the old one.
                val wasObserving = filterResult?.e() == true
                filterResult?.j(clipsObserver)
                filterResult = Transformations.switchMap(filterText, FilterObserverFactory(presenter))
                if (wasObserving) {
                    filterResult?.f(clipsObserver)
                }

            }
        }
    }
    /**
     * filterText carries contentIds; filterResult is the list of ids derived from it by
     * FilterObserverFactory and consumed by clipsObserver.
     */
    val filterText = MutableLiveData<List<String>>()
    var filterResult: LiveData<List<String>>? = null

    // Marks the loaded contents whose ids are in the received list as clipped
    private val clipsObserver = Observer<List<String>> { clips ->
        activity?.let {
            it.runOnUiThread {
                // A record whose id is missing from clips is set to false, which overwrites any
                // flag set by "#sync_contents".
                adapterLazy.items.forEach { records ->
                    records.isClip = clips.contains(records.contentId)
                }
                adapterLazy.notifyDataSetChanged()
            }
        }
    }

    /**
     * Starts the first load with the current page, then builds the first filterResult, which
     * onResume passes to f.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        loadContents(page)
        filterResult = Transformations.switchMap(filterText, FilterObserverFactory(presenter))
    }

    override fun onDestroyView() {
        // Clears the presenter before the view is torn down by super.
        presenter.clear()
        super.onDestroyView()
    }

    /**
     * Calls j only when e() is true, and does nothing when filterResult is null.
     */
    override fun onPause() {
        super.onPause()
        if (filterResult?.e() == true) {
            filterResult?.j(clipsObserver)
        }
    }

    /**
     * Mirrors onPause: calls f only when e() is not true.
     */
    override fun onResume() {
        super.onResume()
        if (filterResult?.e() != true) {
            filterResult?.f(clipsObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        // Subscribes eventListener to both event names it handles.
        EventBus.register(eventListener, "#bototm_tab_home")
        EventBus.register(eventListener, "#sync_contents")
        categoryId = arguments?.getString("EXTRA_CATEGORY_ID", "") ?: ""
        isMyStore = arguments?.getBoolean("EXTRA_IS_MY_STORE", false) ?: false

        // Initialize RecyclerView & Adapter
        widget_recycler_view.apply {
            val spanCount = 2
            // Converts 15 dp to pixels and rounds; at density 3.0 this gives 45 px. The same value
            // is used for the item spacing and for the RecyclerView's padding on all four sides.
            val padding = round(requireContext().resources.displayMetrics.let {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, it)
            }).toInt()
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(GridSpacingItemDecoration(spanCount, padding, false))
            adapter = adapterLazy
            setPadding(padding, padding, padding, padding)
        }
        // Initialize refresh and load-more listeners
        widget_refresh_view.apply {

            // Resetting page to 1 makes onContentsLoaded clear the old items.
            setOnRefreshListener {
                page = 1
                loadContents(page)
            }
            setOnLoadMoreListener {
                // Pre-increments, so page 3 requests page 4 and stays at 4 for the result check.
                loadContents(++page)
            }

        }
    }

}
