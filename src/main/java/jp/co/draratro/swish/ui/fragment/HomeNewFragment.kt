/*
 * Builds a home screen with a banner pager and a pager of category tabs. Categories are read as
 * JSON from shared preferences under `KEY_CONFIG_CATEGORIES` and fall back to `AppConfig`'s
 * categories when that value is empty or cannot be parsed. An "All" tab always comes first,
 * followed by one tab per category, all served by `StoreTabsAdapter`. The banner stays hidden
 * until the presenter, asked in `onViewCreated`, calls `showBanner`. Calls to `c` are forwarded to
 * `offsetChangedListener`.
 */
package jp.co.draratro.swish.ui.fragment

import adapters.BannerAdapter
import adapters.StoreTabsAdapter
import analytics.AnalyticsConstants
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import appconfig.AppConfig
import com.adobe.mobile.Config
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import contract.HomeNewView
import java.util.Hashtable
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.config.Category
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.model.content.Tab
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.presenter.HomeNewPresenter
import kotlinx.android.synthetic.main.fragment_home_new.*
import org.koin.android.ext.android.inject
import jp.co.draratro.swish.helper.CategoryListTypeToken

class HomeNewFragment : BaseFragment(), HomeNewView, AppBarLayout.c_2 {

    private val presenter: HomeNewPresenter by inject()
    /**
     * Receives the forwarded `c` calls. When it is null, those calls are dropped.
     */
    var offsetChangedListener: AppBarLayout.c_2? = null
    private val tabs = ArrayList<Tab>()
    private lateinit var adapter: StoreTabsAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    override fun showError(message: String, code: Int) {
        BaseActivity.showErrorMessage(activity, code, message)
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    override fun getScreenTitle(): String {
        return ""
    }

    override fun c(appBarLayout: AppBarLayout?, offset: Int) {
        offsetChangedListener?.c(appBarLayout, offset)
    }

    override fun showBanner(banner: List<Records>) {
        main_banner?.let {
            val bannerAdapter = BannerAdapter(requireActivity(), banner)
            image_view_pager.adapter = bannerAdapter
            // Keeps `banner.size` pages retained on each side, so every banner page stays loaded.
            image_view_pager.offscreenPageLimit = banner.size
            image_view_pager.currentItem = 0
            circle_indicator.setupWithViewPager(image_view_pager)
            // The indicator is hidden for zero or one banner. Nothing here makes it visible again.
            if (banner.size < 2) {
                circle_indicator.visibility = View.GONE
            }
            // The container is shown only after the pager has its adapter.
            it.visibility = View.VISIBLE
        }
    }

    override fun hideBanner() {
        main_banner?.let {
            it.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        // Resumes lifecycle collection with empty context data, paired with the pause in
        // `onPause`.
        Config.collectLifecycleData(requireActivity(), Hashtable<String, Any>())
        AnalyticsTracker.trackScreenView(AnalyticsConstants.HomeNewScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned directly here and cleared through `detach` in `onDestroyView`.
        presenter.view = this

        home_new_appbar.a(this)
        home_store_button.visibility = View.GONE
        val sharedPreferences = BaseApp.get().sharedPreferences
        var categoryList: List<Category>? = null
        val categoryString = sharedPreferences.getString("KEY_CONFIG_CATEGORIES", "")
        val type = CategoryListTypeToken().type
        // An empty stored value skips parsing and goes straight to the fallback.
        if (categoryString.isNotEmpty()) {
            try {
                categoryList = Gson().fromJson(categoryString, type)
            } catch (e: Exception) {
                categoryList = null
            }
        }
        if (categoryList == null) {
            val appConfig: AppConfig = AppConfig()
            categoryList = appConfig.categories
        }
        // The "All" tab has no id and sits at index 0, so category n is at index n+1. This matches
        // the order of the titles added to the tab layout.
        tabs.add(Tab(name = getString(R.string.all)))
        category_tab_layout.h().a(getString(R.string.all))
        categoryList.forEach { category ->
            val tab = Tab(category.id, category.name)
            tabs.add(tab)
            category_tab_layout.h().a(category.name)
            circle_indicator.h()
        }
        adapter = StoreTabsAdapter(childFragmentManager, tabs, false)
        widget_view_pager.adapter = adapter
        category_tab_layout.setupWithViewPager(widget_view_pager)
        widget_view_pager.b(TabLayout.TabLayoutOnPageChangeListener(category_tab_layout))
        // Keeps every tab page alive, whatever the number of categories.
        widget_view_pager.offscreenPageLimit = adapter.count
        widget_view_pager.currentItem = 0
        // The banner stays hidden until the presenter's reply reaches `showBanner` or
        // `hideBanner`.
        main_banner?.let {
            it.visibility = View.GONE
        }
        presenter.loadBanner("banner")
    }
}
