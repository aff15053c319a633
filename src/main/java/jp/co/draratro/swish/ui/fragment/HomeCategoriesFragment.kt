/*
 * Shows product categories in a two-column grid, together with a search box and a menu item that
 * each open a configured URL in CommonWebViewActivity. Categories load through the presenter when
 * the view is created. They load again whenever the EventBus delivers the category-tab key that is
 * registered in onViewCreated. Tapping a category opens CategoriesActivity with the category
 * serialized to JSON. The fragment also resets the host activity's header on create and on every
 * hidden change, and starts and pauses Config lifecycle collection on resume and pause.
 */
package jp.co.draratro.swish.ui.fragment

import adapters.CategoryListAdapter
import adapters.ItemClickListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.mobile.Config
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import config.AppConfig
import decorations.GridSpacingItemDecoration
import events.EventBus
import events.EventListener
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomEditText
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CategoriesActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.presenter.HomeCategoriesPresenter
import kotlin.math.round
import org.koin.android.ext.android.inject
import views.HomeCategoriesView
import java.util.Hashtable

/**
 * Home 画面（タイトル: カテゴリー）
 */
class HomeCategoriesFragment : BaseFragment(), HomeCategoriesView {

    companion object {

        val TAG: String = HomeCategoriesFragment::class.java.simpleName

    }

    // Presenter
    private val presenter: HomeCategoriesPresenter by inject()

    // Adapter
    private val adapter: CategoryListAdapter by lazy { CategoryListAdapter(itemListener) }

    override fun getLayoutId(): Int = R.layout.fragment_home_categories

    override fun isHeaderVisible(): Boolean = true

    override fun getTitle(): String = getString(jp.co.draratro.swish.R.string.nav_category)

