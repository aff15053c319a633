/*
 * Reads the Product stored under the "EXTRA_ITEM" key of a Bundle, through the typed getParcelable
 * call that requires API 33 (Tiramisu).
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import jp.co.draratro.swish.model.products.Product

object ProductBundleReader {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun readProduct(bundle: Bundle): Product? {
        return bundle.getParcelable("EXTRA_ITEM", Product::class.java)
    }
}
