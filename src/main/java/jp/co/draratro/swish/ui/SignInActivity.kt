package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivitySignInBinding
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.ui.contract.SignInContract
import jp.co.draratro.swish.ui.presenter.SignInPresenter
import jp.co.draratro.swish.util.CustomTabUtil
import org.koin.android.ext.android.inject

/**
 * Activity class for Sign in page
 */
class SignInActivity : BaseActivity<ActivitySignInBinding>(true), SignInContract.View {

    override fun getLayoutId(): Int
        = R.layout.activity_sign_in

    val presenter: SignInPresenter by inject()

    /**
     * This flag selects between the F04 and A03 tracking events. It is kept across recreation
     * through onSaveInstanceState.
     */
    var fromSetting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // [MVP] Set view for Presenter
        presenter.view = this
        // [UI] Setup ToolBar
        setupSupportActionBar(R.id.sign_in_toolbar)
        // Save that the sign in screen has been shown
        BaseApp.instance.presenter.sharedPref.setValue(true, "KEY_SIGN_IN_AFTER")
        // Check whether the screen was opened from Setting
        savedInstanceState?.let { fromSetting = it.getBoolean("EXTRA_ITEM") }
        // Saved state wins. The intent extra is read only on first creation, and a missing extra
        // leaves the flag false.
        if (savedInstanceState == null && intent.hasExtra("EXTRA_ITEM")) {
            fromSetting = intent.getBooleanExtra("EXTRA_ITEM", false)
        }
        // [SIGN IN] Button - Call sign in flow
        binding.signInButton.signIn.setOnClickListener {
            // The action is tracked on every tap, whatever the outcome of auth().
            presenter.auth()
            // [UI] Send Analytics
            TrackingManager.trackingAction(if (fromSetting) TrackingEvent.SignInButtonF04 else TrackingEvent.SignInButtonA03)
        }
        // [SIGN UP] Button - Call Sign up flow
        binding.signUpButton.signUp.setOnClickListener {
            presenter.signup()
            // [UI] Send Analytics
            TrackingManager.trackingAction(if (fromSetting) TrackingEvent.SignUpButtonF04 else TrackingEvent.SignUpButtonA03)
        }
        // [SIGN IN LATER] Button - Launch Main activity with clear tasker
        binding.signInLater.setOnClickListener {
            val intent = Intent(applicationContext, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // This closes this screen together with the activities below it in the same affinity,
            // leaving MainActivity.
            finishAffinity()
        }
        // Handle if user has requested to sign up
        handleSignup(intent)
    }

    override fun onDestroy() {
        // [MVP] Detach view from Presenter
        presenter.detach()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back closes the whole affinity instead of returning to the previous screen.
                // Returning true consumes the key.
                finishAffinity()
                return true
            }
        }
        // Every other key reports as unhandled without reaching the superclass.
        return false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handle if user has requested to sign up
        handleSignup(intent)
    }

    override fun onResume() {
        super.onResume()
        // [UI] Send Analytics
        TrackingManager.trackingScreen(TrackingEvent.ScreenA03)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is stored under the same key as the launch extra, so onCreate can restore it.
        outState.putBoolean("EXTRA_ITEM", fromSetting)
        super.onSaveInstanceState(outState)
    }

    override fun progressUpdate(isInProgress: Boolean) {
        // Set clickable status for buttons
        binding.signInButton.signIn.isClickable = !isInProgress
        binding.signUpButton.signUp.isClickable = !isInProgress
        binding.signInLater.isClickable = !isInProgress
        // show/hide progress
        binding.progressWrapper.progressUpdate(isInProgress)
    }

    override fun showError(code: Int, description: String?) {
        showErrorDialog(supportFragmentManager, this, code, description, null)
    }

    override fun showPage(url: String, type: PageType) {
        CustomTabUtil.launchCustomTab(url, this) {
            // The page type travels as an extra on the custom tab intent.
            putExtra("EXTRA_WEB_PAGE", type)
        }
    }

    // Show the sign in dialog when returning from the sign up callback
    fun handleSignup(intent: Intent?) {
        intent?.let {
            val data = it.data
            data?.let {
                val path = it.path
                path?.let {
                    // Only this exact path shows the dialog. Null intent, data or path, and any
                    // other path, do nothing.
                    if (it.contentEquals("/signup/callback")) {
                        showSingleButtonCommonDialog(supportFragmentManager, this, getString(R.string.dialog_message_sign_in), R.string.ok) {
                            presenter.auth()
                        }
                        // [UI] Send Analytics
                        TrackingManager.trackingAction(TrackingEvent.SignUpOK)
                    }
                }
            }
        }
    }
}
