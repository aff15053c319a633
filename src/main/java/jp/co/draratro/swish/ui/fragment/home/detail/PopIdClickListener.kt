/*
 * Click handler that first calls progressUpdate(false) on the fragment, then chooses an action
 * from the product's store_purchased flag and from the popId given at construction.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.Intent
import android.view.View

import jp.co.draratro.swish.ui.MainActivity

class PopIdClickListener(
    private val fragment: ProductDetailFragment,
    private val popId: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.progressUpdate(false)
        val item = fragment.product

        // Store-purchased products open MainActivity with a boolean flag extra. Otherwise an empty
        // popId registers a purchase ID for the product, and a non-empty one opens editing with
        // fragment.master.
        if (item.store_purchased) {
            val intent = Intent(fragment.context, MainActivity::class.java)
            intent.putExtra("EXTRA_IS_OPEN_SONY_STORE", true)
            fragment.startActivity(intent)
        } else {
            if (popId.isEmpty()) {
                fragment.purchaseInformationPresenter.registerPurchaseID(item.ownProductMgtCd)
            } else {
                fragment.transToEdit(fragment.master)
            }
        }
    }
}
