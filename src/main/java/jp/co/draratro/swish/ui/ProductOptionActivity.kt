/*
 * Shows option buttons for one product and closes when the user touches outside it. The product
 * and a URL arrive as Intent extras on first launch. They are written to the saved-state Bundle,
 * so a recreated activity restores them instead of reading the Intent. An empty URL hides the chat
 * label and button. Each button gets a listener built around this activity, and the presenter is
 * attached in onCreate and detached in onDestroy.
 */
package jp.co.draratro.swish.ui

import android.os.Bundle
import android.view.View

import com.adobe.mobile.Config

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter

import kotlinx.android.synthetic.main.activity_product_option.*
import org.koin.android.ext.android.inject

import java.util.Hashtable

class ProductOptionActivity: BaseActivity() {

    override fun getLayoutId(): Int
        = 2131492904

    /**
     * Stays uninitialized when neither the saved state nor the Intent supplies it, which is why
     * onSaveInstanceState checks isInitialized.
     */
    private lateinit var product: Product
    private var url: String = ""
    private val presenter: ProductOptionPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate with zero animation resources, so the activity appears
        // without the default transition.
        overridePendingTransition(0, 0)

        super.onCreate(savedInstanceState)

        presenter.attachView(this)

        val savedUrl = savedInstanceState?.getString("EXTRA_URL")
        // onSaveInstanceState always writes a non-null URL, even an empty one. Any Bundle saved by
        // this activity therefore takes this branch, and the Intent is read only on first launch.
        if (savedInstanceState != null && savedUrl != null) {
            url = savedUrl
            savedInstanceState.getParcelable<Product>("EXTRA_ITEM")?.let { product = it }
        } else {
            if (intent.hasExtra("EXTRA_URL")) {
                url = intent.getStringExtra("EXTRA_URL")!!
            }
            if (intent.hasExtra("EXTRA_ITEM")) {
                product = intent.getParcelableExtra("EXTRA_ITEM")!!
            }
        }
        if (url.isEmpty()) {
            option_chat_label.visibility = View.GONE
            option_chat_button.visibility = View.GONE
        }

        setFinishOnTouchOutside(true)

        option_layout.setOnClickListener(OptionLayoutClickListener(this))
        option_close_button.setOnClickListener(OptionCloseClickListener(this))
        option_line_button.setOnClickListener(OptionLineClickListener(this))
        option_chat_button.setOnClickListener(OptionChatClickListener(this))
        option_repair_button.setOnClickListener(OptionRepairClickListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("EXTRA_URL", url)
        // Writing an uninitialized lateinit property would throw, so the product is saved only
        // when it was set.
        if (::product.isInitialized) {
            outState.putParcelable("EXTRA_ITEM", product)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        Config.collectLifecycleData(this, Hashtable<String, Any>())
        AnalyticsTracker.track(AnalyticsEvent.ProductOption)
    }
}
