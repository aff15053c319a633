/*
 * Lists products in a support tab and sends taps on a row to a selection callback. Each product
 * becomes a display model with a null first argument. When the adapter's second callback fires for
 * a product, the fragment opens its registration screen directly if the product already has a
 * purchase ID. Otherwise it remembers the product and asks the presenter to register an ID, and
 * transferToRegister then receives that ID. The presenter is attached in onViewCreated and
 * detached in onDestroyView, which bounds when its callbacks reach this view.
 */
package jp.co.draratro.swish.ui.fragment.support

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.ListSpacingItemDecoration
import jp.co.draratro.swish.databinding.LayoutRepairProductListBinding
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.model.repair.RepairProductDisplayModel
import jp.co.draratro.swish.ui.BaseActivity
import jp.co.draratro.swish.ui.RepairProductTabActivity
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.adapter.RepairProductsAdapter
import jp.co.draratro.swish.ui.contract.PurchaseInformationContract
import jp.co.draratro.swish.ui.fragment.BaseFragment
import jp.co.draratro.swish.ui.fragment.BaseFragmentInsetsListener
import jp.co.draratro.swish.ui.presenter.PurchaseInformationPresenter
import kotlin.math.round
import org.koin.android.ext.android.inject

class SupportTabFragment(onSupportProductSelected: ((RepairProductDisplayModel) -> Unit)? = null) : BaseFragment<LayoutRepairProductListBinding>(true), PurchaseInformationContract.View {
    // A page that the fragment manager restores after the activity is recreated is built without a
    // callback; it then uses the one of the pager that its list fragment sets up again.
    private val onSupportProductSelected = onSupportProductSelected
        ?: { item: RepairProductDisplayModel -> (parentFragment as? RepairProductListFragment)?.adapter?.onSupportProductSelected?.invoke(item) }
    override fun getLayoutId(): Int = R.layout.layout_repair_product_list
    private val purchaseInformationPresenter by inject<PurchaseInformationPresenter>()
    /**
     * Built lazily on first use, in onViewCreated or showSupportRepairProducts, so the
     * itemClickListener it captures is already set even though it is declared further down.
     */
    private val adapter by lazy { RepairProductsAdapter(itemClickListener, { product ->
        // A product without a purchase ID has to get one registered before it can be opened
        if (product.popID.isNullOrEmpty()) {
            // Kept so transferToRegister can put the returned ID on it. A second tap before the
            // answer replaces it, so the ID goes to the most recently tapped product.
            productWithoutPopId = product
            purchaseInformationPresenter.registerPurchaseID(product.ownProductMgtCd)
        } else {
            (activity as? RepairProductTabActivity)?.launchProductRegister(product)
        }
    }) }

    /**
     * The product waiting for a purchase ID; it stays null until the first product without an ID
     * is tapped.
     */
    private var productWithoutPopId : Product? = null

    private val itemClickListener = object : OnItemClickListener<RepairProductDisplayModel> {
        override fun onItemClick(position: Int, view: View, item: RepairProductDisplayModel) {
           onSupportProductSelected(item)
        }
    }

    override fun onDestroyView() {
        purchaseInformationPresenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        purchaseInformationPresenter.attach(this)
        with(binding.widgetRefreshView.layoutRv.widgetRecyclerView) {
            ViewCompat.setOnApplyWindowInsetsListener(
                this,
                BaseFragmentInsetsListener()
            )
            layoutManager = LinearLayoutManager(requireContext())
            // Converts 18dp to pixels and rounds; at a density of 2.0 this gives 36 px, at 1.5 it
            // gives 27 px.
            val spacingInPixels = round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18f,
                    requireContext().resources.displayMetrics
                )
            ).toInt()
            addItemDecoration(ListSpacingItemDecoration(spacingInPixels))
            setHasFixedSize(true)
            adapter = this@SupportTabFragment.adapter
        }
    }

    /** The registered products (not bought in the store) to list. */
    fun dataChanged(products: List<Product>) = showSupportRepairProducts(ArrayList(products))

    fun showSupportRepairProducts(products: ArrayList<Product>) {
        // Posting to the UI thread lets callers run on any thread; if the fragment has no
        // activity, nothing is shown or cleared.
        activity?.runOnUiThread {
            adapter.clear()
            binding.textEmpty.visibility = View.GONE
            val displayModels = ArrayList<RepairProductDisplayModel>()
            for (product in products) {
                displayModels.add(RepairProductDisplayModel(null, product))
            }
            // The empty message is hidden first and shown again only for an empty list, so a
            // refresh that brings items back removes it.
            if (products.isEmpty()) {
                binding.textEmpty.visibility = View.VISIBLE
            }
            adapter.addItems(displayModels.toList())
        }
    }

    override fun pageTitle(): String {
        return ""
    }

    override fun progressUpdate(isRunning: Boolean) {
        (activity as? RepairProductTabActivity)?.binding?.progressWrapper?.progressUpdate(isRunning)
        // Once work stops, both the pull-to-refresh and the load-more indicators are closed, the
        // latter passed true.
        if (!isRunning) {
            binding.widgetRefreshView.smartRefreshLayout.run {
                finishRefresh()
                finishLoadMore(true)
            }
        }
    }

    override fun showError(errorCode: Int, showMessage: String?) {
        // A detached fragment shows no dialog; when attached, the host is cast to BaseActivity,
        // which must hold.
        if (activity != null) {
            (requireActivity() as BaseActivity<*>).showErrorDialog(
                parentFragmentManager,
                activity,
                errorCode,
                showMessage
            )
        }
    }

    override fun transferToRegister(popID: String) {
        // Needs a product stored by an earlier tap; if none was stored, the !! on the next line
        // throws.
        productWithoutPopId?.popID = popID
        (activity as? RepairProductTabActivity)?.launchProductRegister(productWithoutPopId!!)
    }
}
