/*
 * Handles a gallery pick. With RESULT_OK and a URI, it asks the content resolver for the MIME
 * type. For an image type it swaps the picker for the image container and passes the URI on;
 * otherwise it keeps the views and shows a one-button notice.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import jp.co.draratro.swish.R

class GalleryPickResultCallback(val activity: PurchasedInformationRegisterActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            // A cancelled pick, or a result with no intent or no URI, returns silently.
            if (data != null) {
                val uri = data.data
                if (uri == null) {
                    return
                }
                val type = activity.contentResolver.getType(uri)
                // A null MIME type is treated as non-image.
                if (type != null && type.startsWith("image/")) {
                    activity.currentImagePicker.visibility = View.GONE
                    activity.currentImageContainer.visibility = View.VISIBLE
                    activity.updateImageInformation(uri)
                    return
                }
                // Only image files can be selected
                activity.showCommonDialog(activity.supportFragmentManager, activity, "", activity.getString(R.string.image_select_only), activity.getString(R.string.image_select_only_button))
            }
        }
    }
}
