/*
 * Shows one tab and one pager page per series of a ProductCategory received as JSON under
 * "EXTRA_PRODUCT_SERIES_ID". Each series is re-serialized and wrapped in a Tab, and the Tab list
 * plus the category's accesories_url go to CategoryPagerAdapter. The tab layout is then bound to
 * the pager. A missing or unparsable extra leaves the screen blank with its default title. The
 * favorite menu item opens the stored favorite URL in a web view.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.model.content.Tab

import kotlinx.android.synthetic.main.activity_category_product.*

import config.AppConfig
import adapter.CategoryPagerAdapter

class CategorySeriesActivity : BaseActivity() {

    /**
     * Assigned only when the category parses, and read only in that same block.
     */
    private lateinit var pagerAdapter: CategoryPagerAdapter

    override val layoutResId: Int
        get() = R.layout.activity_category_product

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        if (intent.hasExtra("EXTRA_PRODUCT_SERIES_ID")) {
            val category_id_string = intent.getStringExtra("EXTRA_PRODUCT_SERIES_ID")!!
            var category: ProductCategory?
            try {
                category = Gson().fromJson(category_id_string, ProductCategory::class.java)
            } catch (e: Exception) {
                // Bad JSON becomes null, and the let block below is then skipped entirely.
                category = null
            }

            category?.let {
                title = it.name

                val replacements: MutableList<Tab> = ArrayList()

                for(product_cat_series in it.series) {
                    val name = product_cat_series.name
                    val content_string =  Gson().toJson(product_cat_series)

                    // Each Tab carries the series name and that series as JSON; the other
                    // arguments are the same for every series.
                    replacements.add(Tab(null, name, content_string, 1, null))

                    category_tab_layout.h().a(product_cat_series.name)
                }

                // Tabs are added in series order, so page i of the adapter shows series i.
                pagerAdapter = CategoryPagerAdapter(supportFragmentManager, replacements, it.accesories_url)

                widget_view_pager.adapter = pagerAdapter

                category_tab_layout.setupWithViewPager(widget_view_pager)
                widget_view_pager.b(TabLayout.TabLayoutOnPageChangeListener(category_tab_layout))
                // Setting the limit to the page count keeps every page alive once created; with 4
                // series the limit is 4, so no page is destroyed on swipes.
                widget_view_pager.offscreenPageLimit = pagerAdapter.count
                // The first series is selected when the screen opens.
                widget_view_pager.currentItem = 0
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_favorite ->
            {
                var preferenceHelper = BaseApp.getInstance().getPreferenceHelper()
                // Same as CategoriesActivity: a stored URL wins over the AppConfig default and is
                // opened unchanged.
                var IUrl = preferenceHelper.getString("KEY_CONFIG_PRODUCT_FAVORITE_URL", AppConfig().productFavoriteUrl)

                startActivity(Intent(this, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", IUrl))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            val action_item_favorite = menu.findItem(R.id.action_favorite)
            // The favorite item is forced visible on each prepare; a missing item is skipped by
            // the safe call.
            action_item_favorite?.setVisible(true)
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
