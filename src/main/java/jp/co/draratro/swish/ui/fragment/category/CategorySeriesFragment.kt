/*
 * Shows one product category as a tab strip with one pager page per series, and can open a series'
 * product list in a child container over the pager. The category comes as JSON in the arguments;
 * onViewCreated parses it, builds one Tab per series, hands the tabs and a Callback to
 * SeriesPagerAdapter, and links tabs to pages with TabLayoutMediator. When the adapter calls
 * showAll, a CategoryProductListFragment is added to the child container. Its back callback hides
 * the container and restores the title. The child-fragment count and isScreenShow decide, through
 * isMenuEnable, whether this fragment's menu provider acts.
 */
package jp.co.draratro.swish.ui.fragment.category

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.model.content.Tab
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.adapter.SeriesPagerAdapter
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.fragment.FootLessFragment

class CategorySeriesFragment : FootLessFragment() {

    private lateinit var adapter: SeriesPagerAdapter

    private var pageTitle: String = ""

    /**
     * Set when the product list reports going back and cleared when a new list opens; it lets
     * isMenuEnable accept one child fragment more than there are pages.
     */
    private var isScreenShow = false

    override fun getLayoutId() = R.layout.fragment_category_serie

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EXTRA_ITEM must be present or the !! throws; JSON that fails to parse is caught and
        // gives null, which skips title, tabs and adapter setup below.
        val strArr = arguments?.getString("EXTRA_ITEM")!!
        val item = try {
            Gson().fromJson(strArr, ProductCategory::class.java)
        } catch (e: Exception) {
            null
        }
        item?.let {
            pageTitle = it.name
            activity?.title = pageTitle

            val tabList = arrayListOf<Tab>()
            // Each series becomes a tab whose pass_data is that series serialized back to JSON for
            // the pager adapter.
            it.series.forEach { series ->
                tabList.add(
                    Tab(
                        title = series.name,
                        pass_data = Gson().toJson(series)
                    )
                )

                val tabItem =
                    requireView().findViewById<TabLayout>(R.id.series_tab_layout)!!.newTab()
                tabItem.text = series.name
            }

            val accesoriesUrl = it.accesories_url

            adapter = SeriesPagerAdapter(
                this,
                tabList,
                accesoriesUrl,
                object : CategorySeriesFragment.Callback {
                    // Called by the pager adapter for a series; the container is shown before the
                    // list is added so it appears over the pager.
                    override fun showAll(item: ProductCategory) {
                        requireView().findViewById<FrameLayout>(R.id.child_fragment_view_container)!!.visibility =
                            View.VISIBLE
                        val name = item.name
                        val memo = item.memo
                        val id = item.id

                        // The name, memo and id become the arguments CategoryProductListFragment
                        // reads in onViewCreated, and childFragmentListener is how it reports
                        // going back.
                        addFragment(
                            R.id.child_fragment_view_container,
                            CategoryProductListFragment().apply {
                                this.arguments = Bundle().apply {
                                    this.putString(
                                        "EXTRA_PRODUCT_SERIES_NAME",
                                        name
                                    )
                                    this.putString(
                                        "EXTRA_PRODUCT_SERIES_MEMO",
                                        memo
                                    )
                                    this.putString("EXTRA_PRODUCT_SERIES_ID", id)
                                }
                                this.previousScreenCallback = childFragmentListener
                            },
                            CategoryProductListFragment::class.java.name
                        )

                        // Cleared while the list is open, so the third case of isMenuEnable fails
                        // and this fragment's menu stays inactive.
                        isScreenShow = false
                    }
                })
            val viewPager = requireView().findViewById<ViewPager2>(R.id.series_pager)!!
            viewPager.adapter = adapter

            // Tab titles come from tabList by page position, in the same order as the adapter's
            // pages.
            TabLayoutMediator(
                requireView().findViewById(R.id.series_tab_layout)!!,
                requireView().findViewById(R.id.series_pager)!!,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = tabList[position].title
                }).attach()

            // Keeps every page alive, so the child fragment count equals the page count, which
            // isMenuEnable relies on. ViewPager2 rejects 0 here, so the limit is at least one
            // even when there is no series.
            requireView().findViewById<ViewPager2>(R.id.series_pager)!!.offscreenPageLimit =
                adapter.itemCount.coerceAtLeast(1)
            requireView().findViewById<ViewPager2>(R.id.series_pager)!!.setCurrentItem(0)
        }

        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    // The menu belongs to this fragment only while it is the top fragment and no product list is open over it
    private fun isMenuEnable(): Boolean {
        // Needs this fragment first in the parent manager plus one child count: 0, equal to the
        // page count, or page count plus one with isScreenShow set. With 3 series, 0, 3, or 4
        // after backing out of a list pass, while 4 with a list open fails.
        return ((parentFragmentManager.fragments.isNotEmpty() && parentFragmentManager.fragments[0] is CategorySeriesFragment && childFragmentManager.fragments.size == 0)
                || (parentFragmentManager.fragments.isNotEmpty() && parentFragmentManager.fragments[0] is CategorySeriesFragment && childFragmentManager.fragments.size == adapter.itemCount)
                || (parentFragmentManager.fragments.isNotEmpty() && parentFragmentManager.fragments[0] is CategorySeriesFragment && childFragmentManager.fragments.size == adapter.itemCount + 1 && isScreenShow))
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // When disabled the menu is left untouched for whichever provider owns it.
            if (isMenuEnable()) {
                menu.clear()
                menuInflater.inflate(R.menu.menu_base, menu)
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (isMenuEnable()) {
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        // Home closes this fragment only when isChildFragmentHidden reports true.
                        if (isChildFragmentHidden()) {
                            close(false)
                        }
                    }
                    R.id.base_menu_favorites -> {
                        val url =
                            ConfigHelper.getProductFavoriteUrl(BaseApp.instance.presenter.sharedPref)
                        startActivity(
                            Intent(requireContext(), CommonWebViewActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("EXTRA_URL", url)
                        )
                    }
                }

                return true
            } else {
                // Returning false leaves the item for other menu providers.
                return false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            if (isMenuEnable()) {
                menu.findItem(R.id.base_menu_favorites)?.isVisible = true
            }
        }
    }

    /**
     * Given to each product list as previousScreenCallback; the list calls it on going back.
     */
    private val childFragmentListener = object : BaseFragment.Listener {
        override fun onBack(isMainFragment: Boolean) {
            activity?.title = pageTitle
            requireView().findViewById<FrameLayout>(R.id.child_fragment_view_container)!!.visibility =
                View.GONE
            isScreenShow = true
        }
    }

    /**
     * Category name from the parsed JSON; stays empty if parsing failed.
     */
    override fun pageTitle() = pageTitle

    interface Callback {
        fun showAll(item: ProductCategory)
    }
}
