/*
 * Shows the user's clipped contents in a two-column grid and loads them from a ClipsPresenter in
 * pages of 50. setClipIds stores the full id list and reloads from page 1. loadPage slices that
 * list for a page and asks the presenter for those contents, and showClips appends the results.
 * The block passed to the refresh layout's z advances the page, and a "#bototm_tab_clip" bus event
 * scrolls the grid back to the top. Views are looked up through getViewById, which caches them
 * until the view is destroyed.
 */
package jp.co.draratro.swish.ui.fragment

import adapters.ClipsAdapter
import adapters.ItemClickListener
import analytics.AnalyticsConstants
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.mobile.Config
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import decorations.GridSpacingItemDecoration
import events.EventBus
import events.EventListener
import java.util.Hashtable
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.presenter.ClipsPresenter
import kotlin.math.round
import org.koin.android.ext.android.inject
import views.ClipsView

class ClipsFragment : BaseFragment(), ClipsView {
    companion object {
        val TAG = ClipsFragment::class.java.simpleName
    }

    val presenter: ClipsPresenter by inject()

    /**
     * Maps view ids to views found in the current fragment view. It is cleared in onDestroyView
     * and clearViewCache so that a recreated view does not get stale instances.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Returns the cached view, or finds it in the fragment's view and caches it. It returns null
     * without caching when there is no view. An id that is not found is stored as null, and
     * because a null entry counts as missing, it is looked up again on the next call.
     */
    fun getViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var cachedView = viewCache!![id]
        if (cachedView == null) {
            if (view == null) {
                return null
            }
            cachedView = view?.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    /**
     * The lambda runs on first access, not during construction, so itemClickListener, declared
     * below, is already set when the adapter is built.
     */
    private val adapterLazy: Lazy<ClipsAdapter> = lazy {
        ClipsAdapter(itemClickListener)
    }
    private val adapter by adapterLazy

    /**
     * 1-based number of the last page requested. setClipIds resets it to 1, and the z block
     * increments it before each further load.
     */
    private var page = 1
    private val pageSize = 50
    private var clipIds = listOf<String>()

    /**
     * A tap on a CompoundButton adds the clip when item.isClip is true and deletes it otherwise,
     * and each case logs an analytics action with the content id and the title (empty if null). A
     * tap on any other view opens a non-empty item.url in CommonWebViewActivity, clearing the
     * task.
     */
    private val itemClickListener = object : ItemClickListener<Records> {
        override fun onItemClick(itemView: View, item: Records, position: Int) {
            if (itemView is CompoundButton) {
                if (item.isClip) {
                    presenter.clipsAdd(item, itemView)
                    AnalyticsTracker.trackAction(AnalyticsConstants.ClipAdded(item.contentId, item.title ?: ""))
                } else {
                    presenter.clipsDel(item, itemView)
                    AnalyticsTracker.trackAction(AnalyticsConstants.ClipRemoved(item.contentId, item.title ?: ""))
                }
            } else if (item.url.isNotEmpty()) {
                activity?.startActivity(Intent(context, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", item.url))
            }
        }
    }

    /**
     * local Event Listener
     */
    private val eventListener = object : EventListener {
        override fun onEvent(sender: Any?, name: String, data: Any?) {
            when (name) {
                "#bototm_tab_clip" -> {
                    getViewById(R.id.widget_recycler_view)?.let {
                        (it as RecyclerView).scrollToPosition(0)
                    }
                }
            }
        }
    }

    /*
	 * in private methods
	 */
    private fun loadPage(page: Int) {
        // Only a page-1 load calls x(true) on the refresh layout.
        if (page == 1) {
            (getViewById(R.id.widget_refresh_view) as? SmartRefreshLayout)?.x(true)
        }

        // Page p covers indices (p-1)*50 through p*50-1 inclusive. For example, page 2 is 50..99.
        val start = (page - 1) * pageSize
        val end = page * pageSize - 1
        val size = clipIds.size
        // A page that starts at or past the end of the list sends no request. With 100 ids, page 3
        // starts at 100 and stops here, and an empty list stops at page 1.
        if (start >= size) {
            (getViewById(R.id.widget_refresh_view) as? SmartRefreshLayout)?.let {
                it.i(true)
                it.x(false)
            }
            return
        }

        // Keeps the ids whose index lies in start..end. When end runs past the list, the last page
        // is just shorter: with 120 ids, page 3 requests indices 100..119.
        val request = arrayListOf<String>()
        clipIds.forEachIndexed { i, id ->
            if (start <= i && end >= i) {
                request.add(id)
            }
        }
        presenter.loadContents(page, request)
    }

    /*
	 * in override
	 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter gets this fragment as its view before any load is started. onDestroyView
        // calls presenter.detach.
        presenter.view = this

        EventBus.register(eventListener, "#bototm_tab_clip")

        (getViewById(R.id.widget_recycler_view) as RecyclerView).run {
            val spanCount = 2
            // 15dp and 24dp converted to pixels
            val spacing = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, requireContext().resources.displayMetrics)).toInt()
            val includeEdge = false
            val paddingTop = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, requireContext().resources.displayMetrics)).toInt()

            // The 15dp spacing is also used as the left and right padding, with 24dp padding at
            // the top and bottom.
            setPadding(spacing, paddingTop, spacing, paddingTop)

            setHasFixedSize(true)

            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))

            adapter = this@ClipsFragment.adapter
        }

        (getViewById(R.id.widget_refresh_view) as SmartRefreshLayout).run {
            // The z block pre-increments page, so its first run loads page 2 after setClipIds has
            // loaded page 1.
            J = false
            z {
                loadPage(++page)
            }
        }

        presenter.loadClips()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides sony_logo and shows appbar in the host activity. onHiddenChanged repeats this on
        // every hide or show change.
        activity?.findViewById<ImageView>(R.id.sony_logo)?.let {
            it.visibility = View.GONE
        }

        activity?.findViewById<AppBarLayout>(R.id.appbar)?.let {
            it.visibility = View.VISIBLE
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        activity?.findViewById<ImageView>(R.id.sony_logo)?.let {
            it.visibility = View.GONE
        }

        activity?.findViewById<AppBarLayout>(R.id.appbar)?.let {
            it.visibility = View.VISIBLE
        }

        // Clips are requested again each time the fragment becomes visible.
        if (!hidden) {
            presenter.loadClips()
        }
    }

    override fun onResume() {
        super.onResume()

        // Lifecycle data collection starts here and pauses in onPause, so it covers only the time
        // the fragment is resumed.
        Config.collectLifecycleData(requireActivity(), Hashtable<String, Any>())

        AnalyticsTracker.trackState(AnalyticsConstants.ClipsScreen)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    /**
     * The presenter is detached before the view is torn down, and the view cache is cleared
     * afterwards so the next view's lookups start fresh.
     */
    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
        viewCache?.clear()
    }


    /**
     * view callbacks
     */
    override fun showProgress(show: Boolean) {
        // When show is true, b() is called on the progress bar. Otherwise a() is called and the
        // refresh layout gets i(true).
        if (show) {
            (getViewById(R.id.widget_progress_bar) as? ContentLoadingProgressBar)?.b()
        } else {
            (getViewById(R.id.widget_progress_bar) as? ContentLoadingProgressBar)?.a()
            (getViewById(R.id.widget_refresh_view) as? SmartRefreshLayout)?.i(true)
        }
    }

    /**
     * Posting through runOnUiThread lets the presenter call this from a background thread. Nothing
     * happens when no activity is attached.
     */
    override fun showMessage(message: String, code: Int) {
        activity?.let {
            it.runOnUiThread {
                BaseActivity.showMessageDialog(activity, code, message)
            }
        }
    }

    /**
     * Replaces the id list and restarts at page 1 on the UI thread. The call is dropped when no
     * activity is attached.
     */
    override fun setClipIds(clips: List<String>) {
        activity?.let {
            it.runOnUiThread {
                this@ClipsFragment.clipIds = clips
                page = 1
                loadPage(page)
            }
        }
    }

    /**
     * Hides the empty-state view. On page 1 it clears the adapter, so a reload replaces the old
     * items instead of appending to them.
     */
    override fun showClips(records: List<Records>) {
        activity?.let {
            it.runOnUiThread {
                getViewById(R.id.clips_empty)?.let {
                    (it as ScrollView).visibility = View.INVISIBLE
                }
                if (page == 1) {
                    adapter.clear()
                }
                adapter.addItems(records)
            }
        }
    }

    /**
     * Shows the empty-state view and removes every item from the grid.
     */
    override fun showEmptyState() {
        activity?.let {
            it.runOnUiThread {
                getViewById(R.id.clips_empty)?.let {
                    (it as ScrollView).visibility = View.VISIBLE
                }
                adapter.clear()
            }
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override val isHeaderHidden = false

    override fun getTitle(): String = getString(R.string.nav_clips)

    override fun getLayoutId(): Int = R.layout.clips_fragment
}
