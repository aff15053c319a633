/*
 * Shows a searchable, paged list of product masters and opens the product register screen for a
 * tapped item. Typed text goes from the search callback into filterText, which the presenter turns
 * into a MediatorLiveData of paged lists; itemObserver feeds each list to the adapter. That
 * observer is attached with observeForever in onResume and removed in onPause, so pagedItems must
 * be set in onViewCreated first. Two support buttons read their title, URL and link type from
 * config. The menu provider acts only while this fragment is first in its parent manager, has no
 * child fragments and is not hidden.
 */
package jp.co.draratro.swish.ui.fragment.home.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.CustomEditText
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.databinding.FragmentProductSearchBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.ProductRegisterActivity
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.SearchListAdapter
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ProductSearchPresenter
import jp.co.draratro.swish.util.CustomTabUtil

import org.koin.android.ext.android.inject

/**
 * Presenter, adapter and listeners live as fields, so their lifetime is the fragment's, not the
 * view's.
 */
class ProductSearchFragment : BaseFragment<FragmentProductSearchBinding>(true) {

    override fun getLayoutId(): Int
        = R.layout.fragment_product_search

    /**
     * Injected through Koin; onViewCreated sets its view and onDestroy detaches it.
     */
    private val presenter: ProductSearchPresenter by inject()

    /**
     * Lazy because itemClickListener is declared further down; an eager initializer would run
     * before that field is set. First use is in onViewCreated, after all fields are initialized.
     */
    private val adapter: SearchListAdapter by lazy {
        SearchListAdapter(itemClickListener)
    }

    /**
     * Holds the current query; a null query from the search field is stored as an empty string.
     */
    private val filterText = MutableLiveData<String>()

    /**
     * Null until onViewCreated, so the lifecycle callbacks use safe calls on it.
     */
    private var pagedItems: MediatorLiveData<PagedList<Master>>? = null

    /**
     * Starts true, becomes false in onCreate, then follows onHiddenChanged; both menu callbacks do
     * nothing while it is true.
     */
    private var isScreenHide = true

