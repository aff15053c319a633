/*
 * Shows content as a tab bar bound to a pager, with one tab for each configured content tab,
 * ordered by its sort value. Each page is described by a Tab holding the comma-joined category ids
 * and the tab name, and the page adapter receives the list of these. Filter state is read from
 * shared preferences. The filter button opens the filter screen, and a "#sync_filter" event
 * re-reads the filters, updates the badge and broadcasts "#sync_contents". Tab selection and
 * screen views are reported to tracking.
 */
package jp.co.draratro.swish.ui.fragment.content

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.FragmentContentsBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Tab
import jp.co.draratro.swish.ui.ContentsFilterActivity
import jp.co.draratro.swish.ui.adapter.ContentsPageAdapter
import jp.co.draratro.swish.ui.fragment.BaseFragment

class ContentsFragment : BaseFragment<FragmentContentsBinding>(true) {
    /**
     * Set in onViewCreated; the filter button checks isInitialized before using it.
     */
    lateinit var adapter: ContentsPageAdapter
    val tabComponentList: ArrayList<Tab> = arrayListOf()
    override fun getLayoutId() = R.layout.fragment_contents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjusts the hosting activity's chrome: the logo is hidden and the menu app bar is shown.
        activity?.findViewById<ImageView>(R.id.ivLogo)?.visibility = View.GONE
        activity?.findViewById<AppBarLayout>(R.id.ablMenu)?.visibility = View.VISIBLE
    }

    override fun pageTitle() = "コンテンツ"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Rebuilding the options menu whenever the fragment is shown or hidden keeps the activity
        // menu in step with the visible fragment.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenD01)
        showBackMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.filterBtn.setOnClickListener {
            // Before the filter screen opens, the page currently shown is asked to send its
            // request.
            if (::adapter.isInitialized) {
                adapter.getFragmentAt(binding.widgetViewPager.widgetViewPager.currentItem).sendRequest()
            }
            startActivityForResult(ContentsFilterActivity.getIntent(requireActivity()),
                ContentsFilterActivity.CONTENTS_FILTER_DETAIL_REQUEST_CODE)
        }

        // Registers the listener declared below, so filter changes made elsewhere refresh the
        // badge.
        EventCenter.addListener(eventsListener, "#sync_filter")

        val tabs = ConfigHelper.getContentsTabs(BaseApp.getInstance().presenter.sharedPref)
        val sortedTabs = tabs.sortedBy { it.sort }
        for (tab in sortedTabs) {
            // Category ids [3, 7] become "3,7" in the Tab passed to the adapter.
            val contentTab = Tab(tab.content_category_ids.joinToString(","), tab.name)
            tabComponentList.add(contentTab)
            binding.widgetContentsTab.widgetContentsTab.newTab()
                .setText(tab.name)
        }

        adapter = ContentsPageAdapter(this, tabComponentList)

        binding.widgetViewPager.widgetViewPager.adapter = adapter

        // The mediator names each tab header from tabComponentList, so list order sets tab order.
        TabLayoutMediator(binding.widgetContentsTab.widgetContentsTab,
            binding.widgetViewPager.widgetViewPager) { tab, position ->
            tab.text = tabComponentList[position].title
        }.attach()

        binding.widgetContentsTab.widgetContentsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                TrackingManager.trackingAction(TrackingEvent.ContentListTabs(tab.text.toString()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                TrackingManager.trackingAction(TrackingEvent.ContentListTabs(tab.text.toString()))
            }
        })

        // Setting the limit to the tab count keeps every created page alive, rather than only the
        // neighbours of the current one.
        binding.widgetViewPager.widgetViewPager.offscreenPageLimit = adapter.tabList.size

        binding.widgetViewPager.widgetViewPager.currentItem = 0

        checkIsFiltering()
    }

    fun checkIsFiltering(){
        // The badge shows when either the product category filter or the store filter holds
        // anything. In both branches the pages are told to resync.
        if (ConfigHelper.getContentsFilterProductCategory(BaseApp.getInstance().presenter.sharedPref).isEmpty()
            && ConfigHelper.getContentsFilterSonyStore(BaseApp.getInstance().presenter.sharedPref)
                .isEmpty() ) {
            binding.filteringBadge.visibility = View.INVISIBLE
            EventCenter.postEvent(null, "#sync_contents")
        } else {
            binding.filteringBadge.visibility = View.VISIBLE
            EventCenter.postEvent(null, "#sync_contents")
        }
    }
    val eventsListener = object : EventListener {
        override fun onEvent(sender: Any?, name: String) {
            // Events can arrive after the view is destroyed, when binding may no longer be usable,
            // so they are ignored then.
            if (view == null) return
            when (name) {
                "#sync_filter" -> checkIsFiltering()
            }
        }
    }
}
