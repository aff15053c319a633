/*
 * Lists the products of one series in a two-column grid, with pull-to-refresh and paged load-more.
 * The series id, title and memo come from the launching Intent. Each load goes through
 * loadProducts to the presenter, which answers through showProgress, showProducts or showError.
 * The page field is state shared across these paths: refresh resets it to 1, load-more raises it,
 * a failed load-more lowers it, and showProducts clears the list only when it is 1. Tapping a
 * product that has a URL, or choosing the favorite menu action, opens CommonWebViewActivity with
 * that URL.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.adobe.mobile.Config
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import adapters.ItemClickListener
import adapters.SeriesProductAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import config.AppConfig
import contract.ProductListView
import decoration.GridSpacingItemDecoration
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.SeriesProduct
import jp.co.draratro.swish.ui.presenter.ProductListPresenter

import kotlinx.android.synthetic.main.activity_product_list.*
import org.koin.android.ext.android.inject

import java.util.Hashtable

class ProductListActivity: BaseActivity(), ProductListView {

    override fun getLayoutId(): Int
        = 2131492903

    private val presenter: ProductListPresenter by inject()

    private val adapter: SeriesProductAdapter by lazy {
        SeriesProductAdapter(itemListener)
    }

    /**
     * Stays empty when the Intent carries no series id, and is then sent to the presenter as is.
     */
    private var seriesId: String = ""
    /**
     * One-based number of the page most recently requested.
     */
    private var page = 1

    private val itemListener = object : ItemClickListener {
        override fun onItemClick(itemView: View, itemModel: Any, position: Int) {
            // The cast assumes the adapter passes only SeriesProduct items; any other type throws
            // ClassCastException. Items whose url is null or blank are ignored.
            val item = itemModel as SeriesProduct
            if (item.url.isNullOrBlank()) {
                return
            }
            startActivity(
                Intent(this@ProductListActivity, CommonWebViewActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("EXTRA_URL", item.url)
            )
        }
    }

    /**
     * The presenter receives the page together with the seriesId currently held by the activity.
     */
    private fun loadProducts(page: Int) {
        widget_refresh_view.x(true)
        presenter.getProducts(page, seriesId)
    }

    override fun showError(message: String, errorCode: Int) {
        // A failed load-more gives its page back so the next load-more requests it again.
        if (page > 1) {
            // Example: if loading page 3 fails, page drops to 2, so the next load-more asks for 3
            // again. Page 1 is never lowered.
            page--
        }
        BaseActivity.showErrorDialog(this, errorCode, message)
    }

    /**
     * The presenter may call from any thread, so the view changes are posted to the UI thread.
     */
    override fun showProgress(isVisible: Boolean) {
        runOnUiThread {
            when {
                isVisible -> {
                    widget_progress_bar?.b()
                }
                !isVisible -> {
                    widget_progress_bar?.a()
                    widget_refresh_view?.let {
                        it.p()
                        it.i(true)
                    }
                }
            }
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. An empty page adds nothing, so an
     * empty first page leaves the grid empty because it was cleared first.
     */
    override fun showProducts(data: MutableList<SeriesProduct>) {
        runOnUiThread {
            if (page == 1) {
                adapter.clearItems()
            }

            when {
                data.isEmpty() -> {
                    widget_refresh_view?.x(false)
                }
                data.isNotEmpty() -> {
                    adapter.addItems(data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.view = this
        if (intent.hasExtra("EXTRA_PRODUCT_SERIES_NAME")) {
            title = intent.getStringExtra("EXTRA_PRODUCT_SERIES_NAME")
        }
        if (intent.hasExtra("EXTRA_PRODUCT_SERIES_MEMO")) {
            product_list_memo.text = intent.getStringExtra("EXTRA_PRODUCT_SERIES_MEMO")
        }
        if (intent.hasExtra("EXTRA_PRODUCT_SERIES_ID")) {
            // The !! throws if the extra exists but holds null.
            seriesId = intent.getStringExtra("EXTRA_PRODUCT_SERIES_ID")!!
        }
        setSupportActionBar(toolbar)
        supportActionBar?.m(true)

        widget_recycler_view.let {
            // Converts 15dp to whole pixels; at density 2.0 this gives 30 px. The same value is
            // used for the grid decoration and for the RecyclerView's padding on all four sides.
            val spacing = Math.rint(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15.0f,
                    resources.displayMetrics
                ).toDouble()
            ).toInt()

            it.setHasFixedSize(true)
            it.layoutManager = GridLayoutManager(this, 2)
            it.addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
            it.adapter = adapter
            it.setPadding(spacing, spacing, spacing, spacing)
        }

        widget_refresh_view.let {
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always starts over from page 1, so showProducts will clear the
                    // existing items.
                    page = 1
                    loadProducts(page)
                }
            })

            it.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is raised before the request. showError lowers it again if the
                    // request fails.
                    page++
                    loadProducts(page)
                }
            })
        }

        // Initial load of page 1.
        loadProducts(page)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131558400, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_product_favorite -> {
                val repository = BaseApp.instance().preferenceHelper()
                // The stored preference wins; if none is stored, AppConfig's productFavoriteUrl is
                // used instead.
                val favoriteUrl = repository.getString("KEY_CONFIG_PRODUCT_FAVORITE_URL", AppConfig().productFavoriteUrl)

                startActivity(
                    Intent(this@ProductListActivity, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", favoriteUrl)
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            val actionFavorite = it.findItem(R.id.action_product_favorite)
            // The favorite action is made visible every time the menu is prepared.
            actionFavorite?.isVisible = true
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Lifecycle collection starts with an empty data table on each resume, and the ProductList
     * event is tracked each time. onPause pauses the collection again.
     */
    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this, Hashtable<String, Any>())
        AnalyticsTracker.track(AnalyticsEvent.ProductList)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }
}
