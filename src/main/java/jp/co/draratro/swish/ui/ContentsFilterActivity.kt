/*
 * Lets the user choose product-category and store filters from two two-column grids and saves the
 * choice to shared preferences. Selections start from the saved comma-separated values. Each grid
 * tap adds or removes the item's id in an in-memory list. The filtering and clear buttons write
 * those lists back and post a "#sync_filter" event, while closing discards them. The injected
 * presenter supplies the grid items; its view is set in onCreate and it is detached in onDestroy.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ToggleButton

import androidx.recyclerview.widget.GridLayoutManager

import org.koin.android.ext.android.inject

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.GridSpacingItemDecoration
import jp.co.draratro.swish.databinding.ActivityFilterContentsBinding
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.config.ProductCategory
import jp.co.draratro.swish.model.config.V3SonyStore
import jp.co.draratro.swish.ui.adapter.ContentsFilterProductCategoryGridAdapter
import jp.co.draratro.swish.ui.adapter.ContentsFilterSonyStoreGridAdapter
import jp.co.draratro.swish.ui.adapter.OnItemClickListener
import jp.co.draratro.swish.ui.presenter.ContentsFilterPresenter

import kotlin.math.round

class ContentsFilterActivity : BaseActivity<ActivityFilterContentsBinding>(true) {

    companion object {
        const val CONTENTS_FILTER_DETAIL_REQUEST_CODE = 1001

        fun getIntent(activity: Activity): Intent = Intent(activity, ContentsFilterActivity::class.java)
    }

    /**
     * Working copies of the saved selections: the click listeners change them and saveFilter
     * writes them back.
     */
    private var selectedProductCategoryFilter = ArrayList(ConfigHelper.getContentsFilterProductCategory(BaseApp.instance.presenter.sharedPref))
    private var selectedSonyStoreFilter = ArrayList(ConfigHelper.getContentsFilterSonyStore(BaseApp.instance.presenter.sharedPref))

    /**
     * Lazy so the adapter is built in onCreate, after the listener properties below were set
     * during construction. The second argument lists the ids to show as checked, read from the key
     * saveFilter writes: "3,7" becomes ["3", "7"], and an empty string gives an empty list.
     */
    private val productCategoryGridAdapter by lazy {
        ContentsFilterProductCategoryGridAdapter(productCategoryItemClickListener, BaseApp.instance.presenter.sharedPref.get ("", "KEY_CONTENTS_FILTER_PRODUCT_CATEGORY").let { if (it != "") it.split(",").toList() else listOf() })
    }

    private val sonyStoreGridAdapter by lazy {
        // The key spelling here must match the one in saveFilter, or saved store choices won't
        // reappear as checked.
        ContentsFilterSonyStoreGridAdapter(sonyStoreItemClickListener, BaseApp.instance.presenter.sharedPref.get ("", "KEY_CONTENTS_FILTER_SONY_SOTRE").let { if (it != "") it.split (",").toList() else listOf() })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_filter_contents
    }

    override fun finish() {
        super.finish()
        // Zero enter and exit animations, so the screen closes without a transition.
        overridePendingTransition(0,0)
    }

    val presenter: ContentsFilterPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.view = this

        // Closing skips saveFilter, so taps made since opening are lost.
        binding.closeBtn.setOnClickListener { finish() }
        // Clearing saves empty lists, which join to empty strings, so the grids next open with
        // nothing checked.
        binding.clearBtn.setOnClickListener {
            selectedProductCategoryFilter = ArrayList()
            selectedSonyStoreFilter = ArrayList()
            saveFilter()
            finish()
        }
        binding.filteringBtn.setOnClickListener {
            saveFilter()
            finish()
        }

        setupSupportActionBar(R.id.toolbar)

        var mLayoutManager = GridLayoutManager(this, 2)
        binding.productCategoryView.layoutManager = mLayoutManager
        // 8dp converted to pixels and rounded, e.g. 16 on a density-2.0 screen; used as both item
        // spacing and grid padding.
        val margin = round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.displayMetrics)).toInt()
        binding.productCategoryView.addItemDecoration(GridSpacingItemDecoration(margin))
        binding.productCategoryView.setHasFixedSize(true)
        binding.productCategoryView.setPadding(margin, margin, margin, margin)
        binding.productCategoryView.adapter = productCategoryGridAdapter

        mLayoutManager = GridLayoutManager(this, 2)
        binding.sonyStoreView.layoutManager = mLayoutManager
        binding.sonyStoreView.addItemDecoration(GridSpacingItemDecoration(margin))
        binding.sonyStoreView.setPadding(margin, margin, margin, margin)
        binding.sonyStoreView.setHasFixedSize(true)
        binding.sonyStoreView.adapter = sonyStoreGridAdapter

        // Items are added after both adapters are attached to their grids.
        productCategoryGridAdapter.addItems(presenter.getProductCategories())
        sonyStoreGridAdapter.addItems(presenter.getSonyStore())
    }

    private val productCategoryItemClickListener = object: OnItemClickListener<ProductCategory> {
        override fun onItemClick(position: Int, view: View, model: ProductCategory) {
            // Reads the toggle after the tap has flipped it. A checked toggle appends the id, and
            // an unchecked one removes its first occurrence from the list.
            val checked = view.findViewById<ToggleButton>(R.id.checkbox)!!.isChecked
            if (checked) selectedProductCategoryFilter.add(model.id)
            else if (!checked) selectedProductCategoryFilter.remove(model.id)
        }
    }

    private val sonyStoreItemClickListener = object: OnItemClickListener<V3SonyStore> {
        override fun onItemClick(position: Int, view: View, model: V3SonyStore) {
            val checked = view.findViewById<ToggleButton>(R.id.checkbox)!!.isChecked
            if (checked) selectedSonyStoreFilter.add(model.id)
            else if (!checked) selectedSonyStoreFilter.remove(model.id)
        }
     }

    override fun onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Joins each list with commas, e.g. ["3", "7"] becomes "3,7", the format the adapter
     * initializers split. It then posts "#sync_filter" with a null payload after both values are
     * stored.
     */
    fun saveFilter() {
        BaseApp.instance.presenter.sharedPref.setValue(selectedProductCategoryFilter.joinToString (","), "KEY_CONTENTS_FILTER_PRODUCT_CATEGORY")
        BaseApp.instance.presenter.sharedPref.setValue(selectedSonyStoreFilter.joinToString (","), "KEY_CONTENTS_FILTER_SONY_SOTRE")
        EventCenter.postEvent(null, "#sync_filter")
    }
}
