/*
 * Drives a home screen that shows a banner carousel above a row of store tabs, acting as the view
 * for an injected presenter. onViewCreated attaches the presenter, relays app bar offsets, wires
 * the store button, hides the banner and asks the presenter to load the "banner_store" banner,
 * which is answered through showBanner or hideBanner. updateStores matches the configured stores
 * against a list of ids and rebuilds the tabs and pager from the matches. If either list is empty,
 * it shows a store picker child fragment instead; that child's listener removes it and calls
 * updateStores again with the new choice.
 */
package jp.co.draratro.swish.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.adobe.mobile.Config
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import analytics.AnalyticsConstants
import analytics.AnalyticsTracker
import jp.co.draratro.swish.custom.CustomViewPager
import events.MyStoreListener
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.model.content.Tab
import jp.co.draratro.swish.ui.BaseActivity
import adapters.BannerAdapter
import adapters.StoreTabsAdapter
import jp.co.draratro.swish.ui.presenter.HomeNewStorePresenter
import views.HomeNewStoreView
import org.koin.android.ext.android.inject

class HomeNewStoreFragment : BaseFragment(), HomeNewStoreView, AppBarLayout.OnOffsetChangedListener {

    private val presenter: HomeNewStorePresenter by inject()
    lateinit var adapter: StoreTabsAdapter
    /**
     * Receives each app bar offset that onOffsetChanged relays; while null, the offsets are
     * dropped.
     */
    var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Tabs for the selected stores, cleared and refilled on each updateStores pass and passed to
     * StoreTabsAdapter.
     */
    val tabs = arrayListOf<Tab>()

    override val screenName: String
        get() = ""
    override val layoutResId: Int
        get() = R.layout.fragment_home_new_store

    override fun shouldShowBackButton() = false

    /**
     * Given to each HomeMyStoreFragment that showMyStoreFragment creates, so the picker can report
     * the chosen store ids back.
     */
    val myStoreListener = object : MyStoreListener {
        override fun onMyStoreChanged(storeList: List<String>) {
            val fragment =
                childFragmentManager.findFragmentByTag(HomeMyStoreFragment.TAG)
            if (fragment != null) {
                val transaction = childFragmentManager.beginTransaction()
                // Zero animation resources make the picker disappear with no transition.
                transaction.setCustomAnimations(0, 0)
                transaction.remove(fragment)
                transaction.commit()
            }
            // An empty list here sends updateStores straight back to showMyStoreFragment.
            updateStores(storeList)
        }
    }

