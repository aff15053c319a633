/*
 * Shows a selectable list of stores, first filled from the saved config and optionally reloaded
 * through the presenter, and hands the chosen store ids to `myStoreListener` when the confirm
 * button is pressed. Each row toggle goes to the presenter as an add or delete, with a matching
 * analytics event. The presenter then calls back `selectStores`, `onStoresChanged`,
 * `refreshButtonState`, `showProgress` or `showError`, which keep the adapter and the button in
 * step. The confirm button is enabled only while at least one store is selected. The presenter is
 * attached in `onViewCreated` and detached in `onDestroyView`, so its callbacks belong to a single
 * view lifetime.
 */
package jp.co.draratro.swish.ui.fragment

import adapters.ItemClickListener
import adapters.StoreListAdapter
import analytics.AnalyticsConstants
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.adobe.mobile.Config
import contract.HomeMyStoreView
import decoration.SpacingItemDecoration
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.MyStore
import jp.co.draratro.swish.model.config.SonyStore
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.presenter.HomeMyStorePresenter
import kotlin.math.round
import kotlinx.android.synthetic.main.fragment_home_my_store.*
import listener.MyStoreListener
import org.koin.android.ext.android.inject

class HomeMyStoreFragment : BaseFragment(), HomeMyStoreView {

    companion object {
        val TAG = HomeMyStoreFragment::class.java.simpleName
        /**
         * Shared by every instance. When it is true at view creation, the list is also fetched
         * through the presenter. Nothing in this class sets it back to false.
         */
        var shouldReload = false
    }

    private val presenter: HomeMyStorePresenter by inject()
    /**
     * Lazy, because property initializers run in declaration order. An eager adapter would be
     * built before `itemClickListener` below is assigned and would receive null.
     */
    private val adapter: StoreListAdapter by lazy { StoreListAdapter(itemClickListener) }
    var myStoreListener: MyStoreListener? = null

    private val onClickListener = View.OnClickListener { view ->
        if (view.id == R.id.home_my_store_button) {
            val list = ArrayList<String>()
            // Collects the ids of selected stores in adapter order. If no listener is set, the
            // click does nothing.
            adapter.stores.forEach { sonyStore -> if (sonyStore.selected) list.add(sonyStore.id) }
            myStoreListener?.let {
                it.onStoresSelected(list)
            }
        }
    }

    private val itemClickListener = object : ItemClickListener<SonyStore> {
        override fun onItemClick(itemView: View, item: SonyStore, position: Int) {
            when (itemView.id) {
                // Branches on the item's current `selected` flag: true adds the store, false
                // removes it, and each sends its own analytics event with the store id.
                R.id.select -> {
                    if (item.selected) {
                        presenter.addStore(item)
                        AnalyticsTracker.trackEvent(AnalyticsConstants.StoreSelectedEvent(item.id))
                    } else if (!item.selected) {
                        presenter.deleteStore(item)
                        AnalyticsTracker.trackEvent(AnalyticsConstants.StoreDeselectedEvent(item.id))
                    }
                }
                else -> {
                    // Any other clicked view in the row opens the store's url in the web view
                    // screen, with the clear-top and clear-task flags.
                    startActivity(Intent(requireContext(), CommonWebViewActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("EXTRA_URL", item.url))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_my_store
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    override fun getScreenTitle(): String {
        return ""
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the fragment is shown again through show/hide.
        if (!hidden) loadStores()
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(requireActivity(), AnalyticsConstants.MyStoreScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
        // The 8dp spacing is converted to pixels and rounded. For example, at a density of 2.625
        // it becomes 21px.
        widget_recycler_view.let {
            // 8dp spacing between list items
            val space = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                    requireContext().resources.displayMetrics)).toInt()
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            val decoration = SpacingItemDecoration(space)
            it.addItemDecoration(decoration)
            it.isNestedScrollingEnabled = false
            // With no item animator, row changes redraw without animation.
            it.itemAnimator = null
            it.adapter = adapter
        }
        home_my_store_button.setOnClickListener(onClickListener)

        val sharedPreferences = BaseApp.get().sharedPreferences

        val config = ConfigHelper.loadConfig(sharedPreferences)
        // The loaded config serves both as the header info here and as the store source below, so
        // the list appears before any reload finishes.
        presenter.view.showStoreInfo(config)
        adapter.updateStores(config.stores)
        if (shouldReload) {
            loadStores()
        }
    }

    private fun loadStores() {
        presenter.loadStoreList()
    }

    override fun onStoresChanged() {
        updateButtonState(adapter.stores)
    }

    override fun showError(message: String, code: Int) {
        BaseActivity.showErrorMessage(activity, code, message)
        // Redraws every row so the checkboxes show the stores' current `selected` flags after a
        // failed operation.
        adapter.notifyDataSetChanged()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // Safe calls, because the progress bar is null once the view is gone.
            widget_progress_bar?.let { it.show() }
        } else if (!show) {
            widget_progress_bar?.let { it.hide() }
        }
    }

    override fun refreshButtonState() {
        updateButtonState(adapter.stores)
    }

    /**
     * Clears every store, then marks those whose id appears in `list`. Ids not in the adapter are
     * ignored, and duplicates are harmless. For example, with stores A, B and C and a list of [C],
     * only C ends up selected.
     */
    override fun selectStores(list: List<String>) {
        adapter.stores.forEach { sonyStore ->
            sonyStore.selected = false
            list.forEach { storeId ->
                if (storeId.contentEquals(sonyStore.id)) sonyStore.selected = true
            }
        }
        adapter.notifyDataSetChanged()
        updateButtonState(adapter.stores)
    }

    override fun showStoreInfo(myStore: MyStore) {
        home_store_description.text = myStore.description
        home_info_button.text = myStore.info_button_text
        // Each button's listener captures this `myStore`, so a later call replaces the urls they
        // open.
        home_info_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(requireContext(), CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", myStore.info_url))
            }
        })
        home_youtube_button.text = myStore.youtube_button_text
        home_youtube_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(requireContext(), CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", myStore.youtube_url))
            }
        })
    }

    /**
     * Disables the button first, then enables it if any store is selected. An empty list leaves it
     * disabled, and a destroyed view makes the call a no-op.
     */
    private fun updateButtonState(stores: List<SonyStore>) {
        home_my_store_button?.let {
            it.isEnabled = false
        }
        stores.forEach { store ->
            if (store.selected) {
                home_my_store_button?.let {
                    it.isEnabled = true
                }
            }
        }
    }
}
