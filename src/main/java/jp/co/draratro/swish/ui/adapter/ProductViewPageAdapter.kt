/*
 * Builds the fragments for a product detail pager. The number of pages comes from the titles
 * array. Position 0 gets a ProductDetailHelpfulFragment that is given the product's open form
 * name, and every other position gets a ProductDetailSupportTagFragment that is given the whole
 * product and its id.
 */
package jp.co.draratro.swish.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailHelpfulFragment
import jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailSupportTagFragment

class ProductViewPageAdapter(fm: Fragment, private val titles: Array<String>, private val product: Product, private val productId: String) : FragmentStateAdapter(fm) {

    /**
     * Set only in createFragment, so it is null until a page other than position 0 has been
     * created, and it then points to the most recently created support-tag fragment.
     */
    var supportTag: ProductDetailSupportTagFragment? = null
        private set

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {

        return if (position == 0) {
            val bundle = Bundle()
            bundle.putString("EXTRA_PRODUCT_NAME", product.openFormName)
            ProductDetailHelpfulFragment().apply {
                arguments = bundle
            }
        } else {
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_ITEM", product)
            bundle.putString("EXTRA_PRODUCT_ID", productId)
            ProductDetailSupportTagFragment().apply {
                arguments = bundle
                supportTag = this
            }
        }
    }

}
