/*
 * Handles links that open the app. It checks the scheme, host and stcd query value of a VIEW
 * intent, then acts on the link's path. For the auth callback it passes the OTID to the injected
 * presenter. The view callback authSuccess then moves to MainActivity once a ccid is present. The
 * signup callback is sent out again as a plain VIEW intent. Errors and progress reports from the
 * presenter are ignored.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.ui.contract.CommonWebViewContract
import jp.co.draratro.swish.ui.presenter.CommonWebViewPresenter
import org.koin.android.ext.android.inject

/**
 * Name: SchemeLaunchAppActivity
 * Function:   SchemeLaunchAppActivity(Launch App from scheme event)
 */
class SchemeLaunchAppActivity : BaseActivity<ViewDataBinding>(false), CommonWebViewContract.View {

    val presenter: CommonWebViewPresenter by inject()

    override fun getLayoutId() = R.layout.activity_scheme_launch_app

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
        intent?.let { intent ->
            val action: String? = intent.action
            if (Intent.ACTION_VIEW == action) {
                intent.data?.let { data ->
                    val scheme: String? = data.scheme
                    val host: String? = data.host
                    val stcdCode: String? = data.getQueryParameter("stcd")
                    // Only links whose scheme, host and stcd query value all match are handled;
                    // any other link does nothing here, and the screen stays open.
                    if (scheme == "mysony" && host == "user" &&
                        stcdCode == "0000"
                    ) {
                        val path: String? = data.path
                        when (path) {
                            "/auth/callback" -> {
                                val otid: String? = data.getQueryParameter("OTID")
                                // A missing or empty OTID skips both the sign-in call and its
                                // tracking event.
                                if (otid != null && otid.isNotEmpty()) {
                                    presenter.authSuccess(otid)
                                    TrackingManager.trackingAction(TrackingEvent.SignInOK)
                                }
                            }
                            "/signup/callback" -> {
                                // The same URI is sent again as a new ACTION_VIEW intent so that
                                // another handler can open it; this screen is not finished.
                                val intent = Intent(Intent.ACTION_VIEW, data)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun authSuccess() {
        // Without a ccid the user stays on this screen. With one, the flags start MainActivity as
        // the root of a fresh task, which drops this screen and any earlier ones.
        if (presenter.getCcid().isNotEmpty()) {
            val mainActivity = Intent(
                    applicationContext,
                    MainActivity::class.java
            )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainActivity)
            finish()
        }
    }

    override fun showError(code: Int, message: String?) {
        //Do nothing
    }

    override fun progressUpdate(inProgress: Boolean) {
        //Do nothing
    }
}
