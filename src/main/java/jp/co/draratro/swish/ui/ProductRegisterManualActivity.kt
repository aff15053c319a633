/*
 * Offers two ways to choose a product by hand: scanning a barcode or searching by text. Both
 * buttons share one click listener, which records an analytics action and then starts the chosen
 * screen for a result. When that screen returns RESULT_OK, this screen passes the same code to its
 * caller and closes, so a finished registration unwinds the whole chain. Lifecycle data collection
 * runs while the screen is resumed and pauses with it.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import com.adobe.mobile.Config
import com.google.android.material.appbar.MaterialToolbar
import jp.co.draratro.swish.R
import tracking.AnalyticsConstants
import tracking.AnalyticsTracker
import java.util.Hashtable

class ProductRegisterManualActivity : BaseActivity() {

    /**
     * One listener serves both buttons and branches on the view id; a view with any other id does
     * nothing.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.product_register_manual_barcode_button -> {
                AnalyticsTracker.trackAction(
                    action = AnalyticsConstants.BarcodeScanButton)
                val intent = Intent(applicationContext, BarcodeScanActivity::class.java)
                // Both launches use request code 0, and onActivityResult never reads it, so only
                // the result code decides what happens.
                startActivityForResult(intent, 0)
            }
            R.id.product_register_manual_search_button -> {
                AnalyticsTracker.trackAction(
                    action = AnalyticsConstants.ProductSearchButton)
                val intent = Intent(applicationContext, ProductSearchActivity::class.java)
                startActivityForResult(intent, 0)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.product_register_manual_layout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves this screen open, so the user can try the other
        // option.
        if (resultCode == RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.m(true)

        findViewById<Button>(R.id.product_register_manual_barcode_button).setOnClickListener(
            clickListener)

        findViewById<Button>(R.id.product_register_manual_search_button).setOnClickListener(
            clickListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) arrow closes the screen, and the item is still handed to super for its
        // return value.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, so returning from the barcode or search screen
        // counts as another view.
        Config.collectLifecycleData(this, Hashtable())
        AnalyticsTracker.trackScreen(AnalyticsConstants.ProductRegisterManualScreen)
    }
}
