/*
 * Shows a paged, pull-to-refresh list of content records for the comma-separated categories passed
 * in the arguments, and opens a tapped record's URL in a custom tab. getContents builds filter
 * strings from the stored config and asks the presenter for a page, and the View callbacks
 * progressUpdate, showContents and showError update the UI on the main thread. The page field is
 * shared by resume, refresh, load-more, sync events and those callbacks: showContents uses it to
 * decide between replacing and appending, and showError rolls it back. The presenter is attached
 * in onViewCreated, before onResume starts the first load, and detached in onDestroyView.
 */
package jp.co.draratro.swish.ui.fragment.content

import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.os.Bundle
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.databinding.FragmentContentsListBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.adapter.ContentsListAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.contract.ContentsListContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ContentsListPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import kotlin.math.round
import org.koin.android.ext.android.inject

class ContentsListFragment : BaseFragment<FragmentContentsListBinding>(true), ContentsListContract.View {

	companion object {
		const val EXTRA_CONTENT_CATEGORY = "EXTRA_CONTENT_CATEGORY"
	}

	private val presenter: ContentsListPresenter by inject()
	/**
	 * Lazy because itemClickListener is declared further down, so it is not yet initialized while
	 * the property initializers run; the adapter is built on first use instead.
	 */
	private val adapter by lazy { ContentsListAdapter(itemClickListener) }
	private var contentCategory = ""
	/**
	 * One-based page number, reset to 1 by resume, refresh and sync, and incremented by load-more.
	 */
	private var page = 1

	override fun getLayoutId() = R.layout.fragment_contents_list

	override fun pageTitle() = ""

	override fun onDestroyView() {
		presenter.detach()
		super.onDestroyView()
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// Rebuilds the options menu when the fragment is shown again, so menuProvider re-checks
		// its conditions.
		if (!hidden) requireActivity().invalidateOptionsMenu()
	}

	override fun onResume() {
		super.onResume()
		// Every resume reloads from page 1, so returning to this screen replaces the list rather
		// than appending to it.
		page = 1
		getContents(page)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter.attach(this)
		// A missing argument gives "", which getContents later splits into a single empty
		// category.
		contentCategory = arguments?.getString(EXTRA_CONTENT_CATEGORY, "") ?: ""

		EventCenter.addListener(eventsListener, "#bottom_tab_contents")
		EventCenter.addListener(eventsListener, "#sync_contents")

		binding.widgetRefreshView.layoutRv.widgetRecyclerView.let {
			it.layoutManager = LinearLayoutManager(requireContext())
			// Converts 8dp to pixels and rounds the result: at a density of 2.0 this gives 16 px.
			val spacing = round(
				TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					8f,
					requireContext().resources.displayMetrics
				)
			).toInt()
			it.addItemDecoration(ListSpacingItemDecoration(spacing))
			it.setHasFixedSize(true)
			it.adapter = adapter
		}