    fun showMyStoreFragment() {
        replaceFragment(
            R.id.fragment_content,
            HomeMyStoreFragment().apply { this.arguments = Bundle(); this.listener = myStoreListener },
            HomeMyStoreFragment.TAG
        )

        // Sets the shared needsRefresh flag and also refreshes every HomeMyStoreFragment already
        // among the child fragments.
        HomeMyStoreFragment.needsRefresh = true
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is HomeMyStoreFragment) {
                fragment.refresh()
            }
        }
    }

    override fun openStoreLink(link: String, index: Int) {
        BaseActivity.openLink(activity, index, link)
    }

    /**
     * Forwards offsets from the app bar registered in onViewCreated.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        offsetListener?.onOffsetChanged(appBarLayout, verticalOffset)
    }

    override fun showBanner(banner: List<Records>) {
        // view is null once the view is destroyed, and the banner update is then skipped.
        val mainBanner = view?.findViewById<LinearLayout>(R.id.main_banner)
        if (mainBanner != null) {
            val adapter = BannerAdapter(requireActivity(), banner)
            requireView().findViewById<CustomViewPager>(R.id.image_view_pager).adapter = adapter
            requireView().findViewById<CustomViewPager>(R.id.image_view_pager)
                .offscreenPageLimit = banner.size
            requireView().findViewById<CustomViewPager>(R.id.image_view_pager).currentItem = 0
            requireView().findViewById<TabLayout>(R.id.circle_indicator).setupWithViewPager(requireView().findViewById(R.id.image_view_pager))
            // With 0 or 1 banner there is nothing to page between, so the dot indicator is hidden.
            if (banner.size < 2) {
                requireView().findViewById<TabLayout>(R.id.circle_indicator).visibility = View.GONE
            }
            mainBanner.visibility = View.VISIBLE
        }
    }

    override fun hideBanner() {
        val mainBanner = view?.findViewById<LinearLayout>(R.id.main_banner)
        if (mainBanner != null) {
            mainBanner.visibility = View.GONE
        }
    }


    override fun onDestroyView() {
        // The presenter is detached before the view is torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(
            requireActivity(),
            AnalyticsConstants.Screen.HOME
        )
    }

    override fun onPause() {
        super.onPause()
        // Pauses Adobe Mobile lifecycle data collection; onResume tracks the HOME screen again.
        Config.pauseCollectingLifecycleData()
    }

    override fun updateStores(list: List<String>) {
        val helper = BaseApp.instance.preferenceHelper
        val stores =
            ConfigHelper.getConfig(helper).stores
        // The non-short-circuit `or` checks both lists, and either one being empty shows the
        // picker instead of tabs.
        if (stores.isEmpty() or list.isEmpty()) {

            showMyStoreFragment()

        } else {
            // Marks each configured store whose id appears in list. For example, stores A, B, C
            // with list [C, A] select A and C, and the tabs follow config order (A, C), not list
            // order.
            for (i in stores.indices) {
                for (store in list) {
                    if (store.contentEquals(stores[i].id)) {
                        stores[i].selected = true
                    }
                }
            }

            tabs.clear()
            // Existing tabs are removed, and setupWithViewPager then rebuilds them from the
            // adapter's page titles.
            view?.findViewById<TabLayout?>(R.id.category_tab_layout)?.removeAllTabs()

            stores.forEach { store ->
                if (store.selected) {
                    tabs.add(Tab(store.id, store.displayName))

                    if (view?.findViewById<TabLayout?>(R.id.category_tab_layout) != null)
                        view?.findViewById<TabLayout?>(R.id.category_tab_layout)
                            ?.newTab()
                            ?.setText(store.displayName)
                }
            }

            // A new adapter is built on each pass. offscreenPageLimit equals adapter.count, so
            // every store page stays alive, and the pager starts on page 0.
            adapter = StoreTabsAdapter(childFragmentManager, tabs, true)
            requireView().findViewById<CustomViewPager>(R.id.widget_view_pager).adapter = adapter
            requireView().findViewById<TabLayout>(R.id.category_tab_layout)
                .setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.widget_view_pager))
            // Keeps the tab indicator in step with swipes.
            requireView().findViewById<CustomViewPager>(R.id.widget_view_pager)
                .addOnPageChangeListener(
                    TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.category_tab_layout))
                )
            requireView().findViewById<CustomViewPager>(R.id.widget_view_pager)
                .offscreenPageLimit = adapter.count
            requireView().findViewById<CustomViewPager>(R.id.widget_view_pager).currentItem = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super returns Unit, so apply's receiver is Unit and the block just runs after super.
        super.onViewCreated(view, savedInstanceState).apply {
            presenter.attachView(this@HomeNewStoreFragment)

            requireView().findViewById<AppBarLayout>(R.id.home_new_appbar)
                .addOnOffsetChangedListener(this@HomeNewStoreFragment)

            requireView().findViewById<FrameLayout>(R.id.home_store_button).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.home_store_button)
                .setOnClickListener { showMyStoreFragment() }

            // The banner stays hidden until showBanner makes it visible.
            requireView().findViewById<LinearLayout>(R.id.main_banner)?.visibility =
                View.GONE

            presenter.loadBanner("banner_store")
        }
    }
}
