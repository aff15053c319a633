package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.NotificationManagerCompat
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivitySettingBinding
import jp.co.draratro.swish.ui.contract.SettingContract
import jp.co.draratro.swish.ui.presenter.SettingPresenter
import org.koin.android.ext.android.inject

/**
 * Activity class for Setting page
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>(true), SettingContract.View {

    override fun getLayoutId(): Int
        = R.layout.activity_setting

    private val presenter: SettingPresenter by inject()

    /**
     * Both rows share this listener, which dispatches on the clicked view's id.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.setting_notification_layout -> {
                // Open Android notification settings for the app
                BaseApp.osSetting.openNotificationSetting()
            }
            R.id.setting_sign_layout -> {
                // Sign In screen will be shown when the user hasn't signed in.
                // Sign Out dialog will be shown when the user has signed in.
                val isSignIn = isSignIn()
                if (isSignIn) {
                    val title = getString(R.string.sign_out_title)
                    val message = getString(R.string.sign_out_message)
                    val positiveButton = getString(R.string.sign_out)
                    val negativeButton = getString(R.string.cancel)
                    showCommonDialog(supportFragmentManager, this, title, message,
                            positiveButton, negativeButton, {
                        // The spinner starts only after the user confirms. signout() hides it
                        // again once the presenter reports back.
                        binding.progressWrapper.progressUpdate(true)
                        // Call presenter for Sign out
                        presenter.signout()
                    })
                } else if (!isSignIn) {
                    // Call sign in activity
                    val intent = Intent(applicationContext, SignInActivity::class.java).putExtra("EXTRA_ITEM", true)
                    startActivity(intent)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // [MVP] Set view for Presenter
        presenter.view = this
        // [UI] Setup ToolBar
        setupSupportActionBar(R.id.setting_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Setup OnClickListener for Notification/SIGN In clicks
        binding.settingNotificationLayout.setOnClickListener(clickListener)
        binding.settingSignLayout.setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        // [MVP] Detach view from Presenter
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up finishes this screen, and the item still goes on to the superclass handler.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // [UI] Send Analytics
        TrackingManager.trackingScreen(TrackingEvent.ScreenF04)
        // Get Sign In status and update it
        changeSignStatus()
        // Get App notification status and set it
        binding.settingNotificationStatus.setText(if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            R.string.setting_notification_enabled
        } else {
            R.string.setting_notification_disabled
        })
    }

    override fun showError(code: Int, description: String?) {
        showErrorDialog(supportFragmentManager, this, code, description, null)
    }

    override fun signout() {
        // This is the presenter callback after sign-out. It refreshes the row and then hides the
        // spinner shown when sign-out was confirmed.
        changeSignStatus()
        binding.progressWrapper.progressUpdate(false)
    }

    // Change Sign In/Sign Out status based on the user saved CCID
    fun changeSignStatus() {
        val isSignedIn = isSignIn()
        when (isSignedIn) {
            true -> {
                binding.settingSignText.visibility = View.GONE
                binding.settingSignStatus.setText(R.string.sign_out)
                // The selected state marks the signed-in row.
                binding.settingSignLayout.isSelected = true
            }
            false -> {
                binding.settingSignText.visibility = View.VISIBLE
                binding.settingSignStatus.setText(R.string.sign_in)
                binding.settingSignLayout.isSelected = false
            }
        }
    }

    // Check and confirm is the user in sign in or sign out status
    fun isSignIn(): Boolean {
        // A non-empty value under KEY_HASH_CCID means signed in. The cast throws if the stored
        // value is null or not a String.
        return (BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID") as String).isNotEmpty()
    }
}
