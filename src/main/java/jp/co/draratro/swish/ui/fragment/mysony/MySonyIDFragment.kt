/*
 * Shows the signed-in account pages in a ViewPager2 with matching tabs. onViewCreated builds
 * MySonyPagerAdapter from the tab_titles_my_sony_id strings, keeps every page alive offscreen,
 * starts on page 0 and links the tabs through TabLayoutMediator. An EventCenter event,
 * #bototm_tab_my_sony, moves the pager to page 1.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentMySonyBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.ui.adapter.MySonyPagerAdapter
import jp.co.draratro.swish.ui.fragment.BaseFragment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MySonyIDFragment : BaseFragment<FragmentMySonyBinding>(useDataBinding = true) {

    override fun getLayoutId(): Int {

        return R.layout.fragment_my_sony
    }

    /**
     * On this event, page 1 is selected once the fragment is STARTED, and only that once.
     */
    private val eventsListener: EventListener = object : EventListener {
        override fun onEvent(sender: Any?, name: String) {
            if (name == "#bototm_tab_my_sony") {
                lifecycleScope.launch {
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        binding.widgetViewPager.widgetViewPager.setCurrentItem(1)
                        // Cancelling the outer launch job ends repeatOnLifecycle, which would
                        // otherwise run this block again on every later STARTED.
                        this@launch.cancel()
                    }
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated; check isAdapterInitialized before reading it.
     */
    lateinit var adapter: MySonyPagerAdapter

    // false until onViewCreated has set up the pager adapter
    val isAdapterInitialized: Boolean
        get() = ::adapter.isInitialized

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration happens on every view creation, and onEvent filters by the same event name.
        EventCenter.addListener(eventsListener, "#bototm_tab_my_sony")
        val stringArray =
            resources.getStringArray(R.array.tab_titles_my_sony_id)

        for (title in stringArray) {
            binding.widgetTabLayout.widgetTabLayout.newTab().setText(title)
        }

        // connect tab layout and view pager
        adapter = MySonyPagerAdapter(this, stringArray)
        binding.widgetViewPager.widgetViewPager.also {
            it.adapter = adapter
            // A limit equal to the page count keeps all pages created; for example, three titles
            // keep pages 0 to 2 alive.
            it.offscreenPageLimit = adapter.titles.size

        }
        binding.widgetViewPager.widgetViewPager.currentItem = 0
        // attach() creates the tabs from the adapter and labels each one by its position in the
        // title array, so the adapter must not report more pages than there are titles.
        TabLayoutMediator(
            binding.widgetTabLayout.widgetTabLayout,
            binding.widgetViewPager.widgetViewPager
        ) { tab, position ->
            tab.text = stringArray[position]
        }.attach()

    }

    override fun pageTitle(): String {

        return ""
    }

}
