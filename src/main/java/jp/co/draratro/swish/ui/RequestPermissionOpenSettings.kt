/*
 * Opens the system app-details settings page for this app as a new task, using the activity's
 * packageName. The dialog argument is not used, so the dialog is not dismissed here.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import jp.co.draratro.swish.custom.CommonDialog

class RequestPermissionOpenSettings(
        private val activity: PurchasedInformationRegisterActivity) : (CommonDialog<*>?) -> Unit {
    override fun invoke(dialog: CommonDialog<*>?) {
        activity.apply {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package URI scheme tells Settings which app's details page to show.
                data = Uri.parse("package:${activity.packageName}")
            }
            activity.startActivity(intent)
        }
    }
}
