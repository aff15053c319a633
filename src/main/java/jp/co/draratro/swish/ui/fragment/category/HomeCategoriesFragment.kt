/*
 * Shows product categories in a one-column list, loaded through an injected presenter that reports
 * back through showCategory, showError and progressUpdate. Tapping an item's action view
 * serializes the category to JSON and opens a CategoriesFragment in a child container. That
 * child's back callback hides the container again and restores the title and footer. The options
 * menu and its item handling only apply while there are no child fragments and the category
 * navigation item is selected. Text entered in the search field is put into a configured URL,
 * which opens in a web view activity.
 */
package jp.co.draratro.swish.ui.fragment.category

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.MenuProvider
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomEditText
import jp.co.draratro.swish.custom.GridSpacingItemDecoration
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.helper.SupportMenuHelper
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.adapter.CategoriesListAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.contract.CategoryContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.CategoryPresenter

import org.koin.android.ext.android.inject

import java.net.URLEncoder

/**
 * Implements the presenter's view contract: presenter.view is set in onViewCreated and detached in
 * onDestroyView, so presenter callbacks are expected only between those two points.
 */
class HomeCategoriesFragment : BaseFragment<ViewDataBinding>(false), CategoryContract.View {
    private val presenter: CategoryPresenter by inject()
    /**
     * Lazy creation defers building the adapter until onViewCreated first reads it;
     * itemClickListener is declared further down, so an eager initializer would run before that
     * listener is assigned.
     */
    private val adapter: CategoriesListAdapter by lazy { CategoriesListAdapter(itemClickListener) }

