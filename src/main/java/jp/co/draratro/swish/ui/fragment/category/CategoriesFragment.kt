/*
 * Shows the subcategories of a ProductCategory, which arrives as JSON under "EXTRA_ITEM", in a
 * list with fixed spacing. Tapping an item's action view does one of two things. If the item has
 * no link_url, the fragment opens a CategorySeriesFragment in its child container. Otherwise it
 * opens the link in CommonWebViewActivity. Pressing Enter in the search field opens the configured
 * search URL with the typed keyword. A menu provider is tied to the view lifecycle and acts only
 * while isMenuEnable holds. childFragmentListener undoes the child container's visibility and
 * restores the title when the child goes back.
 */
package jp.co.draratro.swish.ui.fragment.category

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomEditText
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.adapter.CategoriesListAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.fragment.FootLessFragment

import kotlin.math.round

class CategoriesFragment : FootLessFragment() {

    /**
     * Lazy so the adapter is built on first use in onViewCreated. By then itemClickListener,
     * declared further down, has been initialized. An eager initializer here would run first and
     * capture null.
     */
    private val adapter by lazy { CategoriesListAdapter(itemClickListener) }
    /**
     * Stays empty if the argument fails to parse. It is returned by pageTitle() and re-applied to
     * the activity in childFragmentListener.onBack.
     */
    private var pageTitle = ""

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        showBackMenu(true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_categories

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // The argument string is required, and !! throws if arguments or the key are missing.
        // Malformed JSON is caught and gives null instead.
        val categoryBean =
                arguments?.getString("EXTRA_ITEM")!!.run {
                    try {
                        return@run Gson().fromJson(this, ProductCategory::class.java)
                    } catch (e: Exception) {
                        return@run null
                    }
                }

        // Only a successfully parsed category sets the title and fills the list. On null the list
        // stays empty.
        categoryBean?.also {
            pageTitle = categoryBean.name
            activity?.title = pageTitle
            adapter.setItems(categoryBean.sub_categories)
        }

        //content layout
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.widget_recycler_view)!!.run {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            // 8dp spacing between items
            val spacing = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, requireContext().resources.displayMetrics)).toInt()
            // The spacing here is 8dp converted to pixels and rounded, e.g. 21 px at a display
            // density of 2.625.
            addItemDecoration(ListSpacingItemDecoration(spacing, RecyclerView.NO_POSITION))
            // Tells the RecyclerView that content changes do not alter its own size, so it can
            // skip re-measuring.
            setHasFixedSize(true)
            // The qualified name is needed because inside run, plain adapter would be the
            // RecyclerView's own property.
            adapter = this@CategoriesFragment.adapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)!!.run {
            // The whole list comes from the argument, so there is no further page to load.
            setEnableLoadMore(false)
        }

        //search view
        requireView().findViewById<CustomEditText>(R.id.product_search)!!.run {
            searchCallback = object : CustomEditText.SearchCallback {
                override fun query(text: CharSequence?) {
                }

                override fun onEnter(text: Editable?) {
                    // Percent-encodes the typed text, e.g. "red shoes" becomes "red%20shoes",
                    // before it is substituted into the URL.
                    val key = android.net.Uri.encode(text.toString())
                    // The literal ${keyword} placeholder in the configured URL is replaced with
                    // the typed text, percent-encoded.
                    val webUrl =
                            ConfigHelper.getProductSearchUrl(BaseApp.instance.presenter.sharedPref).replace("${'$'}{keyword}", key)
                    //jump to web.
                    val intent = android.content.Intent(requireContext(), CommonWebViewActivity::class.java)
                    // The same two flags and EXTRA_URL setup are repeated for item links and the
                    // wish menu item.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("EXTRA_URL", webUrl)
                    startActivity(intent)
                    // Clears the inner EditText of the search view so the keyword is gone when the
                    // user comes back.
                    requireView().findViewById<CustomEditText>(R.id.product_search)!!.findViewById<EditText>(R.id.custom_edit_text)!!.text.clear()
                }
            }
        }

        // Bound to viewLifecycleOwner at RESUMED: the menu is added only while the view is resumed
        // and is removed automatically when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun pageTitle(): String = pageTitle

    private val itemClickListener = object : OnItemClickListener<ProductCategory> {
        // The action argument is not consulted; only the id of the tapped view decides.
        override fun onItemClick(action: Int, view: android.view.View, item: ProductCategory) {
            if (view.id == R.id.tv_action) {
                // Items with no link drill down in place through a child fragment; linked items
                // open in the web view.
                if (null == item.link_url) {
                    // Made visible before the child is added; onBack in childFragmentListener sets
                    // it back to GONE.
                    requireView().findViewById<android.view.View>(R.id.child_fragment_view_container)!!.visibility = android.view.View.VISIBLE
                    val categorySeries = CategorySeriesFragment()
                    val bundle = android.os.Bundle()
                    // The item is re-serialized under the same "EXTRA_ITEM" key that this fragment
                    // parses itself.
                    bundle.putString("EXTRA_ITEM", Gson().toJson(item))
                    categorySeries.arguments = bundle
                    // Lets the child hand control back through childFragmentListener.
                    categorySeries.previousScreenCallback = childFragmentListener
                    addFragment(R.id.child_fragment_view_container, categorySeries, CategorySeriesFragment::class.java.name)
                } else {
                    //show this page in a web view.
                    val intent = android.content.Intent(requireContext(), CommonWebViewActivity::class.java)
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("EXTRA_URL", item.link_url)
                    startActivity(intent)
                }
            }
        }
    }

    private val childFragmentListener = object : BaseFragment.Listener {
        // isClose is ignored; every back from the child restores this page's title and hides the
        // container.
        override fun onBack(isClose: Boolean) {
            activity?.title = pageTitle
            requireView().findViewById<android.view.View>(R.id.child_fragment_view_container)!!.visibility = android.view.View.GONE
        }
    }

    private val menuProvider = object : androidx.core.view.MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Every callback exits early when isMenuEnable is false, so a visible child fragment
            // leaves the menu untouched.
            if (!isMenuEnable()) return
            // Clears whatever items the menu already holds before inflating R.menu.home.
            menu.clear()
            menuInflater.inflate(R.menu.home, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            if (!isMenuEnable()) return
            val wishMenuItem = menu.findItem(R.id.menu_wish)
            wishMenuItem?.isVisible = true
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (!isMenuEnable()) {
                return false
            }
            when (menuItem.itemId) {
                // Home closes this fragment only when isChildFragmentHidden is true. Otherwise
                // nothing happens, but the tap is still consumed below.
                android.R.id.home -> {
                    if (isChildFragmentHidden) {
                        close(false)
                    }
                }
                R.id.menu_wish -> {
                    val url = ConfigHelper.getProductFavoriteUrl(BaseApp.instance.presenter.sharedPref)
                    val intent = Intent(requireContext(), CommonWebViewActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("EXTRA_URL", url)
                    startActivity(intent)
                }
            }
            // Returns true for any item id while the menu is enabled, so unmatched ids are also
            // reported as handled.
            return true
        }
    }

    // The menu applies only while this fragment is the first one and no child fragment is shown.
    private fun isMenuEnable(): Boolean {
        // Checks only the type of the parent's first fragment, not that it is this instance. For
        // example, once a CategorySeriesFragment is added, childFragmentManager.fragments has one
        // entry and the result is false.
        return parentFragmentManager.fragments.run {
            if (this.isNotEmpty() && parentFragmentManager.fragments[0] is CategoriesFragment && childFragmentManager.fragments.isEmpty()) {
                return true
            } else {
                return false
            }
        }
    }
}
