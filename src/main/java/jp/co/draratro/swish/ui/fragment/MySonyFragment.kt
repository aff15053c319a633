/*
 * Shows tabs whose titles come from a string array, paging through MySonyTabsAdapter in a
 * CustomViewPager. onViewCreated builds the adapter, links the tab layout to the pager, selects
 * the first page and subscribes eventsListener to a named event bus event. When that event
 * arrives, the listener moves the pager to the second page once the fragment is started.
 */
package jp.co.draratro.swish.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomViewPager
import events.EventBus
import events.EventListener
import adapters.MySonyTabsAdapter

class MySonyFragment : BaseFragment() {

    companion object {
        val TAG: String = MySonyFragment::class.java.simpleName
    }

    override val screenName: String
        get() = ""
    override val layoutResId: Int
        get() = R.layout.fragment_my_sony

    override fun shouldShowBackButton() = false

    lateinit var adapter: MySonyTabsAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState).apply {
            // This array sets both the adapter's pages and, through titles.size, the offscreen
            // page limit.
            val items = resources.getStringArray(R.array.tab_titles_my_sony_id)

            items.forEach { item ->
                view.findViewById<TabLayout>(R.id.widget_tab_layout).newTab().setText(item)
            }

            adapter = MySonyTabsAdapter(childFragmentManager, items)

            view.findViewById<CustomViewPager>(R.id.widget_view_pager).adapter = adapter
            view.findViewById<TabLayout>(R.id.widget_tab_layout)
                .setupWithViewPager(view.findViewById<CustomViewPager>(R.id.widget_view_pager))
            view.findViewById<CustomViewPager>(R.id.widget_view_pager).addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(view.findViewById<TabLayout>(R.id.widget_tab_layout))
            )
            // With 3 titles, all 3 pages are kept alive rather than being recreated on swipe.
            view.findViewById<CustomViewPager>(R.id.widget_view_pager).offscreenPageLimit =
                adapter.titles.size
            view.findViewById<CustomViewPager>(R.id.widget_view_pager).currentItem = 0

            // switch to the second tab when this event is posted
            EventBus.instance.subscribe(eventsListener, "#bototm_tab_my_sony")
        }
    }

    /**
     * Initialized at construction, so it is non-null by the time onViewCreated subscribes it, even
     * though it is declared later.
     */
    private val eventsListener = object : EventListener {
        override fun onEvent(sender: Any?, name: String, data: Any?) {
            if (name == "#bototm_tab_my_sony") {
                // launchWhenStarted holds the block until the fragment is at least STARTED, so an
                // event posted while it is stopped takes effect when it returns.
                lifecycleScope.launchWhenStarted {
                    requireView().findViewById<CustomViewPager>(R.id.widget_view_pager).currentItem =
                        1
                }
            }
        }
    }
}