    /**
     * Handed to each CategoriesFragment as previousScreenCallback; onBack ignores isProvisioned
     * and always undoes what opening the child did.
     */
    private val childFragmentListener = object : BaseFragment.Listener {
        override fun onBack(isProvisioned: Boolean) {
            // Remove backMenu
            showBackMenu(false)

            // Show footer
            showFooter(true)

            activity?.title = pageTitle()

            // Hide the child fragment container
            val childFragContainer = requireView().findViewById<FrameLayout>(R.id.child_fragment_view_container)!!
            childFragContainer.visibility = View.GONE
        }
    }
    private val menuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Unless both conditions hold, the menu is left as it is, so this fragment's items
            // appear only on the bare category screen.
            if ((childFragmentManager.fragments.isEmpty())&&(getCurrentNavigationSelectedId() == R.id.navigation_category)){
                menu.clear()
                menuInflater.inflate(R.menu.main, menu)
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false marks the item as not consumed, so other handlers may act on it
            // while a child fragment is shown or another tab is selected.
            if ((!childFragmentManager.fragments.isEmpty())||(getCurrentNavigationSelectedId() != R.id.navigation_category)){
                return false
            }
            when (menuItem.itemId) {
                R.id.menu_favorite -> {
                    // The favorites URL comes from stored configuration and is passed unchanged to
                    // the web view activity.
                    val favoritesUrl = ConfigHelper.getProductFavoriteUrl(BaseApp.instance.presenter.sharedPref)
                    startActivity(
                        Intent(context, CommonWebViewActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("EXTRA_URL", favoritesUrl)
                    )
                }
                android.R.id.home -> {
                    // Home navigation closes this fragment only when isChildFragmentHidden reports
                    // true.
                    if (isChildFragmentHidden()){
                        close(false)
                    }
                }
            }
            // Once the guard passes, every item id is reported as consumed, including ids matched
            // by no branch.
            return true
        }
        override fun onPrepareMenu(menu: Menu) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.findViewById<ImageView?>(R.id.sony_logo))?.visibility = View.GONE
        (activity?.findViewById<AppBarLayout?>(R.id.appbar))?.let { appBar ->
            appBar.visibility = View.VISIBLE
        }
    }

    private val eventsListener: EventListener = object : EventListener {
        // The tag must match the string registered in onViewCreated character for character; each
        // matching event reloads the categories.
        override fun onEvent(parameters: Any?, tag: String) {
            when (tag) {
                "#bototm_tab_category" -> {
                    presenter.getCategories()
                }
            }
        }
    }

    private val itemClickListener: OnItemClickListener<ProductCategory> = object : OnItemClickListener<ProductCategory> {
        override fun onItemClick(position: Int, view: View, item: ProductCategory) {
            when (view.id) {
                R.id.tv_action -> {
                    // Show the child fragment container
                    val childFragContainer = requireView().findViewById<FrameLayout>(R.id.child_fragment_view_container)!!
                    childFragContainer.visibility = View.VISIBLE
                    val bundle = Bundle()
                    // The category travels as a Gson JSON string under EXTRA_ITEM, so the child
                    // must read it back from that key.
                    bundle.putString("EXTRA_ITEM", Gson().toJson(item))
                    val newFragment: Fragment = CategoriesFragment()
                    newFragment.arguments = bundle
                    (newFragment as CategoriesFragment).previousScreenCallback = childFragmentListener
                    // The fragment's canonical class name serves as its tag, so each category
                    // screen opened this way gets the same tag.
                    addFragment(R.id.child_fragment_view_container, newFragment, newFragment::class.java.canonicalName!!)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_with_refresh
    }

    override fun onDestroyView() {
        // Detaching first stops the presenter from holding this view before the base class tears
        // the view down.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Rebuild the options menu when the fragment becomes visible
            requireActivity().invalidateOptionsMenu()
        }
    }

    override fun pageTitle(): String {
        return getString(R.string.nav_category)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attach this view to the presenter
        presenter.view = this
        EventCenter.addListener(eventsListener, "#bototm_tab_category")
        val rvList = requireView().findViewById<RecyclerView>(R.id.widget_recycler_view)!!
        // A span count of 1 makes the grid a single column, with GridSpacingItemDecoration adding
        // the gaps between items.
        rvList.layoutManager = GridLayoutManager(requireContext(), 1)
        // Converts dp to pixels and rounds to the nearest integer; at density 2.0, 15dp gives
        // 30px, and 24dp at density 3.0 gives 72px.
        val itemPadding = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, requireContext().resources.displayMetrics).toDouble()).toInt()
        val listPadding = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, requireContext().resources.displayMetrics).toDouble()).toInt()
        rvList.setPadding(itemPadding, listPadding, itemPadding, listPadding)
        rvList.addItemDecoration(GridSpacingItemDecoration(itemPadding))
        rvList.setHasFixedSize(true)
        rvList.adapter = adapter

        // Load-more paging is disabled, so the list is filled only by getCategories calls.
        requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)!!.setEnableLoadMore(false)

        requireView().findViewById<CustomEditText>(R.id.product_search)!!.searchCallback = object : CustomEditText.SearchCallback {
            // Per-keystroke queries are ignored; only onEnter starts a search.
            override fun query(s: CharSequence?) {

            }

            override fun onEnter(s: Editable?) {
                // For a null Editable, Kotlin's nullable toString yields the text "null", which is
                // then searched.
                val keyword = s.toString()
                var searchUrl = ConfigHelper.getProductSearchUrl(BaseApp.instance.presenter.sharedPref)
                // The escaped dollar makes this the literal placeholder text "${keyword}", not a
                // Kotlin template; for example "q=${keyword}" with "tv" becomes "q=tv". The
                // keyword is URL-encoded before it is inserted.
                searchUrl = searchUrl.replace("\${keyword}", URLEncoder.encode(keyword, "UTF-8"))
                startActivity(
                    Intent(context, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", searchUrl)
                )
                // Clears the inner EditText after the web view is launched, so returning finds an
                // empty field.
                requireView().findViewById<CustomEditText>(R.id.product_search)!!.findViewById<EditText>(R.id.custom_edit_text)!!.text.clear()
            }

        }

        // First load on every view creation; the event listener above triggers later reloads.
        presenter.getCategories()

        requireView().findViewById<ImageView>(R.id.product_view_fab_layout)!!.setOnClickListener {
            val container = requireView().findViewById<FrameLayout>(R.id.support_menu_fragment_container)!!
            // Passes childFragmentManager, the same manager whose fragment list decides whether
            // the options menu applies.
            SupportMenuHelper.open(container, childFragmentManager)
        }
        // Binding to viewLifecycleOwner with RESUMED adds the provider only while the view is
        // resumed and removes it when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun showCategory(data: List<ProductCategory>) {
        // Hands the whole list to the adapter; an empty list leaves an empty grid.
        adapter.setItems(data)
    }

    override fun showError(code: Int, msg: String?) {
        // Does nothing when detached; the manager is read before posting, and the host must be a
        // BaseActivity or the cast throws.
        activity?.let { host ->
            val fragmentManager = parentFragmentManager
            host.runOnUiThread {
                (host as BaseActivity<*>).showErrorDialog(fragmentManager, host, code, msg)
            }
        }
    }

    override fun progressUpdate(progress: Boolean) {
        if (progress) {
            // ContentLoadingProgressBar delays showing and keeps itself visible for a minimum
            // time, so short loads may never flash a spinner.
            requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.show()
        } else {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.hide()
            // Hiding the spinner also ends any pending load-more state on the refresh layout.
            requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)?.finishLoadMore(true)
        }
    }
}