    /**
     * Hides the logo view and shows the app bar in the host activity; if either view is absent
     * from the activity layout, it is simply skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            val sonyLogo = findViewById<ImageView>(jp.co.draratro.swish.R.id.sony_logo)
            sonyLogo?.let { it.visibility = View.GONE }
            val appBar = findViewById<AppBarLayout>(jp.co.draratro.swish.R.id.appbar)
            appBar?.let { it.visibility = View.VISIBLE }
        }
    }

    /**
     * The header setup ignores the hidden value, so it runs both when this fragment is shown and
     * when it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        activity?.run {
            val sonyLogo = findViewById<ImageView>(jp.co.draratro.swish.R.id.sony_logo)
            sonyLogo?.let { it.visibility = View.GONE }
            val appBar = findViewById<AppBarLayout>(jp.co.draratro.swish.R.id.appbar)
            appBar?.let { it.visibility = View.VISIBLE }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter view is set before loadCategories at the end of this method. The EventBus
        // key here is the same string tabListener matches, so a tab event triggers a reload.
        presenter.view = this
        EventBus.register(tabListener, "#bototm_tab_category")

        // Category List View
        val itemMarginTopBottom = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)).toInt()
        // Margins are 24dp vertical and 15dp horizontal, rounded to pixels, e.g. 48 and 30 px at
        // density 2.0; the horizontal value is used both as list padding and as grid spacing.
        val itemMarginLeftRight = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics)).toInt()

        requireView().findViewById<RecyclerView>(jp.co.draratro.swish.R.id.widget_recycler_view).apply {
            setPadding(itemMarginLeftRight, itemMarginTopBottom, itemMarginLeftRight, itemMarginTopBottom)
            setHasFixedSize(true)
            // The span count 2 is given both to the layout manager and to
            // GridSpacingItemDecoration.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridSpacingItemDecoration(2, itemMarginLeftRight, false))
            adapter = this@HomeCategoriesFragment.adapter
        }

        // Refresh View
        requireView().findViewById<SmartRefreshLayout>(jp.co.draratro.swish.R.id.widget_refresh_view).x(false)

        // EditText
        requireView().findViewById<CustomEditText>(R.id.product_search).setSearchTextListener(object : CustomEditText.SearchTextListener {
            override fun onSearch(s: CharSequence?) {
                val text = s.toString()
                // The URL template comes from preferences, falling back to AppConfig's
                // productSearchUrl; e.g. the text "a b" is encoded as a%20b before substitution.
                var url: String = BaseApp.instance().preferenceHelper().getString("KEY_CONFIG_PRODUCT_SEARCH_URL", AppConfig().productSearchUrl)
                // Every literal ${keyword} is replaced with the URL-encoded text. A null s becomes
                // the text "null".
                url = url.replace("\${keyword}", Uri.encode(text))
                startActivity(Intent(context, CommonWebViewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("EXTRA_URL", url))
                // After the web view is launched, the inner EditText of the search field is
                // cleared, so the box is empty when the user returns.
                val editText: EditText = requireView().findViewById<CustomEditText>(R.id.product_search).findViewById(R.id.custom_edit_text)
                editText.text.clear()
            }

            override fun onTextChanged(s: CharSequence?) {

            }
        })


        // Initial load; later reloads come only from tabListener.
        presenter.loadCategories()

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // If the menu has no QR item, findItem returns null and nothing changes.
        menu.findItem(R.id.action_qr_scan_activity)?.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * カテゴリータブのイベントでカテゴリーを再読み込みするリスナ
     */
    private val tabListener: EventListener = object : EventListener {
        // Any other key is ignored.
        override fun onEvent(obj: Any?, dismissKey: String, notify: Any?) {
            when (dismissKey) {
                "#bototm_tab_category" -> {
                    presenter.loadCategories()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so lifecycle data is collected only while this fragment is resumed.
        Config.pauseCollectingLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        // An empty Hashtable is passed, so no extra context data is attached.
        Config.collectLifecycleData(requireActivity(), Hashtable())
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * As in the coupon list, view?. makes both branches no-ops after the view is gone; hiding
     * progress also acts on the refresh layout.
     */
    override fun showProgress(show: Boolean) {
        when (show) {
            true -> {
                view?.findViewById<ContentLoadingProgressBar>(jp.co.draratro.swish.R.id.widget_progress_bar)?.b()
            }
            false -> {
                view?.findViewById<ContentLoadingProgressBar>(jp.co.draratro.swish.R.id.widget_progress_bar)?.a()
                view?.findViewById<SmartRefreshLayout>(jp.co.draratro.swish.R.id.widget_refresh_view)?.i(true)
            }
        }
    }

    override fun setCategories(categories: MutableList<ProductCategory>) {
        // Replaces the whole grid contents with the given categories.
        adapter.setItems(categories)
    }

    override fun showError(message: String, code: Int) {
        activity?.run {
            // The dialog is posted to the UI thread, so callers need not be on it; with no
            // attached activity, no dialog is shown.
            this.runOnUiThread {
                BaseActivity.showErrorDialog(activity, code, message)
            }
        }
    }

    /*
     *   Callbacks ==================================================================================
     */

    // Item onClick callback
    private val itemListener = object : ItemClickListener {
        override fun onItemClick(v: View, data: Any, position: Int) {
            data as ProductCategory
            when (v.id) {
                jp.co.draratro.swish.R.id.item_container -> { // Open category screen
                    // Gson serializes the whole ProductCategory into the extra, so
                    // CategoriesActivity receives a JSON string rather than a Parcelable.
                    startActivity(Intent(activity, CategoriesActivity::class.java).putExtra("EXTRA_PRODUCT_SUB_CATEGORY", Gson().toJson(data)))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This item opens the product-favorite URL from preferences, with
            // AppConfig().productFavoriteUrl as the default, in the web view.
            R.id.action_qr_scan_activity -> {
                val preferenceHelper = BaseApp.instance().preferenceHelper()
                var url = preferenceHelper.getString("KEY_CONFIG_PRODUCT_FAVORITE_URL", AppConfig().productFavoriteUrl)
                startActivity(Intent(context, CommonWebViewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("EXTRA_URL", url))
            }
        }
        // The super result is returned for every item, including the one handled above.
        return super.onOptionsItemSelected(item)
    }
}