    /**
     * Registered during construction, as the activity result API requires; the empty callback
     * means the register screen's result is ignored.
     */
    private val productRegisterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isScreenHide = false
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from calling back into a fragment
        // that is being torn down.
        presenter.detach()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isScreenHide = hidden
    }

    override fun onPause() {
        super.onPause()

        // observeForever is not tied to a lifecycle, so the observer must be removed here by hand
        // or the adapter keeps getting lists while paused.
        if (pagedItems?.hasObservers() == true) {
            pagedItems?.removeObserver(itemObserver)
        }
    }

    override fun onResume() {
        super.onResume()

        TrackingManager.trackingScreen(TrackingEvent.ScreenC04)

        // The hasObservers check stops itemObserver from being added twice on repeated resumes.
        if (pagedItems?.hasObservers() != true) {
            pagedItems?.observeForever(itemObserver)
        }
    }

    private val itemObserver =
        Observer<PagedList<Master>> {
            adapter.submitList(it)
        }

    private val searchCallback =
        object : CustomEditText.SearchCallback {
            override fun query(value: CharSequence?) {
                // Each change of the search text replaces the LiveData value handed to the
                // presenter.
                filterText.value = value?.toString() ?: ""
            }
        }

    private val menuProvider =
        object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                // menu.clear drops any items already added before this screen's menu is inflated.
                if (parentFragmentManager.fragments.isNotEmpty() && parentFragmentManager.fragments[0] is ProductSearchFragment &&
                    childFragmentManager.fragments.isEmpty() && !isScreenHide
                ) {
                    menu.clear()
                    menuInflater.inflate(R.menu.menu_product_search, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Under the same visibility rule every item is consumed (true), even ones with no
                // branch; otherwise false lets other providers handle it.
                return if (parentFragmentManager.fragments.isNotEmpty() && parentFragmentManager.fragments[0] is ProductSearchFragment &&
                    childFragmentManager.fragments.isEmpty() && !isScreenHide
                ) {
                    when (menuItem.itemId) {
                        android.R.id.home -> {
                            if (isChildFragmentHidden()) {
                                close(false)
                            }
                        }
                        else -> {
                        }
                    }

                    true
                } else {
                    false
                }
            }
        }

    private val itemClickListener =
        object : OnItemClickListener<Master> {
            override fun onItemClick(
                position: Int,
                itemView: View,
                item: Master,
            ) {
                val inputManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden through the fragment view's window token before the
                // register screen opens; clicks come from the list inside that view.
                inputManager.hideSoftInputFromWindow(view!!.windowToken, 0)
                // The tapped Master travels under "EXTRA_ITEM", so it must be a type an Intent
                // extra can carry.
                productRegisterLauncher.launch(
                    Intent(requireContext(), ProductRegisterActivity::class.java)
                        .putExtra("EXTRA_ITEM", item),
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set before search is called, so the presenter has its view when the paged data is built.
        presenter.view = this

        binding.layoutRv.widgetRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Gap of 8dp converted to pixels and rounded; at density 2.75, 8 × 2.75 = 22.0 gives
            // 22px.
            addItemDecoration(
                ListSpacingItemDecoration(
                    Math.rint(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            requireContext().resources.displayMetrics,
                        ).toDouble(),
                    ).toInt(),
                ),
            )
            setHasFixedSize(true)
            adapter = this@ProductSearchFragment.adapter
        }

        binding.productSearch.searchCallback = searchCallback
        // The returned LiveData is stored here and observed only from onResume onward.
        pagedItems = presenter.search(filterText)

        val linkBtnText1 =
            ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_PRODUCTS_SUPPORT_LINK1")
        // An empty config title hides the button; an empty URL keeps it visible but makes taps do
        // nothing.
        binding.supportHelpBtn1.isVisible = linkBtnText1.title.isNotEmpty()
        binding.supportHelpBtn1.text = linkBtnText1.title
        binding.supportHelpBtn1.setOnClickListener {
            if (linkBtnText1.url.isNotEmpty()) {
                // Opens the link in a custom tab; the block maps the link type to a PageType and
                // puts it under "EXTRA_WEB_PAGE" on its receiver.
                CustomTabUtil.launchCustomTab(
                    linkBtnText1.url,
                    requireContext(),
                ) {
                    // Account link keys 1 to 6 map to the AC_ types and the help link 2 key to
                    // OPT_IN; e.g. "KEY_CONFIG_ACCOUNT_LINK3" gives AC_RECEIVE, and any other
                    // value gives LINK.
                    val type =
                        when (linkBtnText1.linkType) {
                            "KEY_CONFIG_ACCOUNT_LINK1" -> PageType.AC_SET
                            "KEY_CONFIG_ACCOUNT_LINK2" -> PageType.AC_EMAIL
                            "KEY_CONFIG_ACCOUNT_LINK3" -> PageType.AC_RECEIVE
                            "KEY_CONFIG_ACCOUNT_LINK4" -> PageType.AC_PASS
                            "KEY_CONFIG_ACCOUNT_LINK5" -> PageType.AC_HISTORY
                            "KEY_CONFIG_ACCOUNT_LINK6" -> PageType.AC_LINE
                            "KEY_CONFIG_HELP_LINK2" -> PageType.OPT_IN
                            else -> PageType.LINK
                        }
                    putExtra("EXTRA_WEB_PAGE", type)
                }
            }
        }

        val linkBtnText2 =
            ConfigHelper.getLink(BaseApp.instance.presenter.sharedPref, "KEY_CONFIG_PRODUCTS_SUPPORT_LINK2")
        binding.supportHelpBtn2.isVisible = linkBtnText2.title.isNotEmpty()
        binding.supportHelpBtn2.text = linkBtnText2.title
        binding.supportHelpBtn2.setOnClickListener {
            if (linkBtnText2.url.isNotEmpty()) {
                // Unlike the first button, this one opens the in-app web view with the URL and the
                // same link-type mapping.
                startActivity(
                    Intent(requireContext(), CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", linkBtnText2.url)
                        .putExtra(
                            "EXTRA_WEB_PAGE",
                            when (linkBtnText2.linkType) {
                                "KEY_CONFIG_ACCOUNT_LINK1" -> PageType.AC_SET
                                "KEY_CONFIG_ACCOUNT_LINK2" -> PageType.AC_EMAIL
                                "KEY_CONFIG_ACCOUNT_LINK3" -> PageType.AC_RECEIVE
                                "KEY_CONFIG_ACCOUNT_LINK4" -> PageType.AC_PASS
                                "KEY_CONFIG_ACCOUNT_LINK5" -> PageType.AC_HISTORY
                                "KEY_CONFIG_ACCOUNT_LINK6" -> PageType.AC_LINE
                                "KEY_CONFIG_HELP_LINK2" -> PageType.OPT_IN
                                else -> PageType.LINK
                            },
                        ),
                )
            }
        }

        // Bound to the view lifecycle and only active while RESUMED, so the menu is removed when
        // the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun pageTitle(): String {
        // The header text comes from a string resource, so it follows the device locale.
        return getString(R.string.registration_header_title)
    }
}
