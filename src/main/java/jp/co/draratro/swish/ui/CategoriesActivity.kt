/*
 * Lists the sub-categories of one category, received as JSON in the intent. It routes list taps,
 * search and the favorite menu item to other screens. A tap opens CategorySeriesActivity with the
 * tapped category re-serialized, or a web view when the category has a link_url. A search fills a
 * stored URL template with the query. If the extra is missing or fails to parse, the list stays
 * empty and the title is unchanged.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adobe.mobile.Config
import com.google.gson.Gson

import java.util.Hashtable

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomEditText
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.ui.fragment.HomeCategoriesFragment

import kotlinx.android.synthetic.main.activity_categories.*

import decoration.SpacingItemDecoration
import config.AppConfig
import adapter.CategoryListAdapter
import adapter.ItemClickListener

class CategoriesActivity : BaseActivity() {

    /**
     * Lazy because itemClickListener is declared below it and is still null while earlier
     * properties initialize; the adapter is built on first access in onCreate, when the listener
     * exists.
     */
    private val adapterLazy = lazy {
        CategoryListAdapter(itemClickListener)
    }

    private val itemClickListener = object : ItemClickListener<ProductCategory> {
        override fun onItemClick(itemView: View, item: ProductCategory, position: Int) {
            // Only taps on the view with this id react; taps on any other child view are ignored.
            if (itemView.id == 2131297081) {
                if (item.link_url == null) {
                    // The whole tapped category is sent as JSON under the series key, and
                    // CategorySeriesActivity parses it back into a ProductCategory.
                    startActivity(Intent(this@CategoriesActivity, CategorySeriesActivity::class.java)
                            .putExtra("EXTRA_PRODUCT_SERIES_ID", Gson().toJson(item)))
                } else {
                    startActivity(Intent(this@CategoriesActivity, CommonWebViewActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("EXTRA_URL", item.link_url)
                    )
                }
            }
        }
    }

    override val layoutResId: Int
        get() = R.layout.activity_categories

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        //setup product category recycler view
        val recyclerView = widget_recycler_view
        // Converts 8dp to pixels and rounds to the nearest whole value. For example, density 2.625
        // gives 21.0 and density 1.5 gives 12.0; the result is then cast to Int for the
        // decoration.
        val spacing = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toDouble()).toFloat()

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing.toInt()))
        recyclerView.adapter = adapterLazy.value

        if (intent.hasExtra(HomeCategoriesFragment.EXTRA_PRODUCT_SUB_CATEGORY)) {
            val category_string = intent.getStringExtra(HomeCategoriesFragment.EXTRA_PRODUCT_SUB_CATEGORY)!!
            var category: ProductCategory?
            try {
                // Any parse failure is turned into null, so bad JSON leaves the screen empty
                // instead of crashing.
                category = Gson().fromJson(category_string, ProductCategory::class.java)
            } catch (e: Exception) {
                category = null
            }

            category?.let {
                title = it.name
                // The adapter is filled only from the parsed category's sub_categories; nothing
                // else adds items.
                adapterLazy.value.setItems(it.sub_categories)
            }
        }

        widget_refresh_view.x(false)

        product_search.setSearchTextListener(object : CustomEditText.SearchTextListener {
            override fun onSearch(query: CharSequence?) {
                //Open Search Site Using Web View
                val q = query.toString()
                var preferenceHelper = BaseApp.getInstance().getPreferenceHelper()
                // A saved config URL takes precedence over the AppConfig default. Every literal
                // "${keyword}" is replaced case-sensitively with the URL-encoded query, so
                // "...?q=${keyword}" with "tv" gives "...?q=tv". A null query becomes the text
                // "null".
                var IUrl = preferenceHelper.getString("KEY_CONFIG_PRODUCT_SEARCH_URL", AppConfig().productSearchUrl)
                val n_url = IUrl.replace("\${keyword}", Uri.encode(q), false)

                startActivity(Intent(this@CategoriesActivity, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", n_url))
                // After the web view is launched the search box is emptied; the cast throws if the
                // inner view is missing or is not an EditText.
                val editText = product_search.findInnerView(R.id.custom_edit_text) as EditText
                editText.text.clear()
            }

            // Typing alone triggers nothing; only a submitted search opens a page.
            override fun onTextChanged(query: CharSequence?) {
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // The favorite URL comes from preferences with the AppConfig default and, unlike
            // search, gets no keyword substitution.
            R.id.action_favorite ->
            {
                var preferenceHelper = BaseApp.getInstance().getPreferenceHelper()
                var IUrl = preferenceHelper.getString("KEY_CONFIG_PRODUCT_FAVORITE_URL", AppConfig().productFavoriteUrl)

                startActivity(Intent(this, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", IUrl))
            }
        }
        // super is called even after a handled item, so the return value comes from the base
        // class.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            val action_item_favorite = menu.findItem(R.id.action_favorite)
            // findItem may return null when the menu has no such item, hence the safe call;
            // otherwise the favorite action is shown on every prepare.
            action_item_favorite?.setVisible(true)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this, Hashtable())
    }
}
