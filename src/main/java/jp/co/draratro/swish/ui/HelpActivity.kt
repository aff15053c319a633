/*
 * Fills six fixed link views from configured links that the presenter looks up by preference key,
 * and writes the version line from BuildConfig. The presenter is attached in onCreate before any
 * lookup and detached in onDestroy. The screen is tracked on every resume, and presenter errors
 * arrive through showError as the shared error dialog.
 */
package jp.co.draratro.swish.ui

import android.os.Bundle
import android.view.MenuItem
import jp.co.draratro.swish.BuildConfig
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.CustomLink
import jp.co.draratro.swish.databinding.ActivityHelpBinding
import jp.co.draratro.swish.ui.contract.HelpContract
import jp.co.draratro.swish.ui.presenter.HelpPresenter
import org.koin.android.ext.android.inject

/**
 * Help: the configured help and related links, and the app's version. A link titled like a local
 * screen (licences, repair) opens that screen; the others open their URL.
 */
class HelpActivity : BaseActivity<ActivityHelpBinding>(true), HelpContract.View {

    val presenter: HelpPresenter by inject()

    override fun getLayoutId(): Int = R.layout.activity_help

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before showLink below reads links through the presenter.
        presenter.attach(this)
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // View and key numbers differ: helpHelpLink0 shows the LINK1 key, and each view stays
        // paired with its key only here.
        showLink(binding.helpHelpLink0, "KEY_CONFIG_HELP_LINK1")
        showLink(binding.helpHelpLink3, "KEY_CONFIG_HELP_LINK3")
        showLink(binding.helpHelpLink4, "KEY_CONFIG_HELP_LINK4")
        showLink(binding.helpHelpLink5, "KEY_CONFIG_HELP_LINK5")
        showLink(binding.helpHelpLink6, "KEY_CONFIG_HELP_LINK6")
        showLink(binding.helpRelatedLink3, "KEY_CONFIG_RELATED_LINK3")
        binding.helpVersionCode.text = getString(R.string.help_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
    }

    // A link with no configured title keeps what its layout gives it.
    private fun showLink(view: CustomLink, key: String) {
        // A missing link or one with an empty title leaves the view as the layout built it, so a
        // blank config entry never clears a default.
        presenter.getLink(key)?.takeIf { it.title.isNotEmpty() }?.let { view.setLinkItem(it, false) }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, while the activity still exists.
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow finishes the screen, but super still gets the item and its result is
        // returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on each resume, so coming back from an opened link counts as a new view.
        TrackingManager.trackingScreen(TrackingEvent.ScreenF01)
    }

    override fun showError(errorCode: Int, callbackUrl: String) {
        showErrorDialog(supportFragmentManager, this, errorCode, callbackUrl)
    }
}
