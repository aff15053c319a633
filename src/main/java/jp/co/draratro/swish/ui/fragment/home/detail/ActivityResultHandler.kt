/*
 * Reacts to a finished activity on the product detail screen. Only RESULT_OK with data that
 * carries a Product extra goes on; the fragment then either closes or asks its presenter for the
 * pop ID, depending on ownProductMgtCd.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.app.Activity
import android.os.Build
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.model.products.Product

/**
 * Casts target to the fragment, so a wrong target throws ClassCastException.
 */
class ActivityResultHandler(private val target: Any) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        target as ProductDetailFragment
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data ?: return
        // From API 33 the typed lookup is used; older versions use the deprecated call with a safe
        // cast, so a missing or non-Product extra gives null and nothing is done.
        val product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("EXTRA_PRODUCT", Product::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<Parcelable>("EXTRA_PRODUCT") as? Product
        }
        product?.let {
            if (it.ownProductMgtCd.isEmpty()) {
                EventCenter.postEvent(Product(), "#bototm_tab_prod")
                target.close(false)
            } else {
                target.presenter.getPopID(it.ownProductMgtCd, false)
            }
        }
    }
}
