/*
 * Reacts to two unrelated events for the object in target. A successful camera capture shows the
 * image container in place of the picker and passes the photo at currentPhotoPath on as a file
 * URI. A refresh reloads products from page 1. Each method casts target to its own class, so
 * calling the other one throws ClassCastException.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.io.File
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.custom.smartrefreshlayout.listener.OnRefreshListener
import jp.co.draratro.swish.ui.fragment.category.CategoryProductListFragment

class CameraCaptureResultCallback(val target: Any) : ActivityResultCallback<ActivityResult>, OnRefreshListener {

    override fun onActivityResult(activityResult: ActivityResult) {
        val purchasedInformationRegisterActivity = this.target as PurchasedInformationRegisterActivity
        if (activityResult.resultCode == Activity.RESULT_OK) {
            purchasedInformationRegisterActivity.currentImagePicker.visibility = View.GONE
            purchasedInformationRegisterActivity.currentImageContainer.visibility = View.VISIBLE
            purchasedInformationRegisterActivity.updateImageInformation(Uri.fromFile(File(purchasedInformationRegisterActivity.currentPhotoPath)))
        }
    }

    override fun onRefresh(smartRefreshLayout: SmartRefreshLayout) {
        val categoryProductListFragment = this.target as CategoryProductListFragment
        // Resetting page keeps later load-more calls, which pre-increment it, continuing from page
        // 2.
        categoryProductListFragment.page = 1
        categoryProductListFragment.getProducts(1)
    }
}
