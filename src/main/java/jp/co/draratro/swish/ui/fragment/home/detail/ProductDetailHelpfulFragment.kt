/*
 * Shows a paged list of content records for the product named by the "EXTRA_PRODUCT_NAME"
 * argument, loaded through an injected presenter that reports back through progressUpdate,
 * showContents and showError. onResume and pull-to-refresh both reset to page 1 and request it,
 * while load-more increments page first. The shared page field decides whether showContents
 * replaces or appends. An empty result turns load-more off and, if nothing is shown, adds a single
 * NO_CONTENT record. getContents turns load-more back on before each request, and the presenter is
 * given this view in onViewCreated and detached in onDestroyView.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.model.content.ContentType
import jp.co.draratro.swish.model.content.Records
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.CommonWebViewActivity
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.ProdViewListAdapter
import jp.co.draratro.swish.ui.contract.ProductViewContentsContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.presenter.ProductViewContentsPresenter
import kotlin.math.round
import org.koin.android.ext.android.inject

class ProductDetailHelpfulFragment : BaseFragment<androidx.databinding.ViewDataBinding>(false), ProductViewContentsContract.View {

    private val presenter by inject<ProductViewContentsPresenter>()

    var modelName = ""

    /**
     * Shared by the refresh callbacks, showContents and showError; it must already hold the
     * requested page when that page's result arrives, because showContents checks it to decide
     * whether to clear.
     */
    var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_view_list

    override fun pageTitle(): String = ""

    /**
     * Lazy so the adapter is built on first use, after itemClickListener below has been
     * initialised; property initialisers run in declaration order.
     */
    private val adapter by lazy {
        ProdViewListAdapter(itemClickListener)
    }
    private val itemClickListener = object : OnItemClickListener<Any> {
        override fun onItemClick(i: Int, itemView: View, item: Any) {
            // The cast throws ClassCastException for items that are not Records, and a record with
            // an empty url does nothing on click.
            item as Records
            if (item.url.isNotEmpty())
                // Opens the record's url in CommonWebViewActivity, passed as "EXTRA_URL", with the
                // clear-top and clear-task flags.
                activity?.startActivity(
                    Intent(context, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", item.url)
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        modelName = arguments?.getString("EXTRA_PRODUCT_NAME", "") ?: ""

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.widget_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Spacing is converted from dp to pixels and rounded; at density 2.0, the 8dp offset
        // becomes 16px and the 88dp bottom becomes 176px.
        recyclerView.addItemDecoration(
            ListSpacingItemDecoration(
                offset = round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        requireContext().resources.displayMetrics
                    )
                ).toInt(),
                bottom = round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        88f,
                        requireContext().resources.displayMetrics
                    )
                ).toInt()
            )
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        val refreshView = requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)
        refreshView.setOnRefreshListener { page = 1; getContents(page) }
        // Pre-increment: from page 1, load-more requests page 2 and page stays 2, and showError
        // sets it back to 1 if that request fails.
        refreshView.setOnLoadMoreListener { getContents(++page) }
    }

    override fun progressUpdate(isLoading: Boolean) {
        // View work is posted to the UI thread, so these callbacks can be invoked from any thread.
        activity?.runOnUiThread {
            when {
                isLoading -> {
                    val requireProgressBar =
                        requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)
                    requireProgressBar?.show()
                }
                !isLoading -> {
                    val requiredProgressBar =
                        requireView().findViewById<ContentLoadingProgressBar>(R.id.widget_progress_bar)
                    requiredProgressBar?.hide()

                    val refreshLayout =
                        requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)
                    // Both indicators are stopped on every finished load, so it does not matter
                    // whether a refresh or a load-more started it.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore(true)
                }
            }
        }
    }

    override fun showContents(contents: List<Records>) {
        activity?.runOnUiThread {
            // Only page 1 clears the list, so results for later pages are appended to what is
            // already shown.
            if (page == 1) adapter.clear()
            when {
                contents.isEmpty() -> {
                    val refreshLayout =
                        requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)
                    refreshLayout?.setEnableLoadMore(false)
                    // The placeholder is added only when the list is empty, so an empty later page
                    // keeps earlier results and just stops load-more.
                    if (adapter.itemCount == 0)
                        adapter.addItems(
                            listOf(
                                Records(
                                    contentType = ContentType.NO_CONTENT
                                )
                            )
                        )
                }
                else -> adapter.addItems(contents)
            }
        }
    }

    override fun showError(code: Int, message: String?) {
        // A failed load-more gives its page back so the next load-more requests it again.
        if (page > 1) page--
        activity?.let {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                parentFragmentManager,
                activity,
                code,
                message
            )
        }
    }

    fun getContents(pageNumber: Int) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.widget_refresh_view)
        // Re-enabled on every request because an empty result turns load-more off in showContents.
        refreshLayout.setEnableLoadMore(true)
        presenter.getContents(pageNumber, modelName)
    }

    override fun onResume() {
        super.onResume()
        // Reload from page 1 on each resume, including the first, so the list is replaced.
        page = 1
        getContents(page)
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView, matching the presenter.view assignment made in
        // onViewCreated.
        presenter.detach()
        super.onDestroyView()
    }
}
