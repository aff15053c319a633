/*
 * Shows repair status details for a code passed in the launching intent, looking it up among
 * repair display texts read from shared preferences. A matching entry fills the description and,
 * when it has a link, a button that opens its URL in a custom tab; with no match the layout is
 * left as inflated. The toolbar's details action opens a help link stored in the same preferences,
 * and each resume logs a screen view.
 */
package jp.co.draratro.swish.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivityOutboxBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.util.CustomTabUtil

class RepairOutboxActivity : BaseActivity<ActivityOutboxBinding>(true) {

    override fun getLayoutId() = R.layout.activity_outbox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (intent.hasExtra("EXTRA_REPAIR_DISPLAY")) {
            intent.getStringExtra("EXTRA_REPAIR_DISPLAY")?.let {
                val displayTexts =
                    ConfigHelper.getRepairDisplayText(BaseApp.instance.presenter.sharedPref)
                // Shown only when exactly one entry has the requested code
                val caseStatus = displayTexts.singleOrNull { caseDetail ->
                    caseDetail.code == it
                }
                caseStatus?.let {
                    binding.tvDescription.text = it.description
                    // A null link hides the button; otherwise the button shows the link's title
                    // and opens its URL.
                    if (it.link == null) {
                        binding.buttonLink.visibility = View.GONE
                    } else {
                        binding.buttonLink.visibility = View.VISIBLE
                        binding.buttonLink.text = it.link.title
                        // An empty URL makes the click do nothing instead of launching a tab.
                        binding.buttonLink.setOnClickListener{ _ ->
                            it.link.url.takeIf { url ->
                                url.isNotEmpty()
                            }?.let { url ->
                                openWebView(url)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_repair_outbox, menu)
        // The details action is forced visible after inflation, whatever the menu resource
        // declares.
        menu?.findItem(R.id.action_details)?.run {
            isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_details -> {
                // An empty stored help link means no tab is opened.
                BaseApp.instance.presenter.sharedPref.get("", "KEY_CONFIG_REPAIR_HELP_LINK").takeIf {
                    it.isNotEmpty()
                }?.let {
                    openWebView(it)
                }
            }
        }
        // The base handler still runs after both cases, including after finish() for the home
        // button.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }

    /**
     * Every link here opens in a custom tab, and the intent is tagged with PageType.LINK under
     * EXTRA_WEB_PAGE.
     */
    private fun openWebView(url: String) {
        CustomTabUtil.launchCustomTab(url, this) {
            putExtra("EXTRA_WEB_PAGE", PageType.LINK)
        }
    }
}
