package jp.co.draratro.swish.ui.fragment.category

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.event.EventListener
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.SeriesListAdapter
import jp.co.draratro.swish.ui.contract.SeriesListContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.SeriesListPresenter
import kotlin.math.round
import org.koin.android.ext.android.inject

/**
 * Fragment that lists the series under one sub-category, passed in its arguments as JSON, and
 * shows buttons that open related web pages; it also serves as the view that the presenter reports
 * back to.
 */
class ProductSeriesListFragment : BaseFragment<ViewDataBinding>(false), SeriesListContract.View {
    /**
     * Set by the host; it receives the tapped series when its see-all control is pressed, and
     * nothing happens if it is left null.
     */
    var callback: CategorySeriesFragment.Callback? = null
    private val presenter: SeriesListPresenter by inject()
    private val page = 1
    /**
     * Lazy creation defers construction until itemClickListener, declared below, has already been
     * initialized.
     */
    private val adapter: SeriesListAdapter by lazy {
        SeriesListAdapter(itemClickListener)
    }

    private var memo: String = ""


    /**
     * Dispatches on the id of the tapped view, so taps on any view other than the see-all control
     * are ignored.
     */
    private val itemClickListener = object : OnItemClickListener<ProductCategory> {
        override fun onItemClick(position: Int, view: View, item: ProductCategory) {
            when(view.id) {
                R.id.series_item_see_all -> {
                    callback?.showAll(item)
                }
            }
        }
    }

    private val eventsListener = object : EventListener {
        override fun onEvent(data: Any?, eventName: String) {
            // Events can arrive after the view is destroyed, and requireView would then throw, so
            // they are dropped here.
            if (view == null) return
            when (eventName.orEmpty()) {
                "#sync_contents" -> {
                }
                "#bototm_tab_home" -> {
                    // Returns the list to its first row when this event is received.
                    requireView().findViewById<RecyclerView>(R.id.widget_recycler_view)?.scrollToPosition(0)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_products_list
    }

    /**
     * The presenter is detached before the view is torn down, so it no longer holds this view.
     */
    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before getProducts is called further down, so that results can reach
        // showSeries.
        presenter.attach(this)

        EventCenter.addListener(eventsListener, "#bototm_tab_home")
        EventCenter.addListener(eventsListener, "#sync_contents")

        var contents: List<ProductCategory>? = null

        // With no arguments, the memo and buttons keep their layout defaults, contents stays null,
        // and loading is skipped.
        arguments?.let { bundle ->
            // サブカテゴリー情報から親カテゴリー情報の取得
            val subCategoryJson: String = bundle.getString("EXTRA_SERIES_SUB_CATEGORY_ID", "")
            // JSON that fails to parse yields null, which skips the memo, the button setup and the
            // series contents.
            var subCategory: ProductCategory? = try {
                Gson().fromJson(subCategoryJson, ProductCategory::class.java)
            } catch (e: Exception) {
                null
            }

            subCategory?.let { category ->
                memo = category.memo
                requireView().findViewById<TextView>(R.id.series_memo)!!.text = memo

                // A non-empty URL wires the button to open the web view; otherwise the button is
                // removed from layout.
                if(category.completed_products_url.isNullOrEmpty().not()) {
                    requireView().findViewById<Button>(R.id.relative_product_btn)!!.setOnClickListener {
                        // CLEAR_TASK together with NEW_TASK-less startActivity clears per the
                        // platform rules; the page URL travels as EXTRA_URL.
                        startActivity(
                            Intent(context, CommonWebViewActivity::class.java).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                            putExtra("EXTRA_URL", category.completed_products_url)
                        )
                    }
                } else {
                    requireView().findViewById<Button>(R.id.relative_product_btn)!!.visibility = View.GONE
                }
                // These sub-sub categories become the input to the presenter request below.
                contents = category.subsub_categories
            }

            val accessoryURL: String? = bundle.getString("EXTRA_ACCESSORIES_URL")

            // Same pattern as the completed-products button, driven by a separate argument.
            if(accessoryURL.isNullOrEmpty().not()) {
                requireView().findViewById<Button>(R.id.accessories_product_btn)!!.setOnClickListener{
                    startActivity(
                        Intent(context, CommonWebViewActivity::class.java).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                        putExtra("EXTRA_URL", accessoryURL)
                    )
                }
            } else {
                requireView().findViewById<Button>(R.id.accessories_product_btn)!!.visibility = View.GONE
            }

        }
        // The list is set up even when there is nothing to load, so the adapter is always
        // attached.
        val recyclerView: RecyclerView = requireView().findViewById(R.id.widget_recycler_view)!!
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager

        // Spacing of 0 dp converts to 0.0 px, which rounds to 0, so items get no gap.
        val itemDecoration = ListSpacingItemDecoration(
            round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.0f,
                    requireContext().resources.displayMetrics
                )
            ).toInt(),
            Color.WHITE
        )

        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Without contents, no request is made and the progress bar is never shown.
        if (contents.isNullOrEmpty()) {
            return
        }

        // The progress bar shown here is hidden again in showSeries once results arrive.
        activity?.runOnUiThread {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.show()
        }
        // The isNullOrEmpty check above guarantees a non-null list at this point.
        presenter.getProducts(contents!!)


    }

    override fun pageTitle(): String {
        return ""
    }

    override fun showError(errorCode: Int, message: String?) {
        activity?.let {
            // Runs only while attached, and assumes the host activity is a BaseActivity.
            val activity = requireActivity() as BaseActivity<*>
            activity.showErrorDialog(parentFragmentManager, it, errorCode, message)
        }
    }

    /**
     * Both steps are posted in order through runOnUiThread, so this method can be called from any
     * thread, and the bar hides before the items are set.
     */
    override fun showSeries(contents: List<ProductCategory>) {
        activity?.runOnUiThread {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)?.hide()
        }
        activity?.runOnUiThread {
            adapter.setItems(contents)
        }
    }
}
