/*
 * Shows the text of the bundled licenses.txt asset under a toolbar whose up button finishes the
 * activity. onResume reports the screen to TrackingManager each time it becomes visible.
 */
package jp.co.draratro.swish.ui

import android.os.Bundle
import android.view.MenuItem

import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.databinding.ActivityOpenSourceBinding

class OpenSourceActivity : BaseActivity<ActivityOpenSourceBinding>(true) {

    // ------------------------------------------------------------------------------------
    // LifeCycles

    override fun getLayoutId(): Int = R.layout.activity_open_source

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSupportActionBar(R.id.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        val inputStream = assets.open("licenses.txt")
        // The buffer is sized from available(), and a single read fills it; Kotlin's
        // String(ByteArray) decodes the bytes as UTF-8.
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        binding.licenseText.text = String(buffer)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // After finish the code falls through to super, so the result comes from the
                // superclass rather than being true.
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        TrackingManager.trackingScreen(TrackingEvent.ScreenF05)
    }
}
