/*
 * Handles the result returned from a product search screen. On RESULT_OK it reads a Product from
 * the returned intent's EXTRA_PRODUCT extra, posts it through EventCenter with a fixed tag, and
 * then closes the owning ProductSearchFragment.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.os.Build
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.fragment.home.register.ProductSearchFragment

class ProductSearchResultCallback(private val fragment: ProductSearchFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val product =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(
                        "EXTRA_PRODUCT",
                        Product::class.java
                    )
                } else {
                    intent?.getParcelableExtra<Parcelable>("EXTRA_PRODUCT") as? Product
                }
            // A missing or wrongly typed product skips both the event and the close, so the
            // fragment stays open.
            product?.run {
                EventCenter.postEvent(this, "#bototm_tab_prod")
                fragment.close(true)
            }
        }
    }
}
