/*
 * Checks CommonDialog's callback order on an AppCompat-themed FragmentActivity under a plain
 * Application: the dialog is shown through the fragment manager, its positive button is clicked,
 * and the positive listener must run before the dismiss listener, with the fragment gone from the
 * manager under its class-name tag.
 */
package jp.co.draratro.swish.custom

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's dialog: a button runs its listener and then the dismiss listener, as BaseActivity expects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogTest {

    @Test
    fun aButtonRunsItsListenerThenTheDismissListener() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup creates the activity so AppCompat views can inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val calls = mutableListOf<String>()
        val dialog = CommonDialog<Nothing>().apply {
            mTitle = "Title"
            mMessage = "Message"
            mPositiveButton = "OK"
            mOnPositiveClickListener = DialogInterface.OnClickListener { _, _ -> calls += "positive" }
            mNegativeButton = "Cancel"
            mOnDismissListener = DialogInterface.OnDismissListener { calls += "dismiss" }
            mCancelable = false
            mCancelOutside = false
        }
        dialog.show(activity.supportFragmentManager)
        // Idling lets the fragment transaction show the dialog before its button is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("positive", "dismiss"), calls)
        assertNull(activity.supportFragmentManager.findFragmentByTag(CommonDialog::class.java.name))
    }
}
