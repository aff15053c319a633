/*
 * Searches products as the user types and shows the matches in a paged list; tapping a match opens
 * the registration screen with that product. Each text change goes into queryLiveData, and
 * switchMap passes every query to ProductPagingFactory with the presenter and a paging config,
 * which yields a new LiveData of pages. The adapter receives those pages. The results are watched
 * with observeForever, so the observer is attached in onResume and removed in onPause. The
 * presenter gets this activity as its view in onCreate and is cleared in onDestroy.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.mobile.Config
import com.google.android.material.appbar.MaterialToolbar
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomEditText
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.ui.presenter.ProductPagingFactory
import jp.co.draratro.swish.ui.presenter.ProductSearchPresenter
import tracking.AnalyticsConstants
import tracking.AnalyticsTracker
import decorations.SpacingItemDecoration
import org.koin.android.ext.android.inject
import adapters.ItemClickListener
import adapters.ProductSearchAdapter
import java.util.Hashtable
import kotlin.math.round

class ProductSearchActivity : BaseActivity() {
    /**
     * Injected lazily, so the presenter is resolved on first access through presenter, which first
     * happens in onCreate.
     */
    private val presenterLazy: Lazy<ProductSearchPresenter> = inject()
    /**
     * Built on first use, by which time itemClickListener, which is initialized further down the
     * class, already holds its object.
     */
    private val adapterLazy = lazy {
        ProductSearchAdapter(itemClickListener)
    }
    private val queryLiveData = MutableLiveData<String>()

    /**
     * Stays null until onCreate sets it, so the safe calls in onPause and onResume skip any work
     * before then.
     */
    private var searchResults: LiveData<PagedList<Master>>? = null
    /**
     * Each new PagedList emitted for a query replaces the list that the adapter shows.
     */
    private val resultsObserver = Observer<PagedList<Master>> {
        adapterLazy.value.submitList(it)
    }

    val presenter: ProductSearchPresenter get() = presenterLazy.value

    override fun getLayoutId(): Int = R.layout.product_search_layout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.view = this

        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.m(true)

        findViewById<RecyclerView>(R.id.widget_recycler_view)?.apply {
            // Converts 8dp to pixels for the current density and rounds it; for example, 8dp at
            // density 2.0 gives 16px.
            val spacingSize = round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, applicationContext.resources.displayMetrics
                )
            ).toInt()
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext)
            addItemDecoration(SpacingItemDecoration(spacingSize))
            adapter = adapterLazy.value
        }

        findViewById<CustomEditText>(R.id.product_search).setSearchTextListener(searchTextListener)

        // switchMap drops the previous query's source and follows the one built for the new query.
        // Nothing is emitted before the first query arrives. With an initial load hint of 20 and a
        // page size of 10, the first fetch asks for about two pages. Placeholders are off, so the
        // list holds only loaded items.
        searchResults = Transformations.switchMap(
            queryLiveData,
            ProductPagingFactory(
                presenter,
                PagedList.Config.Builder().setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(20)
                    .setPageSize(10)
                    .build()
            )
        )
    }

    override fun onDestroy() {
        // Paired with presenter.view = this in onCreate, and called before super.onDestroy().
        presenter.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
        // observeForever is not tied to the lifecycle, so the observer is removed here by hand;
        // the removal is guarded by a check on searchResults.
        searchResults?.run {
            if (e()) {
                removeObserver(resultsObserver)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this, Hashtable())
        AnalyticsTracker.trackScreen(AnalyticsConstants.ProductSearchScreen)
        // Re-attaches the observer removed in onPause, under the matching check, so results resume
        // updating the adapter.
        searchResults?.run {
            if (!e()) {
                observeForever(resultsObserver)
            }
        }
    }

    private val itemClickListener = object : ItemClickListener<Master> {
        override fun onItemClick(itemView: View, item: Master, position: Int) {
            // The tapped Master goes to the registration screen as "EXTRA_ITEM"; RESULT_OK from
            // there closes this screen through onActivityResult.
            startActivityForResult(Intent(applicationContext, ProductRegisterActivity::class.java).putExtra("EXTRA_ITEM", item), 0)
        }
    }

    private val searchTextListener = object : CustomEditText.SearchTextListener {
        override fun onTextChanged(query: CharSequence?) {
            // A null query becomes the empty string, so switchMap still receives a value to pass
            // to the paging factory.
            queryLiveData.k(query?.toString() ?: "")
        }

        // This callback pushes no new query, so queryLiveData keeps its last value.
        override fun onTextCleared(oldText: CharSequence?) {
            // no-op
        }
    }
}