		binding.widgetRefreshView.smartRefreshLayout.apply {
			setOnRefreshListener {
				page = 1
				getContents(page)
			}

			setOnLoadMoreListener {
				page++
				getContents(page)
			}
		}
		// The provider only acts while the view is RESUMED, and it is removed together with the
		// view lifecycle.
		requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
	}

	override fun progressUpdate(show: Boolean) {
		activity?.runOnUiThread {
			binding.progressWrapper.progressUpdate(show)
			// Hiding progress also stops the refresh and load-more indicators, whichever of the
			// two started the request.
			if (!show) {
				with(binding.widgetRefreshView.smartRefreshLayout) {
					finishRefresh()
					finishLoadMore(true)
				}
			}
		}
	}

	override fun showContents(contents: List<Records>) {
		activity?.runOnUiThread {
			// Page 1 is a fresh load, so old items are cleared; any later page is appended.
			if (page == 1) {
				adapter.clear()
			}
			// An empty result turns load-more off. The empty view appears only on page 1, so an
			// exhausted later page keeps the items already shown.
			if (contents.isEmpty()) {
				binding.widgetRefreshView.smartRefreshLayout.setEnableLoadMore(false)
				if (page == 1) {
					binding.emptyView.visibility = View.VISIBLE
				}
			}
			if (contents.isNotEmpty()) {
				adapter.addItems(contents)
				binding.emptyView.visibility = View.GONE
			}
		}
	}

	override fun showError(
		code: Int,
		errMsg: String?
	) {
		// A failed load-more gives its page back so the next load-more requests it again.
		if (page > 1) page--
		activity?.let {
			(it as BaseActivity<*>).showErrorDialog(parentFragmentManager, activity, code, errMsg)
		}
	}

	private fun getContents(page: Int) {
		// Load-more is re-enabled for every request because an earlier empty page may have turned
		// it off.
		binding.widgetRefreshView.smartRefreshLayout.setEnableLoadMore(true)
		// For example, "a,b" becomes ["a", "b"].
		val contentCategory = ArrayList(contentCategory.split(","))

		val productCategory = ArrayList(
			ConfigHelper.getContentsFilterProductCategory(BaseApp.getInstance().presenter.sharedPref)
		)
		val sonyStore = ArrayList(
			ConfigHelper.getContentsFilterSonyStore(BaseApp.getInstance().presenter.sharedPref)
		)
		val productPlatform = arrayListOf<String>()

		// With "all", the requested categories are narrowed to the configured ones: a request for
		// ["1", "2"] with ["2", "3"] configured sends ["2"]. "all" itself is then removed, so it
		// is never sent.
		if (sonyStore.contains("all")) {
			// keep only the requested categories that are configured for the Sony Store filter
			ConfigHelper.getSonyStoreContentCategoryIds(
				BaseApp.getInstance().presenter.sharedPref
			).let {
				contentCategory.forEach { category ->
					if (it.contains(category)) {
						productPlatform.add(category)
					}
				}
			}
			sonyStore.remove("all")
		} else {
			productPlatform.addAll(contentCategory)
		}

		// If no category is left, no request is made and the empty result goes straight to
		// showContents.
		if (productPlatform.isEmpty()) {
			showContents(listOf())
		} else {
			presenter.getContents(
				page,
				productPlatform.joinToString(","),
				productCategory.joinToString(","),
				sonyStore.joinToString(",")
			)
		}
	}

	/** Called on the current page when the filter button is tapped: logs the filter tap. */
	fun sendRequest() {
		TrackingManager.trackingAction(TrackingEvent.ContentListFilter)
	}

	private val eventsListener = object : EventListener {
		override fun onEvent(obj: Any?, name: String) {
			// Events are ignored while there is no view, because both branches touch the view's
			// list.
			if (view == null) return
			when (name) {
				"#sync_contents" -> {
					page = 1
					getContents(page)
				}
				"#bottom_tab_contents" -> {
					binding.widgetRefreshView.layoutRv.widgetRecyclerView.scrollToPosition(0)
				}
			}
		}
	}

	private val menuProvider = object : MenuProvider {
		override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
			// The menu is cleared only when there are no child fragments and the profile tab is
			// selected.
			if (childFragmentManager.fragments.isNotEmpty() || currentNavigationSelectedId != R.id.navigation_profile) {
				return
			}

			menu.clear()
		}

		override fun onPrepareMenu(menu: Menu) {
			if (childFragmentManager.fragments.isNotEmpty() || currentNavigationSelectedId != R.id.navigation_profile) {
				return
			}
		}

		override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
			// Any item counts as handled under the same condition that clears the menu.
			return when (menuItem.itemId) {
				else ->
					childFragmentManager.fragments.isEmpty() && currentNavigationSelectedId == R.id.navigation_profile
			}
		}
	}

	private val itemClickListener = object : OnItemClickListener<Records> {
		override fun onItemClick(position: Int, view: View, value: Records) {
			// A null title or category is tracked as "".
			TrackingEvent.SelectContent(
				value.contentId,
				value.title ?: "",
				value.url,
				value.contentCategory ?: "",
				"D-01.コンテンツ一覧"
			).let {
				TrackingManager.trackingAction(it)
			}

			// A record with an empty URL is still tracked but opens nothing.
			if (value.url.isNotEmpty()) {
				CustomTabUtil.launchCustomTab(value.url, view.context)
			}
		}
	}
}
