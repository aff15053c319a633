/*
 * Shows the sub-sub categories of one product series, which arrive as a JSON `ProductCategory` in
 * the fragment arguments. `onViewCreated` does all the setup in order. It parses that category,
 * fills the memo text and wires or hides the two web-link buttons, then attaches the shared
 * adapter to the list. Last, it shows progress and starts one fetch per sub category, and every
 * fetch's `ProductSeriesLoadCallback` shares the same category list and counter.
 * `showProductSeries` later turns progress off and fills the adapter; the presenter's view is set
 * in `onViewCreated` and released in `onDestroyView`.
 */
package jp.co.draratro.swish.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.ProductListActivity
import jp.co.draratro.swish.ui.presenter.ProductSeriesLoadCallback
import jp.co.draratro.swish.ui.presenter.ProductSeriesPresenter
import kotlin.jvm.internal.Ref
import decorations.SpacingItemDecoration
import org.koin.android.ext.android.inject
import events.EventBus
import events.EventListener
import rx.RxUtils
import adapters.CategoryAdapter
import adapters.ItemClickListener
import views.ProductSeriesListView

class ProductSeriesListFragment : BaseFragment() , ProductSeriesListView {

  private val presenter: ProductSeriesPresenter by inject()
  private var page = 1;
  /**
   * Stays empty when there are no arguments or the category JSON cannot be parsed.
   */
  private var seriesMemo: String = "";

  override fun getLayoutResId(): Int {
    return R.layout.fragment_product_series_list
  }

  override fun getTitle(): String {
    return ""
  }

  override fun hasToolbar(): Boolean {
    return false
  }

  override fun showError(message: String?, resId: Int) {
    BaseActivity.showErrorMessage(activity, resId, message)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
  }

  override fun onDestroyView() {
    // `presenter.view` is assigned again in `onViewCreated`, so a recreated view reconnects the
    // presenter.
    presenter.detach()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.view = this
    // One listener handles both event names; `onEvent` tells them apart by name.
    EventBus.register(tabListener, "#bototm_tab_home")
    EventBus.register(tabListener, "#sync_contents")

    var categories = listOf<ProductCategory>()
    val arguments = this.arguments
    if (arguments != null) {
      var extraSeriesCategoryId = arguments.getString("EXTRA_SERIES_SUB_CATEGORY_ID", "")
      // Any parse exception is caught and treated as having no category, so the memo,
      // completed-products button and category list are all skipped.
      val seriesCategory : ProductCategory? = try { Gson().fromJson(extraSeriesCategoryId, ProductCategory::class.java) } catch (ex: Exception) { null }
      if (seriesCategory != null) {
        seriesMemo = seriesCategory.memo
        requireView().findViewById<TextView>(R.id.series_memo).let {
          it.text = seriesMemo
        }
        val completedProduct = seriesCategory.completed_products_url
        // With no URL the button is hidden; otherwise a click opens `CommonWebViewActivity` with
        // the URL under `EXTRA_URL`.
        if (completedProduct.isNullOrEmpty()) {
          requireView().findViewById<Button>(R.id.relative_product_btn).let {
            it.visibility = View.GONE
          }
        } else {
          requireView().findViewById<Button>(R.id.relative_product_btn).let {
            it.setOnClickListener {
              startActivity(
                  Intent(
                      context,
                      CommonWebViewActivity::class.java
                  ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                      .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                      .putExtra(
                          "EXTRA_URL",
                          seriesCategory.completed_products_url
                      )
              )
            }
          }
        }
        // A null list becomes empty so the early return below stops before any fetch.
        categories =  seriesCategory.subsub_categories ?: emptyList()
      }

      // This is handled independently of the series JSON, so the accessories button works even
      // when parsing failed.
      val accessories = arguments.getString("EXTRA_ACCESSORIES_URL")
      if (accessories.isNullOrEmpty()) {
        requireView().findViewById<Button>(R.id.accessories_product_btn).let {
          it.visibility = View.GONE
        }
      } else {
        requireView().findViewById<Button>(R.id.accessories_product_btn).let {
          it.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    CommonWebViewActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(
                        "EXTRA_URL",
                        accessories
                    )
            )
          }
        }
      }

    }

    // The list is configured even without arguments, so the adapter is always attached before
    // `showProductSeries` can fill it.
    requireView().findViewById<RecyclerView>(R.id.widget_recycler_view).apply {
      // 0 dip converts to 0 px at any density, so the decoration adds no spacing.
      val spacingPixel = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, requireContext().resources.displayMetrics)).toInt()
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      addItemDecoration(SpacingItemDecoration(spacingPixel))
      adapter = adapterLazy.value
    }


    // Returning here keeps the progress indicator from being shown when no fetch will run to turn
    // it off.
    if (categories.isNullOrEmpty()) { return; }

    activity?.runOnUiThread(ProgressRunnable(this, true))
    // Shared counter of finished requests across all sub categories
    val counter = Ref.IntRef()
    counter.element = 0
    // Every request asks for page 1 of one sub category and runs on the presenter's schedulers.
    for (category in categories) {
      RxUtils.subscribe(
          RxUtils.applySchedulers(presenter.repository.fetchCategories(category.id, 1), presenter.schedulers),
          ProductSeriesLoadCallback(presenter, categories, category, counter))
    }
  }

  /**
   * Lazy because `itemClickListener` is declared below; an eager initializer would run first and
   * pass a null listener.
   */
  private val adapterLazy = kotlin.lazy { CategoryAdapter(itemClickListener) }

  override fun showProductSeries(contents: MutableList<ProductCategory>) {
    // Both runnables are posted in order, so progress is hidden before the items appear; with no
    // activity nothing happens.
    activity?.runOnUiThread(ProgressRunnable(this, false))
    activity?.runOnUiThread { adapterLazy.value.setItems(contents) }
  }

  private val itemClickListener = object : ItemClickListener {
    override fun onItemClick(view: View, data: Any, position: Int) {
      // The cast throws if the adapter ever passes something other than a `ProductCategory`.
      val item: ProductCategory = data as ProductCategory
      when (view.id) {
        // Only clicks on the overview view open `ProductListActivity`, carrying the item's id,
        // name and memo.
        R.id.overview -> {
          startActivity(Intent(
              activity,
              ProductListActivity::class.java
          )
              .putExtra("EXTRA_PRODUCT_SERIES_ID", item.id)
              .putExtra("EXTRA_PRODUCT_SERIES_NAME", item.name)
              .putExtra("EXTRA_PRODUCT_SERIES_MEMO", item.memo)
          )
        }
      }
    }
  }

  private val tabListener = object : EventListener {
    override fun onEvent(emitter: Any?, name: String, param: Any?) {
      when (name) {
        "#bototm_tab_home"-> {
          // Does nothing once the view is destroyed, because the lookup is chained with `?.`.
          view?.findViewById<RecyclerView>(R.id.widget_recycler_view)?.scrollToPosition(0)
        }
        "#sync_contents" -> {

        }
      }
    }
  }
}
